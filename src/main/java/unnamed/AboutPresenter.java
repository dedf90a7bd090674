/*
 * Looks up the scale by its Bluetooth address in the local database, then posts its serial number
 * and the user id to the clear-device endpoint. The view hears of success in two cases: when there
 * is no serial number, or when the reply's code is 200.
 */
package unnamed;

import android.text.TextUtils;

import com.dornenex.healthu.api.LfApiExtends.ApiResponseBody;
import com.dornenex.healthu.entity.DeviceInfo;
import com.lzy.okgo.OkGo;

/**
 * Presenter of the About screen: after a Wi-Fi scale was factory-reset over Bluetooth, tells the
 * server to forget the scale's network set-up (keyed by its serial number).
 */
public class AboutPresenter extends BasePresenter<AboutView> {

    public void resetDevice(String uid, String mac) {
        DeviceInfo device = DbManager.getDeviceByAddress(mac);
        if (device == null || TextUtils.isEmpty(device.getSn())) {
            // The server keys a scale's set-up by its serial number; without one there is nothing
            // to forget there.
            onReset();
            return;
        }
        OkGo.<String>post(ApiPaths.buildUrl(ApiPaths.clearDeviceDataPath))
                .params("uid", uid)
                .params("sn", device.getSn())
                .execute(new TextResponseParser() {
                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        // A reply whose code is not 200, or that does not parse, reports nothing
                        // to the view.
                        ApiResponseBody body = JsonUtils.fromJson(result.getValue(), ApiResponseBody.class);
                        if (body != null && body.getCode() == 200) {
                            onReset();
                        }
                    }
                });
    }

    private void onReset() {
        // The view may be gone by the time the reply arrives. In that case the field or the weak
        // reference is null and nothing is shown.
        if (viewReference != null && viewReference.get() != null) {
            viewReference.get().resetDeviceSuccess();
        }
    }
}
