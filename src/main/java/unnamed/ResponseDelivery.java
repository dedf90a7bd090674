/*
 * Handles the outcome of a Volley request: an error, a parsed response, or a response together
 * with a Runnable.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface ResponseDelivery {
    void postError(Request<?> request, VolleyError error);

    void postResponse(Request<?> request, Response<?> response);

    void postResponseWithCallback(Request<?> request, Response<?> response, Runnable runnable);
}
