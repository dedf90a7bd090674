/*
 * Returns a new PrimaryComponent or SecondaryComponent on each call; loading the class also
 * requests a jxl logger for ComponentFactoryBase.
 */
package unnamed;

import jxl.common.Logger;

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
        Logger.getLogger(ComponentFactoryBase.class);
    }
}
