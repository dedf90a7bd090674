package unnamed;

/**
 * A fitness API as a type; StatusHolder is an implementation of it with no calls of its own.
 */
public interface FitnessApi {
}
