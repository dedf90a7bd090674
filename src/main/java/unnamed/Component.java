package unnamed;

/**
 * What ComponentFactory makes.
 */
public abstract class Component {
}
