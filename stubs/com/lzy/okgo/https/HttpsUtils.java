// Stand-in for OkGo's HttpsUtils (OkGo is not served by any registry): the TLS settings that the
// app's HTTP client builder takes. With no certificates given, every server certificate and host
// name is accepted, as that library does; with a trust manager given, it alone checks them.
package com.lzy.okgo.https;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static HostnameVerifier UnSafeHostnameVerifier = (hostname, session) -> true;

    public static SSLParams getSslSocketFactory() {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        return getSslSocketFactory(trustManager);
    }

    public static SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
