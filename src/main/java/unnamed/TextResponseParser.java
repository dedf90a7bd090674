package unnamed;

/**
 * Reads the response body as a string and closes the response afterwards.
 */
public abstract class TextResponseParser extends AbstractCallback<String> {
    public StringResultParser parser = new StringResultParser();

    @Override
    public String apply(HttpResponse httpResponse) throws Throwable {
        String result = this.parser.apply(httpResponse);
        // The response is closed only when parsing succeeds. If apply throws, this line is
        // skipped.
        httpResponse.close();
        return result;
    }
}
