package unnamed;

/**
 * Marks a settings object whose setters return the object itself (SharedConfig); nothing calls
 * it through this type.
 */
public interface ChainableConfig {
}
