/*
 * Holds one shared ClientKey. Every user must take this instance, because a newly made key is a
 * different key.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

/**
 * The key of the API client that ResultApiCall's calls run on.
 */
public final class ApiConstants {
    public static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();
}
