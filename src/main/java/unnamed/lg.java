/*
 * Interface with a single method g returning a Play services Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface lg {

    Status g();
}
