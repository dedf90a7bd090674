/*
 * Turns an OkHttp Response into its full body text, returning null when the response has no body.
 */
package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StringResultParser implements ThrowingFunction<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return body.string();
    }
}
