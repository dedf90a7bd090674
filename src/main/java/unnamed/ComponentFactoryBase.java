/*
 * Lets subclasses decide which concrete Component each of the two creation calls returns.
 */
package unnamed;

/**
 * The base of ComponentFactory: makes the two kinds of Component.
 */
public abstract class ComponentFactoryBase {

    public abstract Component createPrimary();

    public abstract Component createSecondary();
}
