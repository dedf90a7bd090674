/*
 * OkHttp CookieJar that forwards saving and loading to a CookieStore; both methods are
 * synchronized on the jar, so calls through it run one at a time.
 */
package unnamed;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {

    public CookieStore cookieStore;

    public PersistentCookieJar(CookieStore cookieStore) {
        // A null store is rejected at construction, so both methods can call it without checking.
        if (cookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null!");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookie(url);
    }
}
