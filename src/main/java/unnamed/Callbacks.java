package unnamed;

/**
 * A callbacks type with no methods of its own; EmptyCallbacks is its empty implementation.
 */
public interface Callbacks {
}
