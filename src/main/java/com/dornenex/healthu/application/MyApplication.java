/*
 * Sets up the whole process and holds shared helpers. onCreate stores the instance first, because
 * getInstance and getAppContext return it. It then starts the database, crash recovery, the saved
 * language, the utility and crash-report libraries, the image picker, the OkGo client,
 * pull-to-refresh defaults, the scale controller and the Facebook SDK. The class also provides a
 * shared Gson, the common request headers and an OkHttp builder on the system trust store, which
 * LfApiExtends uses to rebuild the client. A lifecycle callback asks for the alarm service again
 * each time an activity pauses.
 */
package com.dornenex.healthu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.dornenex.healthu.R;
import com.dornenex.healthu.clock.core.AlarmBootService;
import com.dornenex.healthu.utils.GlideImageLoader;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.zxy.recovery.core.Recovery;

import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import unnamed.ActivityNavigator;
import unnamed.AppComponents;
import unnamed.BodyFatDataHelper;
import unnamed.PrefsCookieStore;
import unnamed.DbManager;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import unnamed.PersistentCookieJar;
import com.lzy.imagepicker.ImagePicker;
import unnamed.PpScaleController;
import unnamed.PrefsManager;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.StarPromptHelper;

public class MyApplication extends Application {


    /**
     * Assigned in onCreate and null before that, so the static getters return null if called
     * earlier.
     */
    public static MyApplication instance;

    public static int taskCount = 1;

    public static int scaleMode;

    public static boolean crashDebug = false;

    public ImagePicker imageLoader;

    public static boolean debugMode;
    public static boolean isDebugEnabled;

    public static Gson gson;

    /**
     * Lazily creates one Gson, using double-checked locking on the Gson class lock; every later
     * call returns that same object.
     */
    public static Gson getGson() {
        try {
            if (gson == null) {
                synchronized (Gson.class) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                }
            }
        } catch (Exception e) {
            try {
                if (gson == null) {
                    synchronized (Gson.class) {
                        if (gson == null) {
                            gson = new Gson();
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return gson;
    }

    /**
     * Builds a new header set on each call. language is the default locale's toString, such as
     * en_US, so it follows the locale in effect at call time. versionCode is fixed at 1, the same
     * number onCreate compares the stored version code against.
     */
    public static HttpHeaders getHttpHeaders() {
        HttpHeaders httpHeaders = new HttpHeaders();
        Locale.getDefault().toString();
        httpHeaders.put("platform", "Android");
        httpHeaders.put("appType", "iStep");

        httpHeaders.put("language", Locale.getDefault().toString());

        httpHeaders.put("version", "1.0.0");
        httpHeaders.put("versionCode", String.valueOf(1));
        return httpHeaders;
    }

    /**
     * Starts a builder whose TLS uses the platform's default trust manager and hostname verifier.
     * Callers add timeouts and anything else themselves, as LfApiExtends.applyTimeout does.
     */
    public static OkHttpClient.Builder createHttpClientBuilder() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(defaultTrustManager());
        httpClientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        httpClientBuilder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        return httpClientBuilder;
    }

    /**
     * Initializing the factory with a null KeyStore loads the system's installed CA certificates,
     * and the first X509TrustManager found is returned. If none is found, or a security error
     * occurs, an IllegalStateException is thrown and client creation stops.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }


    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns whichever client OkGo holds now: the one from initOkGo or a later replacement from
     * LfApiExtends.
     */
    public OkHttpClient getHttpClient() {
        return OkGo.getInstance().getOkHttpClient();
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Registers defaults that are applied to each SmartRefreshLayout created afterwards, so
     * layouts that already exist do not get them.
     */
    public static void initSmartRefresh() {

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {
                //底部回滚时间
                refreshLayout.setReboundDuration(200);
                // 刷新
                refreshLayout.setEnableRefresh(true);
                // 加载
                refreshLayout.setEnableLoadMore(false);
                // 嵌套滚动
                refreshLayout.setEnableNestedScroll(true);
                // 禁止刷新中刷新内容  视图可以禁用滑动事件
                refreshLayout.setDisableContentWhenRefresh(true);
                refreshLayout.finishRefresh(true);
                // 头部高度
                refreshLayout.setHeaderHeight(45);

            }
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout) {//全局设置（优先级最低）
                // If the GIF cannot be read, drawable stays null and the header is built with a
                // null progress drawable.
                GifDrawable drawable = null;
                try {
                    drawable = new GifDrawable(context.getResources(), R.drawable.refresh_bt);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return new ClassicsHeader(context).setPrimaryColor(context.getResources().getColor(R.color.color_personal_bg))
                        .setAccentColor(context.getResources().getColor(R.color.hint_color))
                        .setProgressDrawable(drawable).setDrawableSize(30.0F);
            }
        });


    }

    /**
     * Configures the shared ImagePicker singleton to pick a single image, loading images through
     * GlideImageLoader.
     */
    public final void initImageLoader() {
        imageLoader = ImagePicker.getInstance();
        imageLoader.setImageLoader(new GlideImageLoader());
        imageLoader.setSaveRectangle(false);
        imageLoader.setSelectLimit(1);
        //是否拥有摄像功能
        imageLoader.setShowCamera(true);
        //是否拥有多选功能
        imageLoader.setMultiMode(false);
        //是否拥有裁剪功能
        imageLoader.setCrop(false);
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex.install needs the base context attached first, so it follows the super call.
        super.attachBaseContext(base);
        //解决android 5.0 以下
        MultiDex.install(this);
    }

    /**
     * Builds the main client: a logging interceptor at level NONE so nothing is printed, 10-second
     * timeouts, cookies kept through PrefsCookieStore, and up to 3 retries. OkGo.init comes before
     * the client and the headers are set. LfApiExtends.applyTimeout later replaces this client.
     */
    public final void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        builder.cookieJar(new PersistentCookieJar(new PrefsCookieStore(this)));
        OkGo requests = OkGo.getInstance();
        requests.init(this);
        requests.setOkHttpClient(builder.build());
        requests.addCommonHeaders(getHttpHeaders());
        requests.setRetryCount(3);
    }

    public final void initComponents() {
        AppComponents.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that getInstance and getAppContext work for the
        // initializers below, starting with DbManager.
        instance = this;
        DbManager.init(instance);
        //本地异常日志
        Recovery.getInstance().debug(true).recoverInBackground(false)
                .silent(true, Recovery.SilentMode.RESTART).init(this);

        // A stored language, if there is one, is applied before the other libraries start; a null
        // or empty value leaves the system language.
        String languageBoolean = PrefsManager.getInstance(this).getLanguage();
        if (!TextUtils.isEmpty(languageBoolean)) {
            BodyFatDataHelper.setAppLanguage(this, languageBoolean);
        }

        Utils.init(this);

        LogUtils.Config printBuilder = LogUtils.getConfig();

        // Turns LogUtils output off entirely; the console switch has no effect while the main
        // switch is off.
        printBuilder.setLogSwitch(false);
        printBuilder.setConsoleSwitch(true);

        // isDebugEnabled defaults to false, and that value is passed as the crash reporter's debug
        // flag.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebugEnabled);


        initComponents();

        //初始化加载图片的imageloader
        initImageLoader();
        //初始化网络请求框架
        initOkGo();
        //刷新布局
        initSmartRefresh();
        PpScaleController.setDebug(isDebugEnabled);

        // A failure while setting up Facebook is caught and printed, so it does not stop
        // application start.
        try {
            //脸书的第三方包导入
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        registerActivityLifecycleCallbacks(new LifecycleCallbacks());

        // The prompt record is reset when none is saved or when the saved version code is below 1.
        // For example, a stored 0 gives 1 > 0 and resets it, while 1 or more keeps it.
        int appVersionCode = PrefsManager.getInstance(this).getLastVersionCode();
        if (TextUtils.isEmpty(StarPromptHelper.getPromptRecord(this)) || 1 > appVersionCode) {
            StarPromptHelper.resetPrompt(this);
        }

        // Starts the alarm service only when ActivityNavigator finds no running service matching
        // its simple class name.
        if (!ActivityNavigator.isServiceRunning(this, AlarmBootService.class.getSimpleName())) {
            AlarmBootService.startServiceIfEnabled(this);
        }
    }

    /**
     * Only onActivityPaused does anything. Each time any activity pauses, startServiceIfEnabled is
     * called again with that activity as context, so the alarm service is asked for every time the
     * user leaves a screen.
     */
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            AlarmBootService.startServiceIfEnabled(activity);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    }
}
