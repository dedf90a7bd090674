/*
 * Sets the timeouts of the shared OkGo client and can ask the server for new HTTP and WebSocket
 * base addresses before the caller continues. fetchDynamicUrls sends one GET carrying the device's
 * UTC offset. convertResponse unwraps the reply into DynamicVo, and onSuccess copies each
 * well-formed address into BaseApi's static baseUrl and socketUrl. onFinish then raises the
 * timeout to 15 seconds and calls the listener.
 */
package com.dornenex.healthu.api;

import com.alibaba.fastjson.TypeReference;
import com.dornenex.healthu.application.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import unnamed.AsyncResult;
import unnamed.BaseApi;

public final class LfApiExtends extends BaseApi {
    static {
        // Runs when the class is first loaded, so the 5000 ms timeout covers the address request.
        applyTimeout(5000);
    }


    public static void setTimeoutMs(long timeoutMs) {
        applyTimeout(timeoutMs);
    }

    /**
     * Swaps in a fresh client with all three timeouts set to timeoutMs. It carries only what
     * createHttpClientBuilder sets, not the logging interceptor or cookie jar that
     * MyApplication.initOkGo added.
     */
    public static void applyTimeout(long timeoutMs) {
        OkHttpClient.Builder builder = MyApplication.createHttpClientBuilder();
        builder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        OkGo requests = OkGo.getInstance();
        requests.setOkHttpClient(builder.build());
        requests.addCommonHeaders(MyApplication.getHttpHeaders());
    }

    /**
     * Fetches the server addresses and applies the valid ones as base URLs.
     */
    public static void fetchDynamicUrls(boolean enabled, FinishListener listener) {
        // When fetching is disabled the base URLs stay unchanged, but the caller still gets the
        // 15000 ms timeout and the callback.
        if (!enabled) {
            LfApiExtends.setTimeoutMs(15000L);
            listener.onFinished();
            return;
        } else {
            // The "Z" pattern gives the zone offset, such as +0800 for a zone eight hours ahead of
            // UTC.
            SimpleDateFormat format = new SimpleDateFormat("Z", Locale.getDefault());
            format.setTimeZone(TimeZone.getDefault());
            Map params = new HashMap(1);
            params.put("utc", format.format(new Date()));
            ((GetRequest) OkGo.get(getAddressUrl()).params(params)).execute(new AbsCallback<DynamicVo>() {
                @Override
                public void onSuccess(AsyncResult<DynamicVo> result) {
                    if (result.isSuccess()) {
                        LfApiExtends.DynamicVo vo = result.getValue();
                        if (vo != null) {
                            if (vo.http != null && vo.http.matches("^(http|https)://.*")) {
                                BaseApi.baseUrl = vo.http;
                            }

                            if (vo.ws != null && vo.ws.matches("^ws://.*")) {
                                BaseApi.socketUrl = vo.ws;
                            }
                        }
                    }

                }

                @Override
                public void onFinish() {
                    // Runs after success and after failure, so the caller resumes whether the
                    // request succeeded or failed.
                    LfApiExtends.setTimeoutMs(15000L);
                    listener.onFinished();
                }

                @Override
                public LfApiExtends.DynamicVo convertResponse(Response response) throws Throwable {
                    // A non-200 code or a false status flag ends in the exception below, so
                    // onSuccess gets no value and both addresses stay as they were.
                    if (response.code() == 200) {
                        String json = response.body().string();
                        response.close();
                        ApiResponseBody body = (ApiResponseBody) MyApplication.getGson()
                                .fromJson(json, new TypeReference<ApiResponseBody<DynamicVo>>() {
                                }.getType());
                        if (body.isStatus()) {
                            return (DynamicVo) body.obj;
                        }
                    }

                    throw new RuntimeException("error response");
                }
            });
        }

    }


    public static String getAddressUrl() {
        return BaseApi.host() + "/api/common/getAddress";
    }

    public static class ApiResponseBody<T> implements Serializable {
        public int code;
        public String msg;
        public boolean status;
        public T obj;

        public ApiResponseBody() {
        }

        public int getCode() {
            return this.code;
        }

        public String getMsg() {
            return this.msg;
        }

        public T getObj() {
            return this.obj;
        }

        public boolean isStatus() {
            return this.status;
        }
    }

    public static class DynamicVo implements Serializable {
        public String http;
        public String ws;

        public DynamicVo() {
        }

        public String getHttp() {
            return this.http;
        }

        public String getWs() {
            return this.ws;
        }
    }

    public interface FinishListener {
        void onFinished();
    }
}
