package unnamed;

public interface ThrowingFunction<T> {
    /**
     * May throw anything; callers must catch Throwable, not only IOException.
     */
    T apply(HttpResponse response) throws Throwable;
}
