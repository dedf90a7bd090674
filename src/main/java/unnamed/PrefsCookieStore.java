/*
 * Implements the OkGo cookie store as a two-level map from host to cookie key to cookie. The map
 * is loaded from the okgo_cookie prefs file once, in the constructor, and every save or removal
 * writes through to it. Reads come only from memory. Expired cookies are pruned lazily, either
 * when they are saved again or when a load for their host finds them. saveCookie, loadCookie and
 * removeCookie are synchronized on the store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lzy.okgo.cookie.SerializableCookie;
import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies live in memory per uri.host() and are mirrored in prefs. The uri.host() entry holds
 * comma-joined cookie keys, and each cookie sits under "cookie_" plus its key.
 */
public class PrefsCookieStore implements CookieStore {

    /**
     * The outer HashMap is touched only in the constructor and inside the store's synchronized
     * methods, and persistCookie must be called under the same lock.
     */
    public final Map<String, ConcurrentHashMap<String, Cookie>> cookies;
    public final SharedPreferences prefs;

    public PrefsCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        cookies = new HashMap<>();

        //将持久化的cookies缓存到内存中 即cookies
        Map<String, ?> prefsMap = prefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Entries starting with "cookie_" are cookie bodies, read through the index entries.
            // Names with no stored body, or that fail to decode, are skipped.
            if (entry.getValue() != null && !entry.getKey().startsWith("cookie_")) {
                // The index value must be a String; splitting "a@x,b@y" on commas gives two names,
                // which are looked up as cookie_a@x and cookie_b@y.
                String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
                for (String name : cookieNames) {
                    String encodedCookie = prefs.getString("cookie_" + name, null);
                    if (encodedCookie != null) {
                        Cookie decodedCookie = SerializableCookie.decodeCookie(encodedCookie);
                        if (decodedCookie != null) {
                            // The host map is created only once a cookie decodes, so an index with
                            // no readable cookie leaves no empty host entry in memory.
                            if (!cookies.containsKey(entry.getKey()))
                                cookies.put(entry.getKey(), new ConcurrentHashMap<>());
                            cookies.get(entry.getKey()).put(name, decodedCookie);
                        }
                    }
                }
            }
        }
    }

    public static boolean isExpired(Cookie cookie) {
        // Expired means cookie.expiresAt() is earlier than the current time in milliseconds.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    public final String cookieKey(Cookie cookie) {
        // Cookies with the same key replace each other.
        return cookie.name() + "@" + cookie.domain();
    }

    @Override
    public synchronized void saveCookie(HttpUrl uri, List<Cookie> list) {
        // Each cookie is handled on its own, so one list can both store fresh cookies and drop
        // expired ones.
        for (Cookie cookie : list) {
            saveCookie(uri, cookie);
        }
    }

    public synchronized void saveCookie(HttpUrl uri, Cookie cookie) {
        // The map entry is created even when the cookie is only being removed.
        if (!cookies.containsKey(uri.host()))
            cookies.put(uri.host(), new ConcurrentHashMap<>());

        //将cookies持久化到本地
        if (isExpired(cookie)) {//如果cookie是失效的 则移除本地
            // removeCookie returns false when the key was never stored, and that result is ignored
            // here.
            removeCookie(uri, cookie);
        } else {
            //否则持久化
            persistCookie(uri, cookie, cookieKey(cookie));
        }
    }

    /**
     * Not synchronized itself; saveCookie calls it while holding the lock. The whole key list for
     * uri.host() is rewritten on each save, and apply() writes to disk in the background.
     */
    public final void persistCookie(HttpUrl uri, Cookie cookie, String key) {
        // Precondition: the host map must already exist, as saveCookie ensures; otherwise get
        // returns null and the put throws.
        cookies.get(uri.host()).put(key, cookie);

        SharedPreferences.Editor prefsWriter = prefs.edit();
        prefsWriter.putString(uri.host(), TextUtils.join(",", cookies.get(uri.host()).keySet()));
        // The stored body is the SerializableCookie encoding together with the host, and the
        // constructor decodes it back.
        prefsWriter.putString("cookie_" + key, SerializableCookie.encodeCookie(uri.host(), cookie));
        prefsWriter.apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl uri) {
        List<Cookie> list = new ArrayList<>();
        //获取同一个host的所有cookie
        if (!cookies.containsKey(uri.host()))
            return list;
        // The local name hides the field. ConcurrentHashMap lets removeCookie delete entries while
        // this loop iterates them, without ConcurrentModificationException.
        Collection<Cookie> cookies = this.cookies.get(uri.host()).values();

        for (Cookie cookie : cookies) {
            // An expired cookie found here is removed from memory and prefs and left out of the
            // result; a cookie whose expiresAt is even one millisecond past is never returned.
            if (isExpired(cookie)) {
                removeCookie(uri, cookie);//移除过期的cookie
            } else {
                list.add(cookie);
            }
        }
        return list;
    }

    public synchronized boolean removeCookie(HttpUrl uri, Cookie cookie) {
        //无剩余同一请求头的cookie 则不予理会
        if (!cookies.containsKey(uri.host()))
            return false;

        String cookieKey = cookieKey(cookie);
        //如果不存在相同的key值的cookie 则无需移除
        if (!cookies.get(uri.host()).containsKey(cookieKey))
            return false;

        // Memory is updated first, so the index rewritten below already lacks this key.
        cookies.get(uri.host()).remove(cookieKey);

        SharedPreferences.Editor prefsWriter = prefs.edit();
        if (prefs.contains("cookie_" + cookieKey))
            prefsWriter.remove("cookie_" + cookieKey);
        // The key list is written even when empty, leaving an empty index entry for uri.host().
        prefsWriter.putString(uri.host(), TextUtils.join(",", cookies.get(uri.host()).keySet()));
        prefsWriter.apply();

        return true;
    }

}
