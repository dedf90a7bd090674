/*
 * Drives BLE scale discovery and connection. searchDevices marks a search as started and asks
 * BluetoothHelper to scan with a request from buildSearchRequest, passing this object as the
 * result listener. Each result is handed to a single-thread executor, filtered by the bound MAC
 * list or by supported names, then passed to handleDevice. handleDevice either connects at once
 * through ScaleClient or hands the device to DeviceConnector, whose callback starts the connection
 * later. The flags searching, scanning and connecting are shared between that executor, Bluetooth
 * callbacks and the connect listener, and configure must run before results arrive because
 * filtering and handleDevice read options and boundMacs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.norveto.ppscale.business.ble.BleOptions;
import com.norveto.ppscale.business.state.PPBleSwitchState;
import com.norveto.ppscale.business.state.PPBleWorkState;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * BLE扫描管理类
 * 
 * 该类负责管理BLE扫描操作，包括：
 * 1. 启动/停止扫描
 * 2. 处理扫描结果
 * 3. 设备连接
 * 4. 扫描类型判断（设备名/MAC）
 * 
 * 单例模式，通过getInstance获取实例
 */
public class BleSearchManager
implements SearchController, SearchResultListener{

    /**
     * 是否正在连接设备
     */
    public boolean connecting = false;

    /**
     * 扫描超时时间，单位毫秒（300秒）
     */
    public static int searchTimeout = 300 * 1000;
    /**
     * 蓝牙管理器,核心处理类，监听蓝牙状态，开启扫描
     */
    public BluetoothHelper bluetooth;

    /**
     * 单例实例
     * volatile关键字确保多线程下的可见性
     */
    public volatile static BleSearchManager instance = null;

    /**
     * 扫描状态监听器
     */
    public BleStateListener callback;

    /**
     * 已绑定的设备MAC列表
     */
    public List<String> boundMacs;

    /**
     * 是否正在扫描
     */
    public boolean searching = false;

    /**
     * 秤客户端
     */
    public ScaleClient scaleClient;

    /**
     * 是否按名称扫描
     * 如果未绑定设备MAC，则按名称扫描
     */
    public boolean scanByName;

    /**
     * BLE配置
     */
    public BleOptions options;

    /**
     * 设备连接器
     */
    public DeviceConnector connector;

    /**
     * 是否处理扫描结果
     * 开始连接时置为false
     */
    public volatile boolean scanning = true;

    /**
     * 连接监听器
     */
    public ScaleClient.ConnectListener connectListener = new ScaleClient.ConnectListener() {
        @Override
        public void onConnectStart() {
            // While this is false, handleDevice drops results. The next search sets it back to
            // true.
            scanning = false;
        }

        @Override
        public void onConnectFailed() {
            // connecting is true only between markConnecting and onConnectFinished, so a failure
            // during that window restarts the search while any other failure disconnects.
            if (connecting) {
                BleLogger.info("connect fail retry search");
                // false is passed on as fromSwitch to connector.startSearch, and onSearchStarted
                // inside searchDevices sets scanning back to true.
                searchDevices(false);
            } else {
                BleLogger.info("stop wifi config diconnect");
                disconnect();
            }
        }

        @Override
        public void onConnectEnd() {
            // Clearing connecting here means a later onConnectFailed disconnects instead of
            // searching again.
            onConnectFinished();
        }

    };

    /**
     * 工作线程池
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 构造函数
     * 初始化设备连接器和蓝牙
     *
     * @param context 应用上下文
     */
    public BleSearchManager(Context context) {
        // 初始化设备连接器
        connector = DeviceConnector.getInstance();
        // 获取客户端实例
        scaleClient = ScaleClientProvider.get();
        // 初始化蓝牙
        init(context);
    }

    /**
     * 获取单例实例
     * 使用双重检查锁定实现线程安全的单例
     *
     * @param context 应用上下文
     * @return BleSearchManager实例
     */
    public static BleSearchManager getInstance(Context context) {
        // Double-checked locking: the volatile instance lets other threads see a fully built
        // object, and the context argument only matters on the very first call, because later
        // calls return the existing instance and ignore it.
        if (instance == null) {
            synchronized (BleSearchManager.class) {
                if (instance == null) {
                    instance = new BleSearchManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 构建扫描请求
     * 根据Android版本配置不同的扫描参数
     *
     * @param duration 扫描时长(毫秒)
     * @return SearchRequest扫描请求
     */
    public final SearchRequest buildSearchRequest(int duration) {
        // 低版本Android使用固定参数扫描
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the duration argument is ignored, and the fixed values 1000 and 1000
            // are passed to the builder instead.
            SearchRequest.Builder builder = new SearchRequest.Builder();
            builder.a(1000, 1000);
            return builder.build();
        }
        // 高版本Android按指定时长扫描
        SearchRequest.Builder builder = new SearchRequest.Builder();
        // From searchDevices the duration is always searchTimeout, so 300 * 1000 = 300000 ms.
        builder.a(duration);
        return builder.build();
    }

    /**
     * 重启扫描
     */
    @Override
    public void restartSearch() {
        // Routing through onSwitchChanged means the restart only scans when Bluetooth is enabled;
        // otherwise an enable request is made and no search starts.
        onSwitchChanged(false);
    }

    /**
     * 初始化蓝牙
     *
     * @param context 应用上下文
     */
    public final void init(Context context) {
        // 创建蓝牙实例
        bluetooth = new BluetoothHelper(context.getApplicationContext());
        // 设置蓝牙实例
        setBluetooth(bluetooth);
        // 注册蓝牙状态监听
        bluetooth.addStateListener(
                new BluetoothStateListener() {
                    @Override
                    public void onStateChanged(boolean isOpen) {
                        // State changes are only forwarded once configure has set callback; before
                        // that even scaleClient.setScanning(false) is skipped.
                        if (callback != null) {
                            // 蓝牙状态改变时，通知状态监听器
                            scaleClient.setScanning(false);
                            callback.onSwitchStateChanged(
                                    isOpen ? PPBleSwitchState.PPBleSwitchStateOn : PPBleSwitchState.PPBleSwitchStateOff);
                        }
                    }
                });
    }

    /**
     * 配置扫描参数
     * 
     * @param builder 扫描配置
     *                包含绑定的MAC地址列表
     */
    @Override
    public void configure(PpScaleController.Builder builder) {
        // configure replaces the fields that onSearchResult and handleDevice read on the executor
        // thread, so it should run before searching starts.
        boundMacs = builder.macList;
        options = builder.options;
        callback = builder.stateListener;
        scaleClient.setStateListener(callback);
        connector.setSearchWindow(builder.searchWindow, builder.bluetooth);
        scaleClient.setBluetooth(builder.bluetooth);
    }

    /**
     * 处理扫描结果
     *
     * @param result 扫描到的设备
     */
    @Override
    public void onSearchResult(final SearchResult result) {
        // Results are processed one at a time in arrival order on the single worker thread, while
        // the flags they check are written from other threads.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(result != null) {
                    BleLogger.info("bind searchResult deviceName 111 = " + result.getName() + " deviceMac = " + result.getAddress()+" byte = " + ByteUtils.toHex(result.scanRecord));

                    // Results that arrive after onSearchCanceled or onSearchTimeout have cleared
                    // searching are dropped.
                    if (!searching) return;

                    // 更新扫描类型
                    scanByName = (boundMacs == null || boundMacs.isEmpty());

                    String deviceName = result.getName();
                    // 如果设备名称为空，则尝试从广播数据中获取
                    if(TextUtils.isEmpty(deviceName) || deviceName.equals("NULL") ){
                        ScaleAdvertisement advertisement = AdvertisementParser.parse(result.scanRecord);
                        if(advertisement != null ){
                            deviceName = advertisement.getName();
                        }
                    }

                    // 根据扫描类型过滤设备
                    if (scanByName) {
                        // A null or empty boundMacs list switches to name mode, where the resolved
                        // name must be in the supported set for options.c() and options.a(); in
                        // MAC mode only an exact address match passes.
                        BleLogger.info("bind searchResult deviceName = " + result.getName() + " deviceMac = " + result.getAddress()+" byte = " + ByteUtils.toHex(result.scanRecord));
                        BleLogger.info("bind searchResult name = " + deviceName + " deviceAdress = " + result.getAddress());
                        // 按名称扫描
                        if (!ScaleNames.getSupportedNames(options.c(), options.a()).contains(deviceName))
                            return;
                    } else {
                        // 按MAC扫描
                        if (!boundMacs.contains(result.getAddress()))
                            return;
                    }
                    // 处理扫描到的设备
                    handleDevice(result, deviceName);

                }
            }
        });
    }

    /**
     * 处理扫描到的设备
     *
     * @param result 扫描到的设备
     * @param deviceName 设备名称
     */
    public final void handleDevice(SearchResult result, String deviceName) {
        // scanning turns false in onConnectStart and back to true only in onSearchStarted, so
        // results still queued once a connection starts are discarded.
        if (!scanning) return;

        BleLogger.info("searchResult deviceName = " + deviceName + " deviceMac = " + result.getAddress() + ByteUtils.toHex(result.scanRecord));

        // Order matters: special names are tested first, then unit names, then Registry.LIST, and
        // anything else counts as unknown; only branches that do not return reach connectDevice at
        // the end.
        if(ScaleNameMatcher.isSpecialName(ScaleNames.normalize(deviceName))){
            // With FEATURES_BMDJ, an unbound device is reported as unknown and given a connect
            // callback, while a bound one connects directly without DeviceConnector.
            if(options.c() == BleOptions.ScaleFeatures.FEATURES_BMDJ){
                if(boundMacs == null || !boundMacs.contains(result.getAddress())){
                    connector.onUnknownDevice(result.scanRecord, result.getAddress(), deviceName);
                    connectDevice(result);
                    BleLogger.warn(" Please bind the device first about BMDJ Scale");
                    return;
                }
                scaleClient.setOptions(options);
                scaleClient.connect(result, connectListener);
                return;
            }
            // A special name without FEATURES_BMDJ goes to the connector and falls through to
            // connectDevice.
            connector.onUnknownDevice(result.scanRecord, result.getAddress(), deviceName);
        }else if(ScaleNameMatcher.isUnitName(ScaleNames.normalize(deviceName))) {
            // A non-empty options.f() makes a unit-name device connect directly; this is the only
            // path here that calls markConnecting, which enables the retry in onConnectFailed.
            if(options != null && !TextUtils.isEmpty(options.f())){
                if (ScaleClientProvider.get().hasConnectedDevice()) {
                    BleLogger.warn("ppScale_ Device is connected");
                    return;
                }
                markConnecting();
                // The normalized name is written into options before they are given to the client,
                // so the connection uses it.
                options.a(ScaleNames.normalize(deviceName));
                scaleClient.setOptions(options);
                scaleClient.connect(result, connectListener);
                return;
            }else {
                // options.e() selects the route: 1 connects directly, while 0 or any other value
                // reports the device as unknown and falls through to connectDevice.
                if (options.e() == 0){
                    connector.onUnknownDevice(result.scanRecord, result.getAddress(), deviceName);
                }else if (options.e() == 1){
                    if (ScaleClientProvider.get().hasConnectedDevice()) {
                        BleLogger.warn("ppScale_ Device is connected");
                        return;
                    }
                    options.a(ScaleNames.normalize(deviceName));
                    scaleClient.setOptions(options);
                    scaleClient.connect(result, connectListener);
                    return;
                }else {
                    connector.onUnknownDevice(result.scanRecord, result.getAddress(), deviceName);
                }
            }
        }else if (ScaleNames.Registry.LIST.contains(deviceName)) {
            if (ScaleClientProvider.get().hasConnectedDevice()) {
                BleLogger.warn("ppScale_ Device is connected");
                return;
            }
            options.a(ScaleNames.normalize(deviceName));
            scaleClient.setOptions(options);
            scaleClient.connect(result, connectListener);
            return;
        }else{
            connector.onUnknownDevice(result.scanRecord, result.getAddress(), deviceName);
        }

        // Registers a callback that captures this result; the actual connect happens only when the
        // connector calls onDeviceTypeFound.
        connectDevice(result);
    }

    /**
     * 设置目标名称
     *
     * @param name 目标名称
     */
    @Override
    public void setTargetName(String name) {
        scaleClient.setTargetName(name);
    }

    /**
     * 移除目标名称
     * 
     * @param name 要移除的名称
     */
    @Override
    public void removeTargetName(String name) {
        scaleClient.removeTargetName(name);
    }

    /**
     * 设置蓝牙管理器
     * 
     * @param bluetooth 蓝牙管理器实例
     */
    public final void setBluetooth(BluetoothHelper bluetooth) {
        this.bluetooth = bluetooth;
        this.scaleClient.setBluetooth(bluetooth);
    }

    /**
     * 蓝牙开关状态改变回调
     * 蓝牙可用时开始扫描
     * 
     * @param open 是否打开蓝牙
     */
    @Override
    public void onSwitchChanged(boolean open) {
        // When Bluetooth is off, hasBluetoothAvailable requests enabling and returns false, so
        // nothing is searched on this call.
        if (hasBluetoothAvailable())
            searchDevices(open);
    }

    /**
     * 停止扫描
     * 停止蓝牙扫描过程
     */
    @Override
    public void cancelScan() {
        // Only the helper's search is stopped; the searching and scanning flags are not changed
        // here.
        getBluetoothHelper().stopSearch();
    }

    /**
     * 开始扫描
     * 已连接设备时先断开，延迟后再扫描
     *
     * @param fromSwitch 是否从开关触发
     */
    public final void searchDevices(final boolean fromSwitch) {

        // 通知扫描开始
        onSearchStarted();

        // onSearchStarted has already run, so searching is true even during the 1500 ms wait on
        // the main looper that follows cancelConnect when a device is connected.
        if(!scaleClient.hasConnectedDevice()){
            BleLogger.warn("ppScale_ Device is not connected About to search");
            connector.startSearch(fromSwitch);
            // 调用SDK开始扫描
            bluetooth.search(buildSearchRequest(searchTimeout), this);
        }else {
            BleLogger.warn("ppScale_ Device is connected About to disconnect");
            scaleClient.cancelConnect();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 开始扫描设备
                    connector.startSearch(fromSwitch);
                    // 调用SDK开始扫描
                    bluetooth.search(buildSearchRequest(searchTimeout), BleSearchManager.this);
                }
            },1500);
        }

    }

    /**
     * 设置连接回调
     *
     * @param result 扫描到的设备
     */
    public final void connectDevice(final SearchResult result) {
        connector.setConnectCallback(new ConnectCallback() {
            @Override
            public void onCancel() {
                scaleClient.stop();
            }

            @Override
            public void onDeviceTypeFound(int deviceType) {
                // The null check only guards the log line; options and connect still run with the
                // captured result.
                if(result != null){
                    BleLogger.info("start connect device mac = " + result.getAddress() + " deviceType = " + deviceType);
                }
                // 更新设备类型
                options.a(deviceType);
                // 设置客户端选项
                scaleClient.setOptions(options);
                // 连接设备
                scaleClient.connect(result, connectListener);
            }

            @Override
            public void onDisconnectRequested() {
                // 断开连接
                scaleClient.disconnect();
            }

            @Override
            public void onComplete() {
                // 连接完成时处理
                onConnectFinished();
            }
        });
    }

    /**
     * 扫描取消回调
     * 更新状态并通知监听器
     */
    @Override
    public void onSearchCanceled() {
        // Clearing searching makes the early return in onSearchResult drop any late results.
        searching = false;
        if (callback != null)
            callback.onWorkStateChanged(PPBleWorkState.PPBleStateSearchCanceled);
    }

    /**
     * 扫描超时回调
     * 更新状态并通知监听器
     */
    @Override
    public void onSearchTimeout() {
        // Same flag effect as a cancel; only the reported work state differs.
        searching = false;
        if (callback != null)
            callback.onWorkStateChanged(PPBleWorkState.PPBleWorkSearchTimeOut);
    }

    /**
     * 扫描开始回调
     * 更新状态并通知监听器
     */
    @Override
    public void onSearchStarted() {
        // Setting scanning here re-enables handleDevice after a connection attempt had turned it
        // off.
        searching = true;
        scanning = true;
        if (callback != null)
            callback.onWorkStateChanged(PPBleWorkState.PPBleWorkStateSearching);
    }

    /**
     * 暂停回调
     * 暂停客户端操作
     */
    @Override
    public void onPause() {
        scaleClient.onPause();
    }

    /**
     * 停止回调
     * 停止客户端操作
     */
    @Override
    public void onStop() {
        scaleClient.onStop();
    }

    /**
     * 断开连接回调
     * 断开客户端连接
     */
    @Override
    public void onDisconnect() {
        scaleClient.onDisconnect();
    }

    /**
     * 重置回调
     * 重置客户端状态
     */
    @Override
    public void onReset() {
        scaleClient.onReset();
    }

    /**
     * 检查是否已连接
     * 
     * @return 是否已连接
     */
    @Override
    public boolean isConnected() {
        return scaleClient.isConnected();
    }

    /**
     * 连接完成回调
     * 重置连接状态
     */
    @Override
    public void onConnectFinished() {
        // Reached from both onConnectEnd and the connector's onComplete.
        connecting = false;
    }

    /**
     * 断开连接
     * 断开当前连接
     */
    @Override
    public void disconnect() {
        BleLogger.info("disConnect");
        scaleClient.disconnect();
    }

    /**
     * 获取蓝牙管理器
     * 
     * @return 蓝牙管理器实例
     */
    public BluetoothHelper getBluetoothHelper() {
        return bluetooth;
    }

    /**
     * 标记为正在连接
     * 设置连接状态
     */
    public void markConnecting() {
        connecting = true;
    }

    /**
     * 检查蓝牙是否可用
     * 如果不可用，请求启用
     * 
     * @return 蓝牙是否可用
     */
    public final boolean hasBluetoothAvailable() {
        // A null helper returns false without any request; an existing but disabled one gets
        // enable() called and still returns false.
        if (bluetooth != null) {
            if (bluetooth.isEnabled()) {
                return true;
            }
            bluetooth.enable();
        }
        return false;
    }
}
