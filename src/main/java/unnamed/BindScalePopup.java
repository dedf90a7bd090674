/*
 * Runs one weighing session with a body-fat scale inside a full-screen popup, and routes each
 * reading to a user record. showWindow resets the view and registers with EventBus, then calls
 * startScaleSetup. For a Bluetooth scale, startScaleSetup builds the scale controller from the
 * saved profile and the bound addresses. For a Wi-Fi scale it only waits for a
 * WifiSocketNormalDataBean event. Scale callbacks end in one of three places: saveDeviceInfo for a
 * first device, onMeasurementData for a locked reading, or the history callback for stored offline
 * records, which two duplicate filters check against the database. closeWindow stops the
 * controller and unregisters, so each session must start again through showWindow.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.DeviceInfoEntity;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.entity.WeightOfflineBean;
import com.dornenex.healthu.entity.WifiSocketNormalDataBean;
import com.dornenex.healthu.ui.guide.GuideDialogOptionFragmentKt;
import com.dornenex.istep.R;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;
import com.norveto.ppscale.vo.PPUserModel;
import com.umeng.analytics.MobclickAgent;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 绑定体脂秤的弹窗页面：获取体脂秤及其数据。
 */
public class BindScalePopup extends PopupWindow {

    /**
     * Static, and replaced by every new popup in its constructor, so messages sent to it reach the
     * most recently constructed popup only. showMeasureDialog hands it to MeasureResultDialog.
     */
    public static WeakHandler sHandler;

    public TextView nameText;
    public TextView weightText;
    public ImageView topArrow;
    public ImageView bottomArrow;
    public final ImageView editWeightButton;
    public LinearLayout weightLayout;
    public LinearLayout heartRateLayout;
    public GifImageView heartRateGif;

    public Context context;
    public View contentView;
    public ScaleCallback callback;
    /**
     * Only read by dismissCurrentDialog, which closes it when it is set and showing at the end of
     * a history transfer.
     */
    public static Dialog sDialog;

    /**
     * Null until the first Bluetooth setup in startScaleSetup. restartScaleWithDelay does nothing
     * while it is null.
     */
    public PpScaleController scaleManager; // 体脂秤管理类，用于管理秤的扫描、连接与测量

    /**
     * History records that did not match exactly one local user by weight. They end up in
     * callback.onHistorySaved after filterDuplicateBodyFat.
     */
    public ArrayList<BodyFat> bodyFatList;
    /**
     * History records matched to exactly one local user. They are saved directly for that user
     * once the history transfer ends.
     */
    public ArrayList<WeightOfflineBean> offlineWeightList;

    /**
     * 是否获取了历史记录。
     */
    public boolean historyLoaded;
    /**
     * 读取偏好设置。
     */
    public PrefsManager userConfig;

    /**
     * Epoch seconds of the last accepted locked reading. It drives the 4-second repeat check in
     * onMeasurementData and becomes the test time string in sendMeasurementToUser.
     */
    public long lastHeartRateTime;

    /**
     * The last accepted reading. Its weight and impedance are compared with the next one to drop a
     * repeat.
     */
    public BodyMeasurement lastMeasureData;

    /**
     * Device of the last accepted reading. WeakHandler passes it on when a user is chosen from the
     * dialog, so the Wi-Fi hint uses the right address.
     */
    public PpDeviceModel lastScaleInfo;

    /**
     * Kept so that showMeasureDialog opens at most one dialog at a time.
     */
    public MeasureResultDialog weightDialog;

    /**
     * Pending background count of matching users for a reading. It is disposed when a newer
     * accepted reading arrives, so an older result cannot assign data after it.
     */
    public Disposable dataSubscription;

    /**
     * Addresses of bound scales, reloaded from the database by loadDeviceAddresses. An empty list
     * makes the data listener treat the next reading as coming from a new device.
     */
    public List<String> mDeviceAddressList = new ArrayList<>();

    /**
     * Builds the popup once. Per-session state is reset in showWindow, so one instance can be
     * shown, closed and shown again.
     */
    public BindScalePopup(Context context, ScaleCallback callback) {
        this.context = context;
        // EventBus throws if the same subscriber registers twice, and showWindow registers again,
        // so both places check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.callback = callback;
        userConfig = PrefsManager.getInstance(this.context);

        contentView = LayoutInflater.from(context).inflate(R.layout.bind_scale_dialog, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Full-screen, not focusable, and outside touches are ignored, so only the two buttons and
        // a finished reading close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setFocusable(false);

        // Points the shared static handler at this instance. Dialog results from an older popup
        // are no longer delivered to it.
        sHandler = new WeakHandler(BindScalePopup.this);

        ImageView deleteButton = contentView.findViewById(R.id.iv_scale_del);
        editWeightButton = contentView.findViewById(R.id.iv_EditWeight);
        nameText = contentView.findViewById(R.id.tv_dialog_name);
        weightText = contentView.findViewById(R.id.tv_weight_kg);
        topArrow = contentView.findViewById(R.id.iv_weight_top);
        bottomArrow = contentView.findViewById(R.id.iv_weight_bottom);
        weightLayout = contentView.findViewById(R.id.llWeight);
        heartRateLayout = contentView.findViewById(R.id.llHeartRate);
        heartRateGif = contentView.findViewById(R.id.ivHeartRate);

        nameText.setText(context.getString(R.string.hello) + PrefsManager.getInstance(context).getUsername());

        // The delete button closes without telling the callback. The edit-weight button below
        // closes and then calls callback.onClosed, so only that path reaches the caller.
        deleteButton.setOnClickListener(v -> {
            closeWindow();
            MobclickAgent.onEvent(context, "ST66");
        });

        editWeightButton.setOnClickListener(v -> {
            closeWindow();
            callback.onClosed();
            MobclickAgent.onEvent(context, "ST67");
        });
    }

    /**
     * 显示绑定页面时调用，启动 scale sdk
       */
    public void showWindow() {
        // Arrow and edit icons are read from the theme each time the popup is shown, so a theme
        // change made while it was hidden takes effect.
        topArrow.setImageResource(ThemeManager.getInstance(context).getTopArrowRes());
        bottomArrow.setImageResource(ThemeManager.getInstance(context).getBottomArrowRes());
        editWeightButton.setImageResource(ThemeManager.getInstance(context).getEditWeightRes());
        showWeightImages(); // 显示（设置成visible）体脂数据的上下箭头
        weightText.setText("");
        weightText.setVisibility(View.INVISIBLE); // 先不显示体脂数据

        nameText.setText(context.getString(R.string.hello) + PrefsManager.getInstance(context).getUsername()); // 设置（Hello,XXX）中的用户名
        weightLayout.setVisibility(View.VISIBLE);
        heartRateLayout.setVisibility(View.GONE);
        try {
            // showStartTime starts the clock that reportDuration reads once a reading is accepted.
            durationSeconds = 0;
            showStartTime = System.currentTimeMillis();
            // A failure to show is printed, and the rest of the setup still runs.
            this.showAtLocation(this.contentView, Gravity.CENTER, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lists are emptied so history from an earlier session is not merged into this one.
        clearDataLists(); // bodyFatList 和 offlineWeightList 都 clear

        historyLoaded = false;
        // closeWindow always unregisters, so a reopened popup must register again here to get
        // Wi-Fi events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Logger.info("###gh00: showPopWindow()");

        // 仅在第一次显示时执行一次空的扫描和发现流程
        if (!MyApplication.debugMode) {
            // The flag is set before the adapter is checked, so the warm-up is not tried again
            // even when there is no adapter.
            MyApplication.debugMode = true;
            // 获取默认的 BluetoothAdapter
            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter() returns null on devices without Bluetooth, and these calls
            // are skipped then.
            if (mAdapter != null) {
                mAdapter.startLeScan(null); // 启动一个空的 scan
                mAdapter.stopLeScan(null); // 停止 scan
                // An ongoing discovery is cancelled first so the following start and cancel run
                // from an idle state.
                if (mAdapter.isDiscovering()) {
                    mAdapter.cancelDiscovery();
                }
                mAdapter.startDiscovery();
                mAdapter.cancelDiscovery();
            }
        }

        // Android 9 及以上延迟 500ms 后再启动测量
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (new Handler()).postDelayed(() -> {
                // On these versions startScaleSetup runs later on the looper of the thread that
                // called showWindow.
                startScaleSetup();
            }, 500);
        } else {
            // Below Android 9 the setup runs synchronously inside showWindow.
            startScaleSetup();
        }
    }

    /**
     * Shows the waiting state: both arrows visible and animated until a weight arrives.
     */
    public final void showWeightImages() {
        topArrow.setVisibility(View.VISIBLE);
        bottomArrow.setVisibility(View.VISIBLE);
        ViewAnimations.startTopArrowAnimation(topArrow); // 上箭头动画
        ViewAnimations.startBottomArrowAnimation(bottomArrow); // 下箭头动画
    }


    /**
     * Undoes showWeightImages. Animations are cleared before hiding, and it is called wherever a
     * weight value is put on screen.
     */
    public final void resetWeightImages() {
        topArrow.clearAnimation();
        bottomArrow.clearAnimation();
        bottomArrow.setVisibility(View.INVISIBLE);
        topArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * 创建历史数据回调对象 historyCallback。
     */
    public final HistoryCallback createHistoryCallback() {
        // Each record sent before the end flag is sorted by how many local users have a latest
        // weight within 2 kg. For example, a 60.0 kg record with users at 59.0 and 65.0 kg gives a
        // count of 1 and is kept for the 59.0 kg user. Users at 59.0 and 61.0 kg give 2, and no
        // user gives 0; in both cases the record goes to bodyFatList under a random uid.
        return new HistoryCallback() {
            @Override
            public void onHistoryData(BodyMeasurement measurement, boolean isFinished, String date) {
                DebugLog.debug("monitorHistoryData isEnd = " + isFinished);
                // 新增的数据
                if (!isFinished && measurement != null) {
                    DebugLog.debug("monitorHistoryData weightKg = " + measurement.getWeightKg() + " date = " + date);
                    historyLoaded = true;
                    List<UserInfo> localUsers = DbManager.queryUserInfosExcludingType2();
                    int count = 0;
                    String matchUid = null;

                    for (UserInfo user : localUsers) {
                        String uid = user.getUid();
                        double recentWeightKg = DbManager.getLatestWeight(uid);
                        // The bound is strict (< 2.0). The live path in onMeasurementData uses <=
                        // 2.0, so a difference of exactly 2 kg counts there but not here.
                        if (Math.abs(measurement.getWeightKg() - recentWeightKg) < 2.0D) {
                            ++count;
                        }

                        // matchUid takes the first user that raised the count to 1. If a second
                        // user matches later, the count becomes 2 and matchUid is ignored.
                        if (count == 1 && matchUid == null) {
                            matchUid = uid;
                        }
                    }

                    if (count == 1) {
                        WeightOfflineBean bean = new WeightOfflineBean(measurement, date, matchUid);
                        offlineWeightList.add(bean);
                    } else {
                        String uid = UUID.randomUUID().toString();
                        // The record's date string must match yyyy-MM-dd HH:mm:ss. The result is
                        // in milliseconds, which filterDuplicateBodyFat later divides by 1000.
                        long timeStamp = DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss").getTime();
                        BodyFat bodyFat = new BodyFat(measurement, timeStamp, uid, measurement.getHeartRate(), 0);
                        bodyFatList.add(bodyFat);
                    }
                } else if (isFinished) {
                    // Reached once, when the scale signals the end of its stored records. The
                    // measurement argument is not used on this path.
                    dismissCurrentDialog();
                    if (historyLoaded) {
                        // Recent stored records of the current user, passed with 10. Both filters
                        // treat them as known data to drop repeats against.
                        List<BodyFat> uidList = DbManager.queryRecentBodyFat(PrefsManager.getInstance().getUid(), 10);
                        ArrayList matchHistoryList;
                        if (offlineWeightList != null && !offlineWeightList.isEmpty()) {
                            matchHistoryList = filterOfflineHistory(offlineWeightList, uidList);
                            if (matchHistoryList != null && !matchHistoryList.isEmpty()) {
                                for (WeightOfflineBean bean : (ArrayList<WeightOfflineBean>) matchHistoryList) {
                                    // Each matched record that is not a repeat is saved straight
                                    // to its matched user, without a completion callback.
                                    BodyFatDataHelper.saveBodyFatForUser(context, bean.getPeopleGeneral(), userConfig, bean.getDate(), bean.getMatchUid(), null);
                                }
                            }
                        }

                        if (bodyFatList != null && !bodyFatList.isEmpty()) {
                            matchHistoryList = filterDuplicateBodyFat(bodyFatList, uidList);
                            if (matchHistoryList != null && !matchHistoryList.isEmpty()) {
                                // The popup closes, and the caller gets the unassigned records
                                // only if at least one survived the duplicate filter.
                                closeWindow();

                                if (callback != null) {
                                    callback.onHistorySaved(matchHistoryList);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Static, so the history callback can close a dialog that is not tied to this instance.
     */
    public static void dismissCurrentDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
    }

    /**
     * Works in two passes. The first walks the input from last to first and drops a record if it
     * shares its exact weight with the cached last reading less than 12 s away, or with any stored
     * record less than 4 s away. The second pass drops repeats inside the survivors. When the
     * stored list is null or empty, or the input is null, the input list itself is returned
     * unfiltered.
     */
    public final synchronized ArrayList<BodyFat> filterDuplicateBodyFat(ArrayList<BodyFat> list, List<BodyFat> uidHistoryData) {
        ArrayList<BodyFat> filteredList = new ArrayList<>();
        if (uidHistoryData != null && !uidHistoryData.isEmpty() && list != null) {
            int tag;
            for (int j = list.size() - 1; j < list.size() && j >= 0; --j) {
                BodyFat matchData = list.get(j);
                // Converted to seconds to match MeasureCache, which onMeasurementData fills with
                // epoch seconds.
                long currentMills = matchData.getTimeStamp() / 1000L;
                tag = 0;
                // Weights are compared with ==, so only an identical double counts as the same
                // weight.
                if (Math.abs(currentMills - MeasureCache.getLastTime()) < 12L && MeasureCache.getLastWeightKg() == matchData.getWeightKg()) {
                    tag = 1;
                    Logger.debug("dev_ filterMatchData 重复数据");
                } else {
                    Iterator<BodyFat> iterator = uidHistoryData.iterator();

                    while (iterator.hasNext()) {
                        BodyFat temp = iterator.next();
                        double lastWeightKg = temp.getWeightKg();
                        long lastTimeMills = temp.getTimeStamp() / 1000L;
                        Logger.debug("dev_ filterMatchHistory5 lastTimeMills = " + lastTimeMills + " currentMills = " + currentMills + " lastWeightKg = " + lastWeightKg + " currentKg = " + matchData.getWeightKg());
                        if (Math.abs(currentMills - lastTimeMills) < 4L && lastWeightKg == matchData.getWeightKg()) {
                            tag = 1;
                            Logger.debug("dev_ filterMatchHistory5 重复数据");
                        }
                    }
                }

                if (tag == 0) {
                    filteredList.add(matchData);
                    Logger.debug("dev_ filterMatchHistory5 add list");
                }
            }

            ArrayList<BodyFat> returnList = new ArrayList<>();

            // Walking filteredList backwards restores the input order. An entry is dropped when
            // one placed before it in filteredList, meaning later in the input, has the same
            // weight and a close timestamp, so the latest copy survives. For example, input [A at
            // 1000, B at 1002, both 60.0 kg] becomes filteredList [B, A]; A is dropped against B,
            // and [B] is returned.
            for (int n = filteredList.size() - 1; n < filteredList.size() && n >= 0; --n) {
                BodyFat bodyFatData = filteredList.get(n);
                long currentTimeMills = bodyFatData.getTimeStamp();
                double currentWeightKg = bodyFatData.getWeightKg();
                tag = 0;

                for (int k = 0; k < filteredList.size(); ++k) {
                    if (k < n) {
                        BodyFat next = filteredList.get(k);
                        long lastTimeMills = next.getTimeStamp();
                        double lastWeightKg = next.getWeightKg();
                        // Timestamps in this pass are not divided by 1000, so the 4 is in the raw
                        // unit of getTimeStamp().
                        if (Math.abs(lastTimeMills - currentTimeMills) < 4L && lastWeightKg == currentWeightKg) {
                            tag = 1;
                            Logger.debug("dev_ filterMatchHistory5 重复数据");
                        }
                    }
                }

                if (tag == 0) {
                    returnList.add(bodyFatData);
                }
            }

            return returnList;
        } else {
            return list;
        }
    }

    /**
     * Creates each list on first use and empties it otherwise. The history callback adds to both
     * without a null check, so this must run before records arrive.
     */
    public final void clearDataLists() {
        if (this.bodyFatList == null) {
            this.bodyFatList = new ArrayList<>();
        } else {
            this.bodyFatList.clear();
        }

        if (this.offlineWeightList == null) {
            this.offlineWeightList = new ArrayList<>();
        } else {
            this.offlineWeightList.clear();
        }
    }

    public long durationSeconds = 0L;
    public long showStartTime;
    public long showEndTime;

    /**
     * Runs each time the popup is shown. Preferences and bound addresses are re-read so the
     * controller reflects the current profile and devices.
     */
    public final void startScaleSetup() {
        userConfig = PrefsManager.getInstance(this.context); // 读取保存的配置信息
        loadDeviceAddresses(); // 读取数据库中已绑定的体脂秤设备地址
        int deviceType = userConfig.getScaleDeviceType(); // 0:bluetooth, 1:wifi
        switch (deviceType) {
            case 0:
                // 根据当前用户的身高、年龄、性别和用户组创建 PPUserModel
                PPUserModel.Builder modelBuilder = new PPUserModel.Builder();
                modelBuilder.c((int)userConfig.getHeight());
                modelBuilder.a(userConfig.getAge());
                modelBuilder.a(UserSexConverter.fromSexCode(userConfig.getSex()));

                // 设置用户组
                modelBuilder.b(userConfig.getGroup());

                PPUserModel userModel = modelBuilder.a();

                // The first call builds the controller with all listeners. Later calls take the
                // builder from the existing controller and set only the device list, options and
                // user model. If getBuilder returns null, the existing controller is kept as it
                // is.
                if (scaleManager == null) {
                    PpScaleController.Builder builder = new PpScaleController.Builder(this.context);
                    builder.setBleConnectCallbacks(createScaleListener());
                    builder.setBleOptions(createBleOptions());
                    builder.setDeviceList(mDeviceAddressList);
                    builder.setBleStateListener(createBleStateListener());
                    builder.setUserModel(userModel);
                    scaleManager = builder.build();
                } else {
                    PpScaleController.Builder builder = scaleManager.getBuilder();
                    if (builder != null) {
                        builder.setDeviceList(mDeviceAddressList);
                        builder.setBleOptions(createBleOptions());
                        builder.setUserModel(userModel);
                        scaleManager = builder.build();
                    }
                }
                // Both branches restart the controller. When there is no controller, the restart
                // does nothing.
                restartScaleWithDelay(); // 延迟1000ms重新绑定 scale sdk
                break;
            case 1:
                // For a Wi-Fi scale no controller is used. The popup only shows the waiting arrows
                // until onEvent delivers a reading.
                showWeightImages();
                weightText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 加载已绑定体脂秤设备的 address
     */
    public void loadDeviceAddresses() {
        // Cleared first so repeated setups do not pile up the same addresses.
        mDeviceAddressList.clear();
        List<DeviceInfo> deviceInfos = DbManager.loadAllDeviceInfo();
        for (int i = 0; i < deviceInfos.size(); i++) {
            DeviceInfo deviceInfo = deviceInfos.get(i);
            mDeviceAddressList.add(deviceInfo.getAddress());
        }
    }

    /**
     * Handles a Wi-Fi scale reading on the main thread. It shows the formatted weight and then
     * closes the popup, which also unregisters this subscriber, so only the first reading of a
     * session is shown.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(WifiSocketNormalDataBean normalDataBean) {
        if (normalDataBean != null) {
            LogUtils.d(new Object[]{"onEvent(WifiSocketNormalDataBean normalDataBean) normalDataBean=" + normalDataBean.toString()});
            this.resetWeightImages();
            this.weightText.setVisibility(View.VISIBLE);
            PrefsManager prefs = PrefsManager.getInstance(this.context);
            String weightStr = BodyFatDataHelper.formatWeightForScale(prefs, normalDataBean.getData().getWeightKg(), normalDataBean.getData().getScaleType());
            this.weightText.setText(weightStr);
            this.closeWindow();
        }
    }

    /**
     * Rebuilt on every setup, so a change of weight unit in the preferences reaches the scale the
     * next time the popup opens.
     */
    public final BleOptions createBleOptions() {
        BleOptions.Builder optionsBuilder = new BleOptions.Builder();
        optionsBuilder.setFeatures(BleOptions.ScaleFeatures.FEATURES_ALL);
        optionsBuilder.setUnitType(BodyFatDataHelper.getPPUnitType(userConfig));
        return optionsBuilder.build();
    }

    /**
     * The returned listener only logs changes and changes no state.
     */
    public BleStateListener createBleStateListener() {
        return new BleStateListener() {
            // 系统蓝牙开关状态回调
            @Override
            public void onSwitchStateChanged(PPBleSwitchState PPBleSwitchState) {
                // The parameter shares its type's name, so the enum constants are reached through
                // the parameter. This is valid Java for static members.
                if (PPBleSwitchState == PPBleSwitchState.PPBleSwitchStateOff) { // 系统蓝牙断开
                    DebugLog.error("系统蓝牙断开");
                } else if (PPBleSwitchState == PPBleSwitchState.PPBleSwitchStateOn) { // 系统蓝牙打开
                    DebugLog.debug("系统蓝牙打开");
                } else {
                    DebugLog.error("系统蓝牙异常");
                }
            }

            // 蓝牙设备工作状态回调
            @Override
            public void onWorkStateChanged(PPBleWorkState PPBleWorkState) {
                if (PPBleWorkState == com.norveto.ppscale.business.state.PPBleWorkState.PPBleWorkStateConnected) {
                    // 设备已连接
                    DebugLog.debug("设备已连接");
                } else if (PPBleWorkState == com.norveto.ppscale.business.state.PPBleWorkState.PPBleWorkStateConnecting) {
                    // 设备连接中
                    DebugLog.debug("设备连接中");
                } else if (PPBleWorkState == com.norveto.ppscale.business.state.PPBleWorkState.PPBleWorkStateDisconnected) {
                    // 设备已断开
                    DebugLog.debug("设备已断开");
                } else if (PPBleWorkState == com.norveto.ppscale.business.state.PPBleWorkState.PPBleWorkSearchTimeOut) {
                    DebugLog.debug("停止扫描");
                } else if (PPBleWorkState == com.norveto.ppscale.business.state.PPBleWorkState.PPBleStateSearchCanceled) {
                    DebugLog.debug("停止扫描");
                } else if (PPBleWorkState == com.norveto.ppscale.business.state.PPBleWorkState.PPBleWorkStateSearching) {
                    DebugLog.debug("扫描中");
                } else {
                    DebugLog.error("蓝牙状态异常");
                }
            }
        };
    }

    /**
     * 创建秤数据监听器
     */
    public final BleConnectCallbacks createScaleListener() {
        // 秤测量过程、锁定数据和历史数据都通过这里回调
        BleConnectCallbacks listenerRegistry = new BleConnectCallbacks();
        // On connection the popup switches to the weight view, stops the arrows and shows the
        // weight formatted for this scale.
        listenerRegistry.setScaleConnectListener(new ScaleConnectListener() {
            @Override
            public void onScaleConnected(BodyBaseModel bodyFatModel, PpDeviceModel info) {
                ScaleDataRecorder.record(bodyFatModel, info);
                weightLayout.setVisibility(View.VISIBLE);
                heartRateLayout.setVisibility(View.GONE);
                // 停止并隐藏上下箭头动画
                resetWeightImages();
                weightText.setVisibility(View.VISIBLE);

                DebugLog.debug("ScaleName = " + bodyFatModel.getScaleName());
                PrefsManager prefs = PrefsManager.getInstance(context);
                String weightStr = BodyFatDataHelper.formatWeightForScale(prefs, bodyFatModel.getWeightKg(), bodyFatModel.getScaleName());
                weightText.setText(weightStr);
            }
        });
        // Locked readings arrive here. A null reading is ignored.
        listenerRegistry.setScaleDataListener(new ScaleDataListener() {
            @Override
            public void onDataReceived(BodyMeasurement measurement, PpDeviceModel info) {
                if (measurement == null) {
                    return;
                }
                // With no bound device, the reading is taken as coming from a new scale.
                // saveDeviceInfo stores it and then calls onNewScaleFound, which passes the
                // reading to onMeasurementData only after the guide dialog.
                if (mDeviceAddressList.isEmpty()) { // 尚未绑定任何设备
                    if (!BodyFatDataHelper.hasSpecialScaleDevice()) {
                        // The device order is cleared only when none of the special scales is
                        // bound yet and this device's name is in that list.
                        if (DeviceConfig.ScaleNames.specialScales.indexOf(info.getName()) >= 0) {
                            MainInterfaceOrderManager.clearDeviceOrder();
                        }
                    }
                    saveDeviceInfo(measurement, info);
                } else {
                    onMeasurementData(measurement, info);
                }
            }
        });
        // One history callback per listener set. It reads and writes this popup's two record
        // lists.
        listenerRegistry.addHistoryCallback(this.createHistoryCallback()); // 历史数据回调
        return listenerRegistry;
    }

    /**
     * Same checks as the first pass of filterDuplicateBodyFat. Time comes from the record's date
     * string in epoch seconds. There is no second pass, so the result is in reverse input order.
     * With no stored history, or a null input, the input list itself is returned.
     */
    public final ArrayList<WeightOfflineBean> filterOfflineHistory(ArrayList<WeightOfflineBean> list, List<BodyFat> uidHistoryData) {
        ArrayList<WeightOfflineBean> filteredList = new ArrayList<>();
        if (uidHistoryData != null && !uidHistoryData.isEmpty() && list != null) {
            boolean tag;
            for (int j = list.size() - 1; j < list.size() && j >= 0; j--) {
                WeightOfflineBean matchData = list.get(j);
                long currentMills = DateUtils.toUnixSeconds(matchData.getDate());
                tag = false;
                if (Math.abs(currentMills - MeasureCache.getLastTime()) < 12L && MeasureCache.getLastWeightKg() == matchData.getPeopleGeneral().getWeightKg()) {
                    tag = true;
                    Logger.debug("dev_ filterHistory5 重复数据");
                } else {
                    Iterator<BodyFat> iterator = uidHistoryData.iterator();
                    while (iterator.hasNext()) {
                        BodyFat temp = iterator.next();
                        double lastWeightKg = temp.getWeightKg();
                        long lastTimeMills = temp.getTimeStamp() / 1000L;
                        Logger.debug("dev_ filterHistory5 lastTimeMills = " + lastTimeMills + " currentMills = " + currentMills + " lastWeightKg = " + lastWeightKg + " currentKg = " + matchData.getPeopleGeneral().getWeightKg());
                        if (Math.abs(currentMills - lastTimeMills) < 4L && lastWeightKg == matchData.getPeopleGeneral().getWeightKg()) {
                            tag = true;
                            Logger.debug("dev_ filterHistory5 重复数据");
                        }
                    }
                }

                if (!tag) {
                    filteredList.add(matchData);
                    Logger.debug("dev_ filterHistory5 add list");
                }
            }

            return filteredList;
        } else {
            return list;
        }
    }

    /**
     * Called for every locked reading from a bound scale, first while the heart rate is still
     * being measured and again when it has ended. Only the ended reading is processed and possibly
     * saved.
     */
    public final void onMeasurementData(BodyMeasurement measurement, PpDeviceModel info) {
        ScaleDataRecorder.record(measurement, info);

        DebugLog.debug("isEndHeartRate = " + measurement.isHeartRateEnded());

        DebugLog.debug("dev_  bodyFatModel = " + measurement.toString());
        // The heart-rate view shows while measuring, and the weight view shows once the heart rate
        // has ended.
        this.heartRateLayout.setVisibility(measurement.isHeartRateEnded() ? View.GONE : View.VISIBLE);
        this.weightLayout.setVisibility(measurement.isHeartRateEnded() ? View.VISIBLE : View.GONE);
        if (measurement.isHeartRateEnded()) { // 心率返回
            long currentTime = System.currentTimeMillis() / 1000L;

            // A reading counts as a repeat when it comes less than 4 s after the last accepted one
            // with identical weight and impedance. For example, an accepted reading at t=100 s and
            // an identical one at t=102 s is dropped; at t=104 s it would be accepted. A dropped
            // repeat only schedules a restart: 1000 ms here plus the 1000 ms inside
            // restartScaleWithDelay.
            if (this.lastMeasureData != null && currentTime - this.lastHeartRateTime < 4L && this.lastMeasureData.getWeightKg() == measurement.getWeightKg() && this.lastMeasureData.getImpedance() == measurement.getImpedance()) {
                Logger.debug("dev_ 在时间间隔内");
                (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restartScaleWithDelay();
                    }
                }, 1000L);
                return;
            } else {
                lastHeartRateTime = currentTime;
                // The cache holds seconds and kilograms. Both history filters compare against
                // these values.
                MeasureCache.save(lastHeartRateTime, measurement.getWeightKg());
                //两个返回之间间隔时长超过4秒钟
                lastMeasureData = measurement;
                lastScaleInfo = info;

                resetWeightImages();

                //显示体重
                weightText.setVisibility(View.VISIBLE);
                PrefsManager prefs = PrefsManager.getInstance(context);
                String weightStr = BodyFatDataHelper.formatWeightForScale(prefs, measurement.getWeightKg(), measurement.getScaleName());
                weightText.setText(weightStr);
                // An earlier count still running is cancelled so its result cannot assign this
                // session's data.
                if (dataSubscription != null && !dataSubscription.isDisposed()) {
                    dataSubscription.dispose();
                    dataSubscription = null;
                }

                float weightKg = userConfig.getWeight();
                double measuredWeight = measurement.getWeightKg();
                // Confirmation is needed when the profile weight is set and differs by more than 2
                // kg. For example, profile 70.0 and reading 67.5 give 2.5, so the dialog opens. A
                // profile weight of 0 skips this check.
                boolean needConfirm = weightKg != 0.0F && Math.abs(measuredWeight - (double) weightKg) > 2.0;
                if (needConfirm) {
                    showMeasureDialog(measurement);
                } else {
                    // User weights are read on an IO thread and the result is handled on the main
                    // thread. Two or more users within 2 kg open the dialog. Zero or one sends the
                    // reading to the current preference uid, even when the one match is another
                    // user.
                    dataSubscription = Observable.just(currentTime) // 发射本次测量时间
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .doOnNext(time -> { // 缓存测量时间和体重
                                MeasureCache.save(time, measurement.getWeightKg());
                            }).map(time -> DbManager.queryUserInfosExcludingType2()) // 读取本地用户列表
                            .map(users -> {
                                int count = 0;
                                Iterator<UserInfo> iterator = users.iterator();
                                while (iterator.hasNext()) {

                                    UserInfo userInfo = iterator.next();
                                    double recentWeight = DbManager.getLatestWeight(userInfo.getUid()); //获取某个用户上次的体重信息
                                    if (Math.abs(measuredWeight - recentWeight) <= 2.0D) {
                                        ++count;
                                    }
                                }

                                return count; //最近体重相差不超过2的用户个数
                            })
                            .observeOn(AndroidSchedulers.mainThread()) //在主线程处理结果
                            .subscribe(count -> {
                                if (count >= 2) {
                                    showMeasureDialog(measurement);
                                } else {
                                    // 发送测量到用户
                                    UserInfo userInfo = DbManager.getUserInfo(userConfig.getUid());
                                    sendMeasurementToUser(userInfo, measurement, info);
                                }
                            });
                }

                // 关闭弹窗
                closeWindow();
                MobclickAgent.onEvent(this.context, "ST63");
                //停止心率动画
                ((GifDrawable) this.heartRateGif.getDrawable()).stop();
                this.reportDuration();
            }
        } else { //心率没返回
            //正在测量心率
            Logger.debug("lockedData() 正在测量心率");
            // 播放心率动画
            ((GifDrawable) this.heartRateGif.getDrawable()).start();
        }

        Logger.debug("monitorLockData_End=" + System.currentTimeMillis());
    }

    /**
     * A new dialog is created only when none is showing. It receives sHandler, and WeakHandler
     * handles message 5001 carrying the chosen user and the reading.
     */
    public final void showMeasureDialog(BodyMeasurement measurement) {
        if (weightDialog == null || !weightDialog.isShowing()) {
            weightDialog = new MeasureResultDialog(context, sHandler, R.style.MyDialog, measurement);
            if (weightDialog != null && !weightDialog.isShowing()) {
                weightDialog.show();
            }
        }
    }

    /**
     * The address is added at once, so later readings go straight to onMeasurementData. The
     * context must be a FragmentActivity because of the cast. The reading itself is processed only
     * when the guide dialog calls back.
     */
    public final void onNewScaleFound(BodyMeasurement measurement, PpDeviceModel info) {
        // 添加了新的设备
        mDeviceAddressList.add(info.getAddress());
        FragmentActivity activity = (FragmentActivity) context;
        GuideDialogOptionFragmentKt.showGuideDialog(activity.getSupportFragmentManager(), dialog -> {
            onMeasurementData(measurement, info);
            return null;
        });

        MainInterfaceOrderManager.refreshOrder();
        EventBus.getDefault().post("EVENT_STRING_GET_DEVICES_SUCCESS");
    }

    /**
     * Does nothing when the reading or user is null. The test time is empty until a reading has
     * been accepted; otherwise it is lastHeartRateTime in seconds times 1000, formatted.
     */
    public final void sendMeasurementToUser(UserInfo userInfo, BodyMeasurement measurement, PpDeviceModel info) {
        if (measurement != null && userInfo != null) {
            String testTime = "";
            if (lastHeartRateTime > 0L) {
                testTime = DateUtils.formatDateTime(lastHeartRateTime * 1000L);
            }

            String currentUid = userInfo.getUid();
            if (currentUid.equals(userConfig.getUid())) {
                // For the signed-in user, the reading is recorded as it is. On completion the
                // curve refresh, upload flag, reading, ring tone and Wi-Fi hint events follow in
                // that order.
                BodyFatDataHelper.recordBodyFatForUser(this.context, measurement, this.userConfig, testTime, new callbackHolder() {
                    @Override
                    public void onComplete() {
                        Logger.debug("发送声音播放");
                        EventBus.getDefault().post("REFRESH_CURVE_DATA");
                        // as a manual entry does: the home tab sends this reading to the linked services
                        SpUtils.put(context, "upScale", true);
                        EventBus.getDefault().post(measurement);
                        EventBus.getDefault().post("EVENT_STRING_START_RING_TONE");
                        showConfigWifiHint(info);
                    }
                });
            } else { //for visitor user
                // For any other user, a new measurement is built from the same weight, impedance,
                // scale type and name with a PPUserModel from that user's height, age and sex. No
                // group is set here, unlike startScaleSetup.
                PPUserModel.Builder modelBuilder = new PPUserModel.Builder();
                modelBuilder.c((int) userInfo.getHeightCm());
                modelBuilder.a(userInfo.getAge());
                modelBuilder.a(UserSexConverter.fromSexCode(userInfo.getSex()));
                PPUserModel model = modelBuilder.a();
                BodyMeasurement bodyFatModelTemp = new BodyMeasurement(measurement.getWeightKg(), measurement.getImpedance(), measurement.getScaleType(), model, measurement.getScaleName());
                BodyFatDataHelper.saveBodyFatForUser(this.context, bodyFatModelTemp, this.userConfig, testTime, currentUid, new callbackHolder() {
                    @Override
                    public void onComplete() {
                        EventBus.getDefault().post("EVENT_STRING_START_RING_TONE");
                        EventBus.getDefault().post("FLAG_UPDATE_HOME_PAGER");
                        showConfigWifiHint(info);
                    }
                });
            }
        }
    }

    /**
     * Whole seconds from showWindow to the accepted reading. For example, showing at 10000 ms and
     * ending at 25500 ms gives 15. Locale.US keeps the digits ASCII in the event parameter.
     */
    public final void reportDuration() {
        showEndTime = System.currentTimeMillis();
        durationSeconds = (showEndTime - showStartTime) / 1000L;
        Map<String, String> params = new HashMap<>();
        params.put("duration", String.format(Locale.US, "%d", durationSeconds));
        MobclickAgent.onEvent(context, "ST64", params);
    }

    /**
     * Stores the device address before posting, so a receiver of the event can read it. A null
     * device sends no hint.
     */
    public final void showConfigWifiHint(final PpDeviceModel deviceInfo) {
        if (deviceInfo != null) {
            WifiConfig.setDeviceAddress(deviceInfo.getAddress());
            EventBus.getDefault().post("EVENT_STRING_SHOW_CONFIG_WIFI_HINT");
        }
    }

    /**
     * Builds the local record for a newly seen scale. When signed in and online, it first uploads
     * a one-item JSON array. Flag 1 is set only when the response parses with code 200; otherwise
     * flag 0. On every path the record is saved and onNewScaleFound runs, so binding never waits
     * on the network.
     */
    public final void saveDeviceInfo(BodyMeasurement measurement, PpDeviceModel info) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setUid(userConfig.getUid());
        deviceInfo.setCreateTime(DateUtils.currentTimeMillis() + "");
        deviceInfo.setEmail(userConfig.getEmail());
        deviceInfo.setName(info.getName());
        deviceInfo.setScaleType(info.getScaleType());
        deviceInfo.setAddress(info.getAddress());
        if (userConfig.isLoggedIn() && NetworkUtils.isNetworkAvailable(context)) {
            DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
            deviceInfoEntity.setUid(userConfig.getUid());
            deviceInfoEntity.setCreateTime(deviceInfo.getCreateTime());
            deviceInfoEntity.setEmail(userConfig.getEmail());
            deviceInfoEntity.setScaleType(info.getScaleType());
            deviceInfoEntity.setAddress(info.getAddress());
            deviceInfoEntity.setName(info.getName());
            List<DeviceInfoEntity> deviceInfoEntitys = new ArrayList<>();
            deviceInfoEntitys.add(deviceInfoEntity);
            String json = MyApplication.getGson().toJson(deviceInfoEntitys);
            ApiService.getInstance().bindDevice(json, context, new TextResponseParser() {
                @Override
                public void onError(AsyncResult<String> response) {
                    super.onError(response);
                    Logger.info("*****response-->" + response.getError().getMessage());
                    deviceInfo.setFlag(0);
                    DbManager.saveDeviceInfo(deviceInfo);
                    onNewScaleFound(measurement, info);
                }

                @Override
                public void onSuccess(AsyncResult<String> response) {
                    ComMsgCode comMsgCode = MyApplication.getGson().fromJson(response.getValue(), ComMsgCode.class);
                    Logger.info("*****comMsgCode-->" + comMsgCode);
                    if (comMsgCode != null && comMsgCode.getCode() == 200) {
                        deviceInfo.setFlag(1);
                    } else {
                        deviceInfo.setFlag(0);
                    }

                    DbManager.saveDeviceInfo(deviceInfo);
                    onNewScaleFound(measurement, info);
                }
            });
        } else {
            deviceInfo.setFlag(0);
            DbManager.saveDeviceInfo(deviceInfo);
            onNewScaleFound(measurement, info);
        }
    }

    /**
     * 延迟1000ms重新绑定 scale sdk
     */
    public final void restartScaleWithDelay() {
        if (scaleManager != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    scaleManager.stop(); // 关闭 scale service
                    scaleManager.start(); // 启动 scale manager 的 scale service
                    scaleManager.startSearch();
                }
            }, 1000);
        }
    }

    /**
     * 关闭绑定页面时调用：取消scale sdk 的绑定。
     */
    public void closeWindow() {
        try {
            // 判断 PopupWindow 是否显示。
            if (this.isShowing()) {
                this.dismiss();
                scaleManager.stop(); // 关闭整个秤管理服务，断开连接、断开扫描等一些服务
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregistering happens on every close, even repeated ones. showWindow registers again,
        // so a reopened popup receives events.
        EventBus.getDefault().unregister(BindScalePopup.this);
    }

    /**
     * onClosed is called only by the edit-weight button. onHistorySaved receives unassigned
     * history records that survived filterDuplicateBodyFat.
     */
    public interface ScaleCallback {
        void onClosed();

        void onHistorySaved(List<BodyFat> list);
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a closed popup in memory. The
     * no-argument Handler constructor binds it to the looper of the thread that constructed the
     * popup.
     */
    public static class WeakHandler extends Handler {
        public final WeakReference<BindScalePopup> mActivity;

        public WeakHandler(BindScalePopup activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindScalePopup activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 5001: // MSG_WIFI_SELECTED_USER
                        // The message object must be an array of a UserInfo followed by a
                        // BodyMeasurement. A null array is skipped, but the warning is still
                        // logged.
                        Object[] objArr = (Object[]) msg.obj;
                        if (objArr != null) {
                            UserInfo userInfo = (UserInfo) objArr[0];
                            BodyMeasurement bodyFatModel = (BodyMeasurement) objArr[1];
                            // The device is taken from the last accepted reading, because the
                            // message carries only the user and the measurement.
                            PpDeviceModel deviceInfo = activity.lastScaleInfo;

                            // 发送测量到用户
                            activity.sendMeasurementToUser(userInfo, bodyFatModel, deviceInfo);

                        }

                        Logger.warn("###WifiDataClaimActivity: received MSG_WIFI_SELECTED_USER ");

                        break;
                }
            }
        }
    }

}
