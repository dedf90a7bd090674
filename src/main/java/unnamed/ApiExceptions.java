package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * Factory methods for generating correctly typed API exceptions.
 */
public final class ApiExceptions {

  /**
   * Creates a new exception based on a status: a {@link ResolvableApiException} if the status
   * is resolvable, otherwise an {@link ApiException}.
   *
   * @param status The status from an API call.
   */
    @NonNull
    public static ApiException fromStatus(@NonNull Status status) {
        // Picks the exception type from the status flag checked here.
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        } else {
            return new ApiException(status);
        }
    }
}
