// TEMP (HTTP-layer branch only): a build overlay of src/main/java/.../MyApplication.java, which another developer
// brings into the build; it holds just the members the HTTP layer calls. Drop this file with its TEMP commit.
package com.dornenex.healthu.application;

import android.app.Application;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.util.Locale;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    public static MyApplication instance;

    public static int scaleMode;

    public static Gson gson;

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static HttpHeaders getHttpHeaders() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("platform", "Android");
        httpHeaders.put("appType", "iStep");
        httpHeaders.put("language", Locale.getDefault().toString());
        httpHeaders.put("version", "1.0.0");
        httpHeaders.put("versionCode", String.valueOf(1));
        return httpHeaders;
    }

    public static OkHttpClient.Builder createHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return OkGo.getInstance().getOkHttpClient();
    }
}
