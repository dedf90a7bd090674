package unnamed;

import com.google.android.gms.common.api.Api;

/**
 * Adds no members. Only the NotRequiredOptions type is carried.
 */
public final class EmptyListener implements Api.ApiOptions.NotRequiredOptions {
}
