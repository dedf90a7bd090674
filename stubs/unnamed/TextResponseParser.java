// TEMP: only the members BodyFatDataHelper uses, until the HTTP layer's TextResponseParser is in
// the build.
package unnamed;

public abstract class TextResponseParser {
    public abstract void onSuccess(AsyncResult<String> response);

    public void onError(AsyncResult<String> response) { }
}
