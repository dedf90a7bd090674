package unnamed;

public class ComponentFactory extends ComponentFactoryBase {

    @Override
    public Component createPrimary() {
        return new PrimaryComponent();
    }

    @Override
    public Component createSecondary() {
        return new SecondaryComponent();
    }


    static {
        // Runs once at class initialization and registers the base class, not this subclass.
        ClassRegistry.register(ComponentFactoryBase.class);
    }
}
