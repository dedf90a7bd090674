package unnamed;

import android.os.IInterface;

/**
 * The fitness recording API's binder interface (IGoogleFitRecordingApi); GoogleFitRecordingStub is its client side.
 */
public interface GoogleFitRecordingApi extends IInterface {
}
