package unnamed;

import android.os.IInterface;

/**
 * The fitness BLE API's binder interface (IGoogleFitBleApi); FitBleApiProxy is its client side.
 */
public interface FitBleApiInterface extends IInterface {
}
