// Stand-in for the MobTech SDK (not served by any registry): the SDK products that asked for the
// device id.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProductRegistry {

    private static final List<SdkProduct> PRODUCTS = new ArrayList<>();

    public static synchronized void register(SdkProduct product) {
        if (!PRODUCTS.contains(product)) {
            PRODUCTS.add(product);
        }
    }
}
