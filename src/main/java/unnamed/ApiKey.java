/*
 * Identifies an API for lookup in maps and sets, optionally together with its options. A key built
 * without options is equal only to itself and hashes by identity. Keys built with options compare
 * by API and options and hash from both.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions>
{
    public final boolean hasNoOptions;
    public final int hash;
    public final Api<O> api;
    public final O options;
    
    public static <O extends Api.ApiOptions> ApiKey<O> forApi(Api<O> api) {
        return new ApiKey<O>(api);
    }
    
    public static <O extends Api.ApiOptions> ApiKey<O> forApiAndOptions(Api<O> api, O options) {
        return new ApiKey<O>(api,options);
    }

    public final String getApiName() {
        return this.api.getName();
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Example: two keys made by forApi on the same Api are unequal, but two made by
        // forApiAndOptions with equal Api and options are equal and share a hash.
        return this == o || (o instanceof ApiKey && !this.hasNoOptions &&
                !((ApiKey)o).hasNoOptions && Objects.equal(this.api, ((ApiKey)o).api) && Objects.equal(this.options, ((ApiKey)o).options));
    }
    
    @Override
    public final int hashCode() {
        return this.hash;
    }
    
    public ApiKey(Api<O> api) {
        this.hasNoOptions = true;
        this.api = api;
        this.options = null;
        // An identity hash matches equals, which treats an options-less key as equal only to
        // itself.
        this.hash = System.identityHashCode(this);
    }
    
    public ApiKey(Api<O> api, O options) {
        this.hasNoOptions = false;
        this.api = api;
        this.options = options;
        this.hash = Arrays.hashCode(new Object[] { this.api, this.options });
    }
}
