/*
 * Single-method interface, so a lambda or method reference can supply the clock.
 */
package unnamed;

/**
 * A source of the current wall-clock time in milliseconds.
 */
public interface TimeSource {
    long currentTimeMillis();
}
