package unnamed;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * Reads the response body as a string and closes the response afterwards.
 */
public abstract class TextResponseParser extends AbsCallback<String> {
    public StringResultParser parser = new StringResultParser();

    @Override
    public String convertResponse(Response httpResponse) throws Throwable {
        String result = this.parser.convertResponse(httpResponse);
        // The response is closed only when parsing succeeds. If convertResponse throws, this line is
        // skipped.
        httpResponse.close();
        return result;
    }
}
