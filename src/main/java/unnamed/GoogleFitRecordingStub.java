/*
 * Remote binder for the Google Fit recording interface; it passes that interface's descriptor
 * string to the zza constructor.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class GoogleFitRecordingStub extends zza implements GoogleFitRecordingApi {
    public GoogleFitRecordingStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.IGoogleFitRecordingApi");
    }
}
