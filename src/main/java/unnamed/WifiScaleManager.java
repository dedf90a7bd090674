/*
 * Runs the server side of a Wi-Fi scale set-up in two network steps: lookUp asks queryScaleInfo
 * about the SN, and group saves the scale under the account with saveWifiGroup. Any error,
 * unreadable reply or code other than 200 goes to unknown. Only a saved group sets bound, stores
 * the device through DbManager, posts CODE_BOUND and opens the success screen. bound is this
 * instance's only state and stops every later lookup.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dornenex.healthu.business.wifi.WifiAdaptingFailedActivity;
import com.dornenex.healthu.business.wifi.WifiAdaptingSuccessActivity;
import com.dornenex.healthu.business.wifi.WifiBleConfigFailureActivity;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;
import com.dornenex.healthu.entity.WifiGetRegisterInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a Wi-Fi scale to the account once the server knows it. A scale that has joined the home
 * network reports to the server under its SN; asking for that SN tells whether the set-up got
 * through. A known scale is grouped to the account on the server and stored as a device, then
 * WifiAdaptSuccessBean 5003 closes the set-up screens and the success screen opens. A scale the
 * server does not know (yet) gives 5004.
 */
public class WifiScaleManager {
    /**
     * CODE_BOUND is posted after a successful bind, and CODE_UNKNOWN when the scale cannot be
     * found or saved.
     */
    public static final int CODE_BOUND = 5003;
    public static final int CODE_UNKNOWN = 5004;
    /** Set-up of the Wi-Fi of a Bluetooth scale already bound (WifiConfig's config type). */
    public static final int CONFIG_BLE_WIFI = 2;

    /**
     * Always the application context, so started intents need FLAG_ACTIVITY_NEW_TASK.
     */
    public final Context context;
    /** Set once this set-up has bound its scale, so answers still on their way bind nothing twice. */
    public boolean bound = false;

    public WifiScaleManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Asks whether the scale with this SN is on the network, and binds it when it is. quiet keeps a
     * scale not known yet to the log; otherwise 5004 is posted. A Bluetooth scale (deviceModel) or
     * the Bluetooth scale being set up gets the SN on its own device row.
     */
    public void queryScale(String sn, boolean quiet, PpDeviceModel deviceModel, String ssid) {
        // A given model wins. Otherwise the address comes from WifiConfig only during a
        // CONFIG_BLE_WIFI set-up, and null leads to a new device row.
        String address = deviceModel != null ? deviceModel.getAddress()
                : WifiConfig.getConfigType() == CONFIG_BLE_WIFI ? WifiConfig.getDeviceAddress() : null;
        lookUp(sn, quiet, address, ssid);
    }

    /** Binds the scale with this SN (typed, scanned or found on the network) for the given set-up. */
    public void bindDevice(String sn, boolean quiet, PpDeviceModel deviceModel, int configType) {
        // Same address choice as queryScale, but driven by the configType argument instead of
        // WifiConfig's, and no SSID is recorded.
        String address = deviceModel != null ? deviceModel.getAddress()
                : configType == CONFIG_BLE_WIFI ? WifiConfig.getDeviceAddress() : null;
        lookUp(sn, quiet, address, null);
    }

    /** The set-up of the scale with this SN ended: a failure opens the screen matching the path taken. */
    public void notifyAdaptResult(boolean failed, String sn, String ssid) {
        Intent intent;
        // Success always opens the success screen. A failure picks either the Bluetooth set-up
        // failure screen, which also gets the SSID, or the general failure screen.
        if (!failed) {
            intent = new Intent(context, WifiAdaptingSuccessActivity.class);
        } else if (WifiConfig.getConfigType() == CONFIG_BLE_WIFI) {
            intent = new Intent(context, WifiBleConfigFailureActivity.class);
            intent.putExtra("KEY_WIFI_SCALE_SSID", ssid);
        } else {
            intent = new Intent(context, WifiAdaptingFailedActivity.class);
        }
        intent.putExtra("KEY_WIFI_SCALE_SN_CODE", sn);
        // Needed because the context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void lookUp(final String sn, final boolean quiet, final String address, final String ssid) {
        // An empty SN or a finished bind makes the call a no-op, with no event posted.
        if (TextUtils.isEmpty(sn) || bound) {
            return;
        }
        ApiService.getInstance().queryScaleInfo(sn, context, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                WifiGetRegisterInfoBean info = null;
                // A parse exception is logged and treated like a missing reply.
                try {
                    info = JsonUtils.fromJson(result.getValue(), WifiGetRegisterInfoBean.class);
                } catch (RuntimeException e) {
                    Logger.warn("queryScaleInfo(): " + e);
                }
                // Code 200 with an obj means the server knows the scale; anything else counts as
                // unknown.
                if (info == null || info.getCode() != 200 || info.getObj() == null) {
                    unknown(sn, quiet);
                } else if (!bound) {
                    group(sn, info.getObj(), address, ssid);
                }
            }

            @Override
            public void onError(AsyncResult<String> result) {
                unknown(sn, quiet);
            }
        });
    }

    private void unknown(String sn, boolean quiet) {
        Logger.debug("WifiScaleManager: scale " + sn + " not known to the server");
        if (!quiet) {
            EventBus.getDefault().post(new WifiAdaptSuccessBean(CODE_UNKNOWN));
        }
    }

    /** Groups the scale to the account on the server, then keeps it as a device of this phone. */
    private void group(final String sn, WifiGetRegisterInfoBean.ObjBean scale, String address, String ssid) {
        PrefsManager prefs = PrefsManager.getInstance();
        // Looks up an existing row by the Bluetooth address; with no address, a new row is always
        // created.
        DeviceInfo existing = TextUtils.isEmpty(address) ? null : DbManager.getDeviceByAddress(address);
        final DeviceInfo device = existing != null ? existing : new DeviceInfo();
        if (existing == null) {
            // A new row takes the given address or, without one, the MAC the server reports.
            device.setAddress(TextUtils.isEmpty(address) ? scale.mac : address);
            device.setName(scale.name);
            device.setScaleType(scale.name);
            device.setUid(prefs.getUid());
            device.setEmail(prefs.getEmail());
            device.setCreateTime(String.valueOf(System.currentTimeMillis()));
        }
        // The SN and tweId are set on new and existing rows alike; the SSID is set only when one
        // was given, so an older SSID is kept otherwise.
        device.setSn(sn);
        device.setTweId(scale.tweId);
        if (!TextUtils.isEmpty(ssid)) {
            device.setSsid(ssid);
        }
        ApiService.getInstance().saveWifiGroup(device, context, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                ComMsgCode reply = null;
                try {
                    reply = JsonUtils.fromJson(result.getValue(), ComMsgCode.class);
                } catch (RuntimeException e) {
                    Logger.warn("saveWifiGroup(): " + e);
                }
                if (reply == null || reply.getCode() != 200) {
                    // A failed save posts CODE_UNKNOWN even for a quiet lookup.
                    unknown(sn, false);
                    return;
                }
                // If another group call has already bound the scale, this reply saves and posts
                // nothing.
                if (bound) {
                    return;
                }
                // Set before saving and posting, so any reply that arrives next is dropped.
                bound = true;
                DbManager.saveDeviceInfo(device);
                EventBus.getDefault().post(new WifiAdaptSuccessBean(CODE_BOUND));
                // Opens the success screen with the device's SSID, which may be one kept from an
                // earlier set-up.
                notifyAdaptResult(false, sn, device.getSsid());
            }

            @Override
            public void onError(AsyncResult<String> result) {
                unknown(sn, false);
            }
        });
    }
}
