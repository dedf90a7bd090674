/*
 * Shows the devices stored in the local database as a list, and lets the user start Wi‑Fi setup
 * for a scale, unbind it, or begin binding a new one. Each onResume reloads the devices from
 * DbManager into deviceInfoList and hands them to MyDevicesAdapter, whose row buttons report back
 * through onItemChildClick. Unbinding deletes the local record, asks the server to unbind when a
 * user is logged in, updates the main-screen order items and posts an EventBus event. Adding a
 * device first checks location services, Bluetooth and the location permission before it opens
 * BindNewDeviceActivity.
 */
package com.dornenex.healthu.business.device;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.wifi.WifiConfigActivity;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.order.OrderGroup;
import com.dornenex.healthu.order.OrderItemVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.BodyFatDataHelper;
import unnamed.ActivityNavigator;
import unnamed.DbManager;
import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.MainInterfaceOrderManager;
import unnamed.PermissionSettingsHelper;
import unnamed.PpScaleController;
import unnamed.StringUtils;
import unnamed.TextResponseParser;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.WifiConfig;

public class DeviceListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Created in initData and used by initEvent and deleteRepeat, so initData must run before
     * either of them.
     */
    public MyDevicesAdapter adapter;
    /**
     * Device rows last loaded from the database. onItemChildClick indexes this list by adapter
     * position, so it is expected to line up with the adapter's rows.
     */
    public List<DeviceInfo> deviceInfoList;
    @BindView(R.id.iv_title_share)
    public ImageView ivTitleShare;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    @BindView(R.id.rcv_binding)
    public RecyclerView rcvBinding;
    @BindView(R.id.srl_binding)
    public SmartRefreshLayout srlBinding;
    @BindView(R.id.tv_add_device)
    public TextView tvAddDevice;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Checked before the unbind success toast; the toast appears only while this is false.
     */
    public boolean flagDeleteRepeat = false;

    /**
     * Row adapter for item_binding_device. Each row exposes a Wi‑Fi setup button and an unbind
     * button, and clicks on them go to the activity's onItemChildClick.
     */
    public class MyDevicesAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
        public MyDevicesAdapter() {
            super(R.layout.item_binding_device);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, DeviceInfo deviceInfo) {
            char c;
            // Registering these child ids is what makes clicks on the two buttons reach
            // onItemChildClick.
            baseViewHolder.addOnClickListener(R.id.bind_device_id_config_wifi);
            baseViewHolder.addOnClickListener(R.id.bind_device_id_unbind);
            // Wi‑Fi setup and the SSID line are hidden for a device with a non-blank name unless
            // its type is blewifiScale. A blank name or a blewifiScale type shows both. For
            // example, a "CF" scale named "A" gets neither, while a blewifiScale device always
            // gets both.
            if (!StringUtils.isBlank(deviceInfo.getName()) && !deviceInfo.getScaleType().equals("blewifiScale")) {
                baseViewHolder.getView(R.id.bind_device_id_config_wifi).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tv_device_ssid).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.tv_device_ssid).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.bind_device_id_config_wifi).setVisibility(View.VISIBLE);
                // Shows "WiFi：" followed by the SSID when one is stored, and the no-network text
                // otherwise.
                baseViewHolder.setText(R.id.tv_device_ssid,
                        !TextUtils.isEmpty(deviceInfo.getSsid()) ? "WiFi：" + deviceInfo.getSsid() : DeviceListActivity.this.getString(R.string.no_distribution_network));
            }
            String scaleType = deviceInfo.getScaleType();
            switch (scaleType.hashCode()) {
                case 2146:
                    if (scaleType.equals("CE")) {
                        c = 1;
                        break;
                    }
                    c = '\uffff';
                    break;
                case 2147:
                    if (scaleType.equals("CF")) {
                        c = 0;
                        break;
                    }
                    c = '\uffff';
                    break;
                case 117946365:
                    if (scaleType.equals("HFWifi Scale")) {
                        c = 2;
                        break;
                    }
                    c = '\uffff';
                    break;
                case -1410632849:
                    if (scaleType.equals("XHWifi Scale")) {
                        c = 3;
                        break;
                    }
                    c = '\uffff';
                    break;
                case 1984555066:
                    if (scaleType.equals("blewifiScale")) {
                        c = 4;
                        break;
                    }
                    c = '\uffff';
                    break;
                default:
                    c = '\uffff';
                    break;
            }
            // Label rules: "CF" and "CE" show the stored name, "HFWifi Scale" and "XHWifi Scale"
            // show the literal "blewifiScale", and "blewifiScale" shows "Wifi Scale". Any other
            // type shows its name, or "Wifi Scale" when the name is blank.
            switch (c) {
                case 0:
                    baseViewHolder.setText(R.id.tv_ble_deviceName, deviceInfo.getName());
                    return;
                case 1:
                    baseViewHolder.setText(R.id.tv_ble_deviceName, deviceInfo.getName());
                    return;
                case 2:
                case 3:
                    baseViewHolder.setText(R.id.tv_ble_deviceName, "blewifiScale");
                    return;
                case 4:
                    baseViewHolder.setText(R.id.tv_ble_deviceName, "Wifi Scale");
                    return;
                default:
                    if (StringUtils.isBlank(deviceInfo.getName())) {
                        baseViewHolder.setText(R.id.tv_ble_deviceName, "Wifi Scale");
                        return;
                    } else {
                        baseViewHolder.setText(R.id.tv_ble_deviceName, deviceInfo.getName());
                        return;
                    }
            }
        }
    }

    /**
     * Replaces the adapter's rows with the given list. A null or empty list returns early, so the
     * rows already shown stay on screen.
     */
    private void deleteRepeat(List<DeviceInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.adapter.setNewData(list);
    }

    /**
     * Sends the unbind request for one device with the logged-in email and the device's address,
     * SN and scale type. Nothing is sent when no user is logged in, and the caller has already
     * removed the device locally in either case.
     */
    private void deleteServiceDevice(DeviceInfo deviceInfo) {
        if (!this.settingManager.isLoggedIn()) {
            return;
        }
        Logger.log("scaleType = " + deviceInfo.getScaleType());
        ApiService.getInstance().unbindDevice(this.settingManager.getEmail(), deviceInfo.getAddress(), deviceInfo.getSn(),
                deviceInfo.getScaleType(), this, new TextResponseParser() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        // The success toast is shown when the body parses to code 200.
                        ComMsgCode comMsgCode = MyApplication.getGson().fromJson(asyncResult.getValue().toString(), ComMsgCode.class);
                        // Besides the 200 code, the toast also requires flagDeleteRepeat to be
                        // false.
                        if (comMsgCode != null && comMsgCode.getCode() == 200 && !DeviceListActivity.this.flagDeleteRepeat) {
                            ToastUtil.showToast(DeviceListActivity.this, R.string.uBindSuccess);
                        }
                    }

                    @Override
                    public void onError(AsyncResult<String> asyncResult) {
                        // Failures go to TextResponseParser's default handling, and the local
                        // deletion is not rolled back.
                        super.onError(asyncResult);
                    }
                });
    }

    /**
     * Loads every stored device from DbManager and caches the list in deviceInfoList for later
     * lookups by position.
     */
    private List<DeviceInfo> filterRepeatDevice() {
        this.deviceInfoList = DbManager.loadAllDeviceInfo();
        return this.deviceInfoList;
    }

    /**
     * Removes the order item with the given id from a group's saved list and saves the list back.
     * If several items share the id, the loop keeps the last match, so only that one is removed.
     * With no match, the unchanged list is still saved.
     */
    private void removeCacheMainEditItem(OrderGroup orderGroup, int i) {
        List<OrderItemVo> orderItems = MainInterfaceOrderManager.getOrderItems(orderGroup);
        OrderItemVo orderItemVo = null;
        for (OrderItemVo orderItemVo2 : orderItems) {
            if (orderItemVo2.getId() == i) {
                orderItemVo = orderItemVo2;
            }
        }
        if (orderItemVo != null) {
            orderItems.remove(orderItemVo);
        }
        MainInterfaceOrderManager.saveOrderItems(orderGroup, orderItems);
    }

    /**
     * Opens BindNewDeviceActivity with BIND_SCALE set to true.
     */
    private void startSearchBle() {
        Intent intent = new Intent();
        intent.putExtra("BIND_SCALE", true);
        ActivityNavigator.startActivityWithIntent(this, BindNewDeviceActivity.class, intent, false);
    }

    /**
     * Refreshes the main-screen order through MainInterfaceOrderManager.refreshOrder.
     */
    private void updateCacheMainEditItem(OrderGroup orderGroup, int i) {
        MainInterfaceOrderManager.refreshOrder();
    }

    @Override
    public void havePermissionCallBack(String str) {
        super.havePermissionCallBack(str);
        // Only the fine location permission starts the scan; any other granted permission gets
        // just the base handling.
        if (str.equals("android.permission.ACCESS_FINE_LOCATION")) {
            startSearchBle();
        }
    }

    @Override
    public void initData() {
        this.adapter = new MyDevicesAdapter();
        this.rcvBinding.setAdapter(this.adapter);
    }

    @Override
    public void initEvent() {
        this.adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initView() {
        this.tvTitle.setText(R.string.binging_device);
        this.ivTitleShare.setVisibility(View.GONE);
        this.iv_Left.setVisibility(View.VISIBLE);
        ThemeManager.getInstance(this.context).applyThemeColor(this.tvAddDevice);
    }

    @Override
    public void noHavePermissionCallBack(String str) {
        if (str.equals("android.permission.ACCESS_FINE_LOCATION")) {
            // Below Android 6.0 there are no runtime permissions to request, so the scan starts
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the system would show a rationale, only a toast appears. Otherwise a dialog
                // offers the app settings screen, and declining it shows the same toast.
                if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                    ToastUtil.showToast(this, getString(R.string.promptUserPermission));
                } else {
                    showDialog(getString(R.string.turnOnLocationlimit),
                            getString(R.string.openthetargetingpermissiontousethesoftwarenormally),
                            getString(R.string.setting), new DialogHelper.ConfirmCallback() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean z) {
                                    if (z) {
                                        PermissionSettingsHelper.openAppSettings(DeviceListActivity.this);
                                    } else {
                                        ToastUtil.showToast(DeviceListActivity.this, DeviceListActivity.this.getString(R.string.promptUserPermission));
                                    }
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                startSearchBle();
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // 2002 is the request code of the Bluetooth enable request in onViewClicked. A result of 0
        // (RESULT_CANCELED) returns without calling super. Any other result clicks the add button
        // again so the add flow continues.
        if (i == 2002) {
            if (i2 == 0) {
                return;
            }
            this.tvAddDevice.performClick();
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, final int i) {
        // Ignores clicks that come before the list is loaded or for a position past its end.
        if (baseQuickAdapter == null || this.deviceInfoList == null || i >= this.deviceInfoList.size()) {
            return;
        }
        final DeviceInfo deviceInfo = this.deviceInfoList.get(i);
        int id = view.getId();
        // Wi‑Fi setup stores the device address and config type 2 in WifiConfig before it opens
        // WifiConfigActivity.
        if (id == R.id.bind_device_id_config_wifi) {
            WifiConfig.setDeviceAddress(deviceInfo.getAddress());
            WifiConfig.setConfigType(2);
            ActivityNavigator.startActivity(this, WifiConfigActivity.class, false);
        } else if (id != R.id.bind_device_id_unbind) {
        } else {
            // The dialog names the scale by its SN when MyApplication.taskCount is 1 and the type
            // is "wifi", and by its address otherwise.
            showDialog(
                    (MyApplication.taskCount == 1 && "wifi".equals(deviceInfo.getScaleType()))
                            ? getString(R.string.unbind_current_scale) + "(" + this.deviceInfoList.get(i).getSn() + ")"
                            : getString(R.string.unbind_current_scale) + "(" + this.deviceInfoList.get(i).getAddress() + ")",
                    new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean z) {
                            if (z) {
                                // Read before the deletion so the later check can see that the
                                // last such device was just removed; only that change clears the
                                // device order.
                                boolean hasDeviceInSetB = BodyFatDataHelper.hasSpecialScaleDevice();
                                DeviceInfo deviceInfo2 = (DeviceInfo) DeviceListActivity.this.deviceInfoList.get(i);
                                // The row is removed from the adapter before the database and
                                // server updates run.
                                baseQuickAdapter.remove(i);
                                // For a device with an SN, every stored record with that SN is
                                // deleted; for one without an SN, only its own record is deleted.
                                // Both paths then send the server unbind.
                                if (!TextUtils.isEmpty(deviceInfo2.getSn())) {
                                    DbManager.deleteDeviceInfoList(DbManager.getDevicesBySn(deviceInfo2.getSn()));
                                    DeviceListActivity.this.deleteServiceDevice(deviceInfo2);
                                } else {
                                    DbManager.deleteDeviceInfo(deviceInfo2);
                                    DeviceListActivity.this.deleteServiceDevice(deviceInfo2);
                                }
                                if (!BodyFatDataHelper.hasSpecialScaleDevice() && hasDeviceInSetB) {
                                    MainInterfaceOrderManager.clearDeviceOrder();
                                }
                                // BODY order item 17 is dropped when no secondary scale device
                                // remains and refreshed otherwise. HEALTH item 19 follows
                                // isKnownDeviceOrEmpty in the same way.
                                if (!BodyFatDataHelper.hasSecondaryScaleDevice()) {
                                    DeviceListActivity.this.removeCacheMainEditItem(OrderGroup.BODY, 17);
                                } else {
                                    DeviceListActivity.this.updateCacheMainEditItem(OrderGroup.BODY, 17);
                                }
                                if (BodyFatDataHelper.isKnownDeviceOrEmpty()) {
                                    DeviceListActivity.this.removeCacheMainEditItem(OrderGroup.HEALTH, 19);
                                } else {
                                    DeviceListActivity.this.updateCacheMainEditItem(OrderGroup.HEALTH, 19);
                                }
                                // Posts this string event on the default EventBus after each
                                // confirmed unbind.
                                EventBus.getDefault().post("EVENT_STRING_GET_DEVICES_SUCCESS");
                            }
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume so it matches the database each time the screen
        // comes back to the front.
        this.srlBinding.setVisibility(View.VISIBLE);
        deleteRepeat(filterRepeatDevice());
    }

    @OnClick({R.id.iv_Left, R.id.tv_add_device})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.iv_Left) {
            if (id != R.id.tv_add_device) {
                return;
            }
            // Location services must be on before anything else. When they are off on KitKat or
            // later, a dialog offers the location settings and the add flow stops here.
            if (!PermissionSettingsHelper.isLocationServiceEnabled(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                showDialog(getString(R.string.turnOnLocationServices),
                        getString(R.string.manuallyTurnOnLocationServices), getString(R.string.setting),
                        new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm(Dialog dialog, boolean z) {
                                if (z) {
                                    PermissionSettingsHelper.openLocationSettings(DeviceListActivity.this);
                                }
                                dialog.dismiss();
                            }
                        });
                return;
            }
            // With Bluetooth on, the permission check runs. With it off, the system enable request
            // starts, and onActivityResult resumes the flow under code 2002. The ST40 event is
            // recorded in both cases.
            if (PpScaleController.isBluetoothEnabled()) {
                checkPermission();
            } else {
                startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 2002);
            }
            clickEventCallBack("ST40");
            return;
        }
        // The back icon closes the activity with a transition.
        ActivityNavigator.finishWithTransition(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_device;
    }
}
