// TEMP: only the member BodyFatDataHelper uses, until the home screen's MainInterfaceOrderManager
// is in the build.
package unnamed;

public class MainInterfaceOrderManager {
    public static void refreshOrder() { }
}
