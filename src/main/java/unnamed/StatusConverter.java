/*
 * Converts a Status into an ApiException; implementations decide the mapping.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public interface StatusConverter {
    ApiException toApiException(Status status);
}
