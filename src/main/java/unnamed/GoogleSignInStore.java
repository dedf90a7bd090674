/*
 * Persists Google sign-in accounts and their options as strings in a private preferences file,
 * keyed "googleSignInAccount:<id>" and "googleSignInOptions:<id>", with the default account's id
 * under "defaultGoogleSignInAccount". getInstance hands out one cached store, and every preference
 * read or write takes the per-instance lock. The default getters read the stored id first and then
 * look up the entries under that id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class GoogleSignInStore {
    public static final Lock instanceLock;
    public static GoogleSignInStore cachedInstance;
    public final SharedPreferences preferences;
    public final Lock lock;

    static {
        instanceLock = new ReentrantLock();
    }

    public GoogleSignInStore(final Context context) {
        super();
        this.lock = new ReentrantLock();
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInStore getInstance(final Context context) {
        Preconditions.checkNotNull(context);
        GoogleSignInStore.instanceLock.lock();
        try {
            if (GoogleSignInStore.cachedInstance == null) {
                // The application context is kept, so the cached store does not hold on to the
                // Activity or other short-lived context passed in.
                GoogleSignInStore.cachedInstance = new GoogleSignInStore(context.getApplicationContext());
            }
            return GoogleSignInStore.cachedInstance;
        } finally {
            GoogleSignInStore.instanceLock.unlock();
        }
    }

    public static String createAccountKey(final String s, final String s2) {
        // Capacity is precomputed from both parts; null turns into "null", so
        // createAccountKey("googleSignInOptions", "42") gives "googleSignInOptions:42" and a null
        // id gives "googleSignInOptions:null".
        final StringBuilder sb = new StringBuilder(String.valueOf(s).length() + ":".length() + String.valueOf(s2).length());
        sb.append(s).append(":").append(s2);
        return sb.toString();
    }

    public final GoogleSignInAccount getAccount(final String s) {
        // An empty or null id returns null without touching the preferences.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final String string = this.getString(createAccountKey("googleSignInAccount", s));
        if (string != null) {
            try {
                // Stored text that zaa rejects with a JSONException is treated as absent.
                return GoogleSignInAccount.zaa(string);
            } catch (JSONException ex) {
                return null;
            }
        }
        return null;
    }

    public final void clearAll() {
        this.lock.lock();
        try {
            // Clears the whole preferences file, removing every stored account, its options and
            // the default id.
            this.preferences.edit().clear().apply();
        } finally {
            this.lock.unlock();
        }
    }

    public final void saveSignIn(final GoogleSignInAccount googleSignInAccount, final GoogleSignInOptions googleSignInOptions) {
        Preconditions.checkNotNull(googleSignInAccount);
        Preconditions.checkNotNull(googleSignInOptions);
        // Both entries are filed under the id from zab; the default-account key is not changed
        // here.
        final String s = googleSignInAccount.zab();
        this.putString2(createAccountKey("googleSignInAccount", s), googleSignInAccount.zac());
        this.putString2(createAccountKey("googleSignInOptions", s), googleSignInOptions.zae());
    }

    public final void putString2(final String s, final String s2) {
        this.lock.lock();
        try {
            // apply commits to memory at once and writes to disk in the background; the lock only
            // orders calls made through this store.
            this.preferences.edit().putString(s, s2).apply();
        } finally {
            this.lock.unlock();
        }
    }

    public final GoogleSignInAccount getDefaultAccount() {
        return this.getAccount(this.getString("defaultGoogleSignInAccount"));
    }

    public final GoogleSignInOptions getDefaultOptions() {
        return this.getOptions(this.getString("defaultGoogleSignInAccount"));
    }

    public final GoogleSignInOptions getOptions(final String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final String string = this.getString(createAccountKey("googleSignInOptions", s));
        if (string != null) {
            try {
                return GoogleSignInOptions.zab(string);
            } catch (JSONException ex) {
                return null;
            }
        }
        return null;
    }

    public final String getString(final String s) {
        this.lock.lock();
        try {
            return this.preferences.getString(s, null);
        } finally {
            this.lock.unlock();
        }
    }

    public final void clearDefaultAccount() {
        // The id is read before its key is removed, since it is needed to find the account and
        // options entries to delete.
        final String string = this.getString("defaultGoogleSignInAccount");
        this.removeString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(string)) {
            this.removeString(createAccountKey("googleSignInAccount", string));
            this.removeString(createAccountKey("googleSignInOptions", string));
        }
    }

    public final void removeString(final String s) {
        this.lock.lock();
        try {
            this.preferences.edit().remove(s).apply();
        } finally {
            this.lock.unlock();
        }
    }
}
