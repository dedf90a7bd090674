package unnamed;

/**
 * Always returns null, whatever result is passed in, null included.
 */
public final class NullResultConverter implements Converter {
    @Override
    public final Object convert(Result result) {
        return null;
    }
}
