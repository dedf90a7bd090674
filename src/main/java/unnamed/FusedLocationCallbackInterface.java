package unnamed;

import android.os.IInterface;

/**
 * The fused location provider's callback binder interface; FusedLocationCallbackProxy is its client side.
 */
public interface FusedLocationCallbackInterface extends IInterface {
}
