package unnamed;

public class StringResultParser implements ResponseParser<String> {
    @Override
    public String apply(NetResponse response) throws Throwable {
        NetResponseBody body = response.getBody();
        // A response without a body yields null rather than an empty string.
        if (body == null) {
            return null;
        }
        return body.string();
    }
}
