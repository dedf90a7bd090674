package unnamed;

/**
 * A callback type with no methods of its own; NoOpCallback implements it with no body.
 */
public interface Callback {
}
