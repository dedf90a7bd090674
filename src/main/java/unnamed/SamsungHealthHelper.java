/*
 * Connects to Samsung Health when its app is found, asks for write permission on the weight data
 * type, and inserts weight and body-composition records. The constructor initializes the service,
 * connects the store and creates the resolver. The store reports back through onConnected,
 * onConnectionFailed and onDisconnected on this object. All state sits in static fields, so the
 * static helpers rely on a constructed instance having set appContext, activity, connector and
 * dataResolver first. onConnected sets connectState to 1000, which ensureHealthPermission
 * requires, and the outcome of a permission request is saved to the stored switch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dornenex.istep.R;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SamsungHealthHelper implements HealthDataStore.ConnectionListener {
    /**
     * Stays null when the app was not detected at construction; disconnectConnector checks for
     * that.
     */
    public static HealthDataStore connector;
    public static Context appContext;
    /**
     * Set to 1000 only by onConnected; onDisconnected leaves it unchanged.
     */
    public static int connectState;
    public static HealthDataService sdkHelper;
    public static HealthDataResolver dataResolver;
    /**
     * Written by requestWeightPermission and read by requestHealthPermission, so the check must
     * run before the request.
     */
    public static HealthPermissionManager.PermissionKey weightPermission;
    public static HealthPermissionManager permissionManager;
    public static Map<HealthPermissionManager.PermissionKey, Boolean> permissionResults;
    public static Activity activity;

    public SamsungHealthHelper(Context context, Activity mainActivity) {
        appContext = context;
        activity = mainActivity;

        // Service, store and resolver are created only when the app is detected; otherwise the
        // static fields keep their earlier values.
        if (isHealthAppInstalled(appContext)) {
            sdkHelper = new HealthDataService();
            sdkHelper.initialize(appContext);
            connector = new HealthDataStore(appContext, this);
            // The connection outcome arrives through onConnected or onConnectionFailed on this
            // instance, which was passed to the store as its listener.
            connector.connectService();
            dataResolver = new HealthDataResolver(connector, null); //初始化数据分解器
        }
    }

    /**
     * 检查三星健康是否安装
     */
    public static boolean isHealthAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        // Collects every package's display label, then scans the list; the first exact match
        // returns true, and no match or an empty package list returns false.
        List<HashMap<String, String>> appList = new ArrayList<HashMap<String, String>>();
        for (PackageInfo prgInfo : installedPackages) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("appNameKey", prgInfo.applicationInfo.loadLabel(pm).toString());
            appList.add(map);
        }
        for (int i = 0; i < appList.size(); i++) {
            // The label is compared exactly against the Chinese app name, so a device that shows
            // the label in another language yields false.
            if (appList.get(i).get("appNameKey").equals("三星健康")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 去获取、初始化应用连接三星平台
     */
    public static void ensureHealthPermission() {
        if (isHealthAppInstalled(appContext)) {
            // Without connectState 1000 the method does nothing and shows no message.
            if (connectState == 1000) {
                // 申请写入权限
                if (!requestWeightPermission()) {
                    requestHealthPermission();
                } else {
                    requestHealthPermission();
                }
            }
        } else {
            //三星健康没有安装
            ToastUtil.showToast(appContext, appContext.getString(R.string.msg_req_install));
        }
    }

    // 获取全局context
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取系统时间
     */
    public static long getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; March logs as 3.
        DebugLog.log(" 年" + cal.get(Calendar.YEAR) + " 月" + (cal.get(Calendar.MONTH) + 1) + " 日" + cal.get(Calendar.DATE) + " 时" + cal.get(Calendar.HOUR_OF_DAY) + " 分" + cal.get(Calendar.MINUTE));
        return cal.getTimeInMillis();
    }

    /**
     * 检查体重写入权限是否已获取
     */
    public static boolean requestWeightPermission() {
        try {
            // Any exception from building the key or manager, or from the query, is printed and
            // yields false.
            weightPermission = new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE); //体重写入权限
            permissionManager = new HealthPermissionManager(connector); //初始化权限管理器

            //检查权限是否已获取
            permissionResults = permissionManager.isPermissionAcquired(Collections.singleton(weightPermission));
            // If the key is missing, get returns null and unboxing throws NullPointerException;
            // the catch below then returns false.
            if (permissionResults.get(weightPermission)) { // 判断权限是否允许
                return permissionResults.get(weightPermission);
            } else {
                DebugLog.log("权限请求失败");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Dereferences permissionManager and uses weightPermission, so requestWeightPermission must
     * have set both first; a null permissionManager throws NullPointerException here.
     */
    public static void requestHealthPermission() {
        //请求权限
        permissionManager.requestPermissions(Collections.singleton(weightPermission), activity).setResultListener(new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {
            @Override
            public void onResult(HealthPermissionManager.PermissionResult result) {
                DebugLog.log("权限成功回调");
                Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();
                //包含false,说明权限获取失败,包含true说明权限获取成功
                if (resultMap.containsValue(Boolean.FALSE)) {
                    PrefsManager.getInstance(getAppContext()).setSamsungHealthSwitch(false);
                } else {
                    PrefsManager.getInstance(getAppContext()).setSamsungHealthSwitch(true);
                }
            }
        });
    }

    /**
     * 主动断开与三星健康的连接
     */
    public void disconnectConnector() {
        if (connector != null) {
            connector.disconnectService();
        }
    }

    @Override
    public void onConnected() {
        Logger.log("连接成功");
        connectState = 1000; //标记为已连接
        boolean samsungHealthSwitch = PrefsManager.getInstance(appContext).isSamsungHealthSwitch();
        // The permission flow runs only while the stored switch is off; after a granted request
        // the switch is true and later connections skip it.
        if (!samsungHealthSwitch) {
            ensureHealthPermission();// 是否安装三星健康，各种权限获取
        }
    }

    /**
     * 当有异常时，告知用户当前状态，以便下一步处理
     */
    @Override
    public void onConnectionFailed(HealthConnectionErrorResult connectionResult) {
        Logger.log("连接失败");
        // Each listed code shows its own string resource, and any other code falls back to
        // msg_req_available.
        switch (connectionResult.getErrorCode()) {
            case 2:
                ToastUtil.showToast(appContext, appContext.getString(R.string.msg_req_install));
                break;

            case 4:
                ToastUtil.showToast(appContext, appContext.getString(R.string.msg_req_upgrade));
                break;

            case 6:
                ToastUtil.showToast(appContext, appContext.getString(R.string.msg_req_enable));
                break;

            case 9:
                ToastUtil.showToast(appContext, appContext.getString(R.string.msg_req_agree));
                break;

            default:
                ToastUtil.showToast(appContext, appContext.getString(R.string.msg_req_available));
                break;
        }
    }

    /**
     * 断开连接时回调
     */
    @Override
    public void onDisconnected() {
        Logger.log("断开连接");
    }

    /**
     * 保存体脂数据
     */
    public static void saveWeight(double weight,
                                  double fat, double muscle, int bmr, double bodyAge, SamsungHealthCallback callback) {

        //定义一个请求
        HealthDataResolver.InsertRequest.Builder insertRequestBuilder = new HealthDataResolver.InsertRequest.Builder();
        insertRequestBuilder.setDataType("com.samsung.health.weight");
        HealthDataResolver.InsertRequest insertRequest = insertRequestBuilder.build();
        // The local device's UUID becomes the record's source; if setting it throws, the error is
        // printed and the record is inserted without a source.
        HealthDevice device = new HealthDeviceManager(connector).getLocalDevice(); //单一健康设备
        HealthData healthData = new HealthData();
        healthData.putDouble("weight", weight);
        // The body-composition fields are written only when fat, muscle and bmr are all positive;
        // fat 20.5 with muscle 0 stores weight alone.
        if (fat > 0 && muscle > 0 && bmr > 0) {
            //肥胖率
            healthData.putDouble("body_fat", fat);
            //肌肉总量
            healthData.putDouble("muscle_mass", muscle);
            //代谢量
            healthData.putInt("basal_metabolic_rate", bmr);
        }
        try {
            healthData.setSourceDevice(device.getUuid());  //设置数据来源设备
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取当前时间（毫秒）
        long nowTime = getCurrentTime();
        healthData.putLong("start_time", nowTime); //当前时间，表示数据插入的时间
        // TimeZone.getOffset gives the zone's offset in milliseconds at that instant, daylight
        // saving included; UTC+8 gives 28800000.
        healthData.putLong("time_offset", (long) TimeZone.getDefault().getOffset(getCurrentTime()));
        insertRequest.addHealthData(healthData);
        //权限检查
        if (requestWeightPermission()) {
            dataResolver.insert(insertRequest).setResultListener(new HealthResultHolder.ResultListener<HealthResultHolder.BaseResult>() {
                @Override
                public void onResult(HealthResultHolder.BaseResult result) {
                    // The callback receives every status; status 1 means the insert succeeded.
                    if (result.getStatus() == 1) {
                        Logger.log("HealthResultHolderWeight:" + "请求状态：" + result.getStatus() + "返回的参数：" + result.getCount());
                    } else {
                        Logger.log("HealthResultHolderWeight:" + "请求失败，状态：" + result.getStatus());
                    }
                    if (callback != null) {
                        callback.onResult(result.getStatus());
                    }
                }
            });
        } else {
            Logger.log("HealthResultHolderWeight:" + "没有体重写入权限");
            if (callback != null) {
                callback.onResult(HealthResultHolder.BaseResult.STATUS_FAILED);
            }
        }
    }
}
