/*
 * Implements FitnessApi without adding members; loading the class constructs a Status with code
 * 5007.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusHolder implements FitnessApi {
    static {
        new Status(5007);
    }
}
