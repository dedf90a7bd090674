/*
 * Drives the Wi-Fi pairing screen for a scale: it sends the chosen SSID and password to the scale,
 * counts down 60 seconds, and polls for the scale to come online. initView reads the intent,
 * starts the countdown and registers the network and screen listeners; initData then starts one of
 * three paths, chosen by WifiConfig.getConfigType(): SmartLink broadcast (HF or XH module), a TCP
 * command to the scale's own hotspot, or Bluetooth. Background threads report back only through
 * the static MessageHandler, while the countdown tick in updateDigitalAnimate runs the periodic
 * scale queries and server checks. A success event with code 5003, a timeout, a failure message or
 * onPause stops everything and ends the screen.
 */
package com.dornenex.healthu.business.wifi;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;
import com.dornenex.healthu.view.CircleTextProgressbar;
import com.norveto.ppscale.business.ble.BleOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BleConnectCallbacks;
import unnamed.DebugLog;
import unnamed.ApiService;
import unnamed.DeviceSnUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PpDeviceModel;
import unnamed.PpScaleController;
import unnamed.ScaleCallback;
import unnamed.ScreenStateMonitor;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeManager;
import unnamed.UdpClient;
import unnamed.UdpReceiver;
import unnamed.WifiConfig;
import unnamed.WifiScaleManager;

public class WifiAdaptingActivity extends BaseActivity implements OnSmartLinkListener {
    public ISmartLinker mSmartLinker;
    public UdpClient mFlyLink;
    public SmartLinkedModule mSmartLinkedModule;
    /**
     * Static, so the values from the latest intent are shared with the background socket thread
     * and outlive a single instance.
     */
    public static String ssid = "";
    public static String passWord = "";
    public static String sn = "";


    /**
     * Set by startTimer and cleared by stopTimer; canServerReached only sends its check while this
     * is true, and onFailure clears it first so one run opens the error screen only once.
     */
    public static boolean isError = false;

    public String wifiName;
    public String wifiScaleMacAddr;
    public String wifiScaleSNCode;

    public CircleTextProgressbar ctProgressBar;

    /**
     * Moves from START to QUERYING once the scale reports in, and queries run only in QUERYING;
     * onEvent moves it to QUERY_SUCCESS, and a timeout in AP mode sets QUERY_FAILED.
     */
    public int apAdaptingState = AP_STATE_START;      // Wi-Fi匹配状态
    public static final int AP_STATE_START = 0;
    public static final int AP_STATE_QUERYING = 1;
    public static final int AP_STATE_QUERY_SUCCESS = 2;
    public static final int AP_STATE_QUERY_FAILED = 3;

    public static final int MAX_ADAPTING_DURATION = 60 * 1000; // 默认配网时长
    public static final String TAG_CHECK_NETWORK = "TAG_CHECK_NETWORK";
    public static final String TAG = "WifiAdaptingActivity";
    public static final int MSG_RECV_OK = 1;
    public static final int MSG_RECV_FAILED = 2;
    public static final int MSG_SMART_SUCCESS_XH = 4;


    public WifiScaleManager manager;

    /**
     * 0 is SmartLink, 1 is AP hotspot and 2 is Bluetooth, as chosen in initData; any value other
     * than 0 or 2 takes the AP path.
     */
    public int matchType = 0;      // 配网类型
    public boolean mIsConncting = false;
    public Context context;

    public IntentFilter intentFilter;

    public static int RECV_PORT = 19500;
    public static final int MSG_STEP_PROGRESS = 0x02;

    /**
     * Counts retries in startSocket; sendFailedMsg and startTCPClient reset it to 0.
     */
    public int num = 0;  // AP配网重试次数

    public String hotspot_sn;      // 从机sn

    public boolean isStartQuery = false;       // 是否开始查询
    /**
     * Static, so background threads can reach the current screen; initView replaces it and
     * onDestroy sets it to null, and after that sendFailedMsg and startSocket send nothing.
     */
    public static MessageHandler mHandler;

    public NetworkChangeReceiver networkChangeReceiver;      // 广播监听
    public ScreenStateMonitor screenListener;            // 监听屏幕

    public PpScaleController ppScale;

    public PpDeviceModel ppDeviceModel;

    public Timer timer;
    public TimerTask timerTask;

    /**
     * 更新时间进度条
     *
     * @param step
     * @param progress
     */
    private void updateDigitalAnimate(final int step, final int progress) {
        // Runs once per countdown tick on the UI thread, and progress is the number of seconds
        // left. A tick of 1 or less ends the screen. Otherwise it may check the server, and every
        // third second it queries the scale if one has reported in.
        Logger.d("###updateDigitalAnimate(): progress=" + progress + " apAdaptingState=" + apAdaptingState);
        if (step == MSG_STEP_PROGRESS) {
            // After stopTimer the bar is null, so late ticks skip the text update.
            if (ctProgressBar != null && ctProgressBar != null) {
                ctProgressBar.setText(progress + "s");
            }
        }
        // Timeout. Only AP mode marks the state as failed, but every mode reports the result to
        // the manager while the bar still exists, then stops and finishes.
        if (progress <= 1) {
            if (matchType == 1) {
                // 超时，修改成配网失败
                apAdaptingState = AP_STATE_QUERY_FAILED;
            }
            if (ctProgressBar != null) {
                manager.notifyAdaptResult(true, sn, ssid);
            }
            stopTimer();
            finish();
        }
        // Nothing returns after finish(), so on the timeout tick the ping and query steps below
        // still run.
        Logger.i("###------------ wifiName = " + wifiName
                + "  hotspot_sn = " + hotspot_sn
                + " apAdaptingState = " + apAdaptingState
                + " matchType = " + matchType
                + " Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);

        // android4.4及以上每3秒进行一次心跳请求
        if (matchType == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // In SmartLink mode the server is checked every third second, e.g. at 57 and 54
            // seconds left but not at 56.
            startPingServer(progress);
        } else if (matchType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(wifiName) &&
                !wifiName.contains(hotspot_sn)) {
            Logger.i("###------------ wifiName11 = " + wifiName);
            // In AP mode the server is checked only once the phone has left the scale's hotspot
            // (its SSID no longer contains hotspot_sn) and fewer than 40 seconds remain.
            if (progress < 40) {   // 倒计时剩余不足40s时
                startPingServer(progress);
            }
        } else {
            Logger.i("###------------ wifiName22 = " + wifiName);
        }

        // Example: with 60 seconds, queries fire at 60, 57, 54 and so on, as long as the state is
        // QUERYING.
        if ((progress % 3 == 0) && apAdaptingState == AP_STATE_QUERYING) {
            if (matchType == 0) {
                // smartHF进行查询操作
                Logger.i("###------------ Smart progress%3 = " + progress);
                // SmartLink queries wait until recvdSnMac has parsed the scale's reply and set
                // isStartQuery.
                if (isStartQuery) {
                    queryWifiInfo();
                }
            } else {
                // AP进行查询操作
                Logger.i("###------------ AP progress%3 = " + progress);
                // The AP and Bluetooth modes both take this branch; Bluetooth has no hotspot_sn,
                // so queryWifiInfo falls back to sn.
                queryWifiInfo();
            }

        }
    }


    /**
     * Prefers the hotspot SN fetched by getHotspotSn in AP mode, and otherwise uses sn from the
     * intent or the Bluetooth callback; with both empty, no query is sent.
     */
    private void queryWifiInfo() {
        Logger.d("###queryWifiInfo() hotspot_sn = " + hotspot_sn + " sn = " + sn);
        if (hotspot_sn != null && !hotspot_sn.isEmpty()) {
            // AP模式使用从机sn进行查询操作
            manager.queryScale(hotspot_sn, false, ppDeviceModel, ssid);
        } else if (!TextUtils.isEmpty(sn)) {
            // SmartLink是主机sn不为空, 进行查询操作
            manager.queryScale(sn, false, ppDeviceModel, ssid);
        }
    }

    // 获取从机sn号码
    private void getHotspotSn() {
        // Runs on the TCP thread before the socket is opened, so hotspot_sn is set before any AP
        // query can use it.
        Logger.d("###getHotspotSn AP接收到OK");
        hotspot_sn = DeviceSnUtils.getInstance(context).getDeviceSn();
    }

    // 初始化广播
    private void initRecerver() {
        // Watches connectivity changes so NetworkChangeReceiver can keep wifiName current for the
        // AP branch of updateDigitalAnimate.
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);
    }


    /**
     * 启动timer
     */
    public void startTimer() {
        // Resets the bar to the full MAX_ADAPTING_DURATION before reStart, so resumeTimer also
        // restarts the count from 60 seconds. The listener is registered with 2, which equals
        // MSG_STEP_PROGRESS, the step that updateDigitalAnimate checks before it shows the
        // seconds.
        if (ctProgressBar != null) {
            isError = true;
            ctProgressBar.setCountdownProgressListener(2, progressListener);
            ctProgressBar.setTimeMillis(MAX_ADAPTING_DURATION);
            ctProgressBar.setSweepAngle(360 * 5);
            ctProgressBar.setCurrentAngle(0);
            ctProgressBar.setMaxValues(360f);
            ctProgressBar.setCurrentValues(360f);
            ctProgressBar.reStart();
        }
    }

    public CircleTextProgressbar.CountdownProgressListener progressListener = new CircleTextProgressbar.
            CountdownProgressListener() {
        @Override
        public void onProgress(final int what, final int progress) {
            // In SmartLink mode, every fifth second checks local connectivity; if the network is
            // gone it goes to the error screen and skips the tick update.
            if (matchType == 0 && progress % 5 == 0) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    // 出现网络错误提示
                    startNetWokeError();
                    return;
                }
            }
            // The bar may call back off the main thread, so the tick is posted to the UI thread
            // before it touches views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateDigitalAnimate(what, progress);
                }
            });
        }
    };

    /**
     * Stops the countdown first so no later tick runs, then opens the network error screen with
     * the same type, SSID, password and SN, and closes this screen.
     */
    private void startNetWokeError() {
        stopTimer();
        // 进入网络异常界面
        Intent intent = new Intent(context,
                WifiStatusNetWokeErrorActivity.class);
        intent.putExtra("KEY_MATCH_TYPE", matchType);
        intent.putExtra("KEY_MATCH_SSID", ssid);
        intent.putExtra("KEY_MATCH_PASSWORD", passWord);
        intent.putExtra("KEY_WIFI_SCALE_SN_CODE", sn);
        startActivity(intent);
        finish();
    }

    /**
     * Checks the server only on every third second, and only while the countdown is running;
     * otherwise it cancels the ping timer.
     */
    private void startPingServer(int progress) {
        if (progress % 3 == 0) {
            if (ctProgressBar != null &&
                    ctProgressBar.isStart()) {
                canServerReached();
            } else {
                stopPingTimer();
            }
        }
    }

    /**
     * 停止ping定时器
     */
    public void stopPingTimer() {
        if (timer != null) {
            timer.cancel();
            if (timerTask != null) {
                timerTask.cancel();
            }
            timer = null;
            timerTask = null;
        }
    }

    /**
     * 可以请求服务器
     */
    private void canServerReached() {
        // A response with a body counts as reachable. A network failure opens the error screen,
        // but only if isError is still set, so a run that has already stopped does not open it.
        if (isError) {
            ApiService.getInstance().sendTestRequest(new Callback() {
                @Override
                public void onResponse(Call request, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                        // This callback runs on an OkHttp thread, not the UI thread.
                        isError = true;
                    }
                }

                @Override
                public void onFailure(Call request, IOException e) {
                    e.printStackTrace();
                    if (isError) {
                        isError = false;
                        startNetWokeError();
                    }
                }
            });
        }
    }

    /**
     * The scale is stopped, released and disconnected, in that order, and then set to null so
     * startWBConnect builds a new controller next time.
     */
    private void stopPPScale() {
        if (ppScale != null) {
            ppScale.stopSearch();
            ppScale.release();
            ppScale.disconnect();
            ppScale = null;
        }
    }

    private void startTCPClient() {
        Logger.i("###startTCPClient(): startTCP Client start new Thread");
        // Resets the retry count so each AP run gets its full set of tries in startSocket.
        num = 0;
        // Socket I/O and the one-second polling sleeps run on their own thread to keep the UI
        // thread free.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 接收从机数据，sn号码
                getHotspotSn();
                // This is the scale's hotspot address and port in AP mode, so the phone must be
                // joined to the scale's hotspot. healthu.wifiScaleAp (host:port) points it
                // elsewhere, e.g. at a stand-in scale on this machine.
                String[] ap = System.getProperty("healthu.wifiScaleAp", "10.10.100.254:19999").split(":");
                // The property value must be host:port; the text after the first colon is parsed
                // as the port.
                startSocket(ap[0], Integer.parseInt(ap[1]));
            }
        }).start();
    }

    /**
     * XH SmartLink: the flag stops a second start while one is running. A UdpReceiver thread is
     * started to post the scale's reply to mHandler before the UDP client sends the password.
     */
    private void startSmartXH() {
        mFlyLink = UdpClient.getInstance();
        if (!mIsConncting) {
            mIsConncting = true;
            // Kept in udpRunnable so stopLinkXH, onCompleted and onDestroy can stop it.
            udpRunnable = new UdpReceiver(context, mHandler);
            new Thread(udpRunnable).start();
            mFlyLink.connect(null, passWord, null, context);
        }
    }

    public UdpReceiver udpRunnable;
    /**
     * HF SmartLink: this activity is the listener, and replies come through onLinked, onCompleted
     * and onTimeOut. The flag is set only if start does not throw, so after an exception a later
     * call can try again.
     */
    private void startSmartHF() {
        mSmartLinker = MulticastSmartLinker.getInstance();
        mSmartLinker.init("");
        if (!mIsConncting) {
            try {
                mSmartLinker.setOnSmartLinkListener(this);
                mSmartLinker.start(context, passWord, ssid);
                mIsConncting = true;
                Logger.d("###initData(): mSmartLinker.start, ssid=" + ssid);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("###initData(): e=" + e.toString());
            }
        }
    }

    /**
     * Bluetooth path: builds a controller that sends the SSID and password to the scale at
     * WifiConfig's address. If a controller already exists it is only started again.
     */
    private void startWBConnect() {
        if (ppScale == null) {
            BleConnectCallbacks connectCallbacks = new BleConnectCallbacks();
            // When the scale is ready, its reported id becomes sn and the state becomes QUERYING,
            // so the tick starts querying. The controller is then released.
            connectCallbacks.setCallback(new ScaleCallback() {
                @Override
                public void onScaleReady(String mac, PpDeviceModel deviceModel) {
                    ppScale.stopSearch();
                    DebugLog.d("xxxxxxxxxxxx" + "-" + mac);
                    // 是sn
                    apAdaptingState = AP_STATE_QUERYING;
                    sn = mac;
                    stopPPScale();
                    ppDeviceModel = deviceModel;
                }
            });
            // With no saved address the list stays empty and is passed to the builder as is.
            List<String> MacList = new ArrayList<String>();
            // No scale address gives an empty MAC list.
            if (!TextUtils.isEmpty(WifiConfig.getDeviceAddress())) {
                MacList.add(WifiConfig.getDeviceAddress());
            }
            PpScaleController.Builder builder = new PpScaleController.Builder(getApplicationContext());
            BleOptions.Builder bleOptions = new BleOptions.Builder();
            bleOptions.setSsid(ssid);
            bleOptions.setPassword(passWord);
            bleOptions.setFeatures(BleOptions.ScaleFeatures.FEATURES_CONFIG_WIFI);
            builder.setBleOptions(bleOptions.build());
            builder.setBleConnectCallbacks(connectCallbacks);
            builder.setDeviceList(MacList);
            ppScale = builder.build();
        }
        ppScale.start();

    }

    /**
     * Sends the AP config command to the scale's hotspot and waits for a reply; a reply starting
     * with "+ok" posts MSG_RECV_OK. Any other reply, or none, retries by calling itself while num
     * is below 5, e.g. num 0 through 5 gives six tries in all, and then sendFailedMsg. An
     * IOException sends the failure at once without retrying.
     */
    private void startSocket(final String host, final int port) {
        Socket socket = null;
        String receData = null;
        try {
            socket = new Socket();
            // Waits up to 30 seconds to connect, then up to 60 seconds for any read.
            socket.connect(new InetSocketAddress(host, port), 30 * 1000);
            socket.isConnected();
            socket.setSoTimeout(60 * 1000);
            OutputStream outsocket = socket.getOutputStream();
            InputStream instocket = socket.getInputStream();
            String cmd;
            // The command always names WPA2PSK/AES; with no password it sends the open/none form
            // instead.
            if (TextUtils.isEmpty(passWord)) {
                cmd = "AT+APCONFIG=" + ssid +
                        ",WPA2PSK,AES,open,none" + "\r\n";
            } else {
                cmd = "AT+APCONFIG=" + ssid +
                        ",WPA2PSK,AES," + passWord;
            }
            Logger.w(TAG + "###-------------ssid = " + ssid);
            byte bytes[] = cmd.getBytes(Charset.forName("UTF-8"));
            //发送给服务器
            outsocket.write(bytes, 0, bytes.length);
            outsocket.flush();
            //我们在这里读取服务器返回给客户端的数据
            int len = 0;
            int timeout = 0;
            // Polls once a second for up to 20 seconds until bytes are waiting, then reads exactly
            // that many.
            while ((len = instocket.available()) == 0 && timeout < 20) { //1s* 20
                timeout += 1;
                Logger.w(TAG + "###-------------timeout=" + timeout + " available=" + len);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If nothing arrived, len is 0, the array is empty, read returns 0 and receData stays
            // null, so this try counts as a failure.
            byte ch[] = new byte[len];
            int readLen = instocket.read(ch);
            if (readLen > 0) {
                // 转化为字符串
                receData = new String(ch, 0, readLen, Charset.forName("UTF-8"));
            }
            instocket.close();
            outsocket.close();
            socket.close();
            if (receData != null && receData.startsWith("+ok")) {
                // Copied to a local because onDestroy may set mHandler to null on the UI thread.
                MessageHandler handler = mHandler;
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = MSG_RECV_OK;
                    handler.sendMessage(message);
                }
                return;
            }
            if (num >= 5) {
                sendFailedMsg();
            } else {
                num++;
                startSocket(host, port);
            }
        } catch (IOException e) {
            e.printStackTrace();
            sendFailedMsg();
        } finally {
            try {
                if (socket != null)
                    socket.close();
            } catch (IOException e) {
                sendFailedMsg();
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the retry count, posts MSG_RECV_FAILED so the handler stops the timer and finishes,
     * and reports the result to the manager. All of this is skipped once mHandler is null.
     */
    private void sendFailedMsg() {
        if (mHandler != null) {
            num = 0;
            Message message = mHandler.obtainMessage();
            message.what = MSG_RECV_FAILED;
            mHandler.sendMessage(message);
            manager.notifyAdaptResult(true, sn, ssid);
        }
    }


    /**
     * 保存配网信息
     *
     * @param strData
     */
    private void recvdSnMac(String strData) {
        // Parses the module's reply: the SN is the text between the first ':' and the first ',',
        // and the MAC is the 17 characters after the comma. Example: "SN:ABC123,AA:BB:CC:DD:EE:FF"
        // gives ABC123 and AA:BB:CC:DD:EE:FF.
        Logger.d("###recvdSnMac() strData=" + strData);
        // Replies of 16 characters or fewer are ignored and the state does not change.
        if (strData == null || strData.isEmpty() || strData.length() <= 16) {
            return;
        }
        try {
            int b0 = strData.indexOf(":");
            // With no comma, b1 is -1 and the substring throws, so the outer catch leaves every
            // field unchanged.
            int b1 = strData.indexOf(",");
            wifiScaleSNCode = strData.substring(b0 + 1, b1);
            isStartQuery = true;
            // The query is sent before the MAC is parsed, so a short or bad MAC still lets the
            // query go out.
            manager.queryScale(wifiScaleSNCode, false, ppDeviceModel, ssid);
            try {
                wifiScaleMacAddr = strData.substring(b1 + 1, b1 + 18);
            } catch (Exception e) {
                // Mac地址解析失败时使用默认值
                wifiScaleMacAddr = "FF:FF:FF:FF:FF:FF";
                e.printStackTrace();
            }
            // Set only after the SN is parsed, so from here on updateDigitalAnimate queries every
            // third second.
            apAdaptingState = AP_STATE_QUERYING;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries a step and the seconds left to onEvent(ProgressEvent), which runs the same tick
     * logic as the progress bar.
     */
    public class ProgressEvent {
        public int step;
        public int seconds;
    }

    /**
     * Static, holding the activity weakly, so queued messages do not keep a destroyed activity
     * alive.
     */
    public static class MessageHandler extends Handler {
        public final WeakReference<WifiAdaptingActivity> activityRef;

        public MessageHandler(WifiAdaptingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WifiAdaptingActivity activity = activityRef.get();
            // Messages that arrive after the screen is gone or finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_RECV_OK:
                    // 发送获取SN码和mac地址
                    activity.apAdaptingState = AP_STATE_QUERYING;
                    break;
                case MSG_RECV_FAILED:
                    activity.stopTimer();
                    activity.finish();
                    break;

                case MSG_SMART_SUCCESS_XH:
                    DatagramPacket receDp = (DatagramPacket) msg.obj;
                    if (receDp != null) {
                        // Only the received length is copied, because the packet's buffer can be
                        // larger than the data in it.
                        byte[] data = new byte[receDp.getLength()];
                        System.arraycopy(receDp.getData(), 0, data, 0, receDp.getLength());
                        try {
                            String result = new String(data, "UTF-8");
                            Logger.i("Success,WIFI Address:" + receDp.getAddress() + " Return:"
                                    + result);
                            // 保存配网信息
                            activity.recvdSnMac(result);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Connecting is done either way, so the flag is cleared and the XH client and
                    // receiver are stopped, even if the packet was null.
                    activity.mIsConncting = false;
                    activity.stopLinkXH();
                    break;
                // Message code 5002 carries the reply already as a String and goes through the
                // same parse and stop steps as the packet case.
                case 5002:
                    activity.mIsConncting = false;
                    Logger.i("配网成功 mIsConncting = " + activity.mIsConncting);
                    String receStr = (String) msg.obj;
                    // 保存配网信息
                    activity.recvdSnMac(receStr);
                    Logger.d("###handleMessage() MSG_RECV_WIFI_SCALE_SN_MAC");
                    activity.stopLinkXH();
                    break;
                default:
                    break;
            }
        }
    }

    private void stopLinkXH() {
        mIsConncting = false;
        if (mFlyLink != null) {
            mFlyLink.stop();
        }
        if (udpRunnable != null) {
            udpRunnable.stop();
            udpRunnable = null;
        }
    }

    @Override
    public int getLayoutId() {
        int resId;
        // Android 4.4 and newer get the main layout; older versions get a separate one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 判断是否是4.4及以上的版本
            resId = R.layout.activity_wifi_adapting;
        } else {
            resId = R.layout.activity_wifi_adapting_kitkat43;
        }
        return resId;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // Registers only once, so calling this again does not double-register the EventBus
        // subscribers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = this;
        // The handler must exist before initData starts any link path that posts to it.
        mHandler = new MessageHandler(this);
        // The match type comes from WifiConfig, not from the intent, even though startNetWokeError
        // passes it as an extra.
        matchType = WifiConfig.getConfigType();

        // 页面跳转传值
        passWord = getIntent().getStringExtra("KEY_MATCH_PASSWORD");
        ssid = getIntent().getStringExtra("KEY_MATCH_SSID");
        sn = getIntent().getStringExtra("KEY_WIFI_SCALE_SN_CODE");
        Logger.i("ssid = " + ssid + " sn = " + sn);
        TextView tvLgReturn = findViewById(R.id.tv_loginBack);
        if (tvLgReturn != null) {
            tvLgReturn.setVisibility(View.VISIBLE);
            tvLgReturn.setText("");
            tvLgReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // 初始化进度条控件
        ctProgressBar = (CircleTextProgressbar) findViewById(R.id.ctProgressBar);
        ctProgressBar.setProgressColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        ctProgressBar.setTextColor(getResources().getColor(ThemeManager.getInstance(context).getPrimaryColorRes()));
        // The countdown starts as soon as the view is ready, before initData picks a link path.
        initRecerver();
        startTimer();
        initScreenListener();
    }

    @Override
    public void initData() {
        manager = new WifiScaleManager(context);
        Logger.d("###initData(): matchType=" + matchType);
        if (matchType == 0) {
            // DeviceSnUtils derives the module type from the SN; 2 and any unknown type use HF,
            // and 3 uses XH.
            int snType = DeviceSnUtils.getSnType(sn);
            if (snType == 2) {
                // HF模组代号
                startSmartHF();
            } else if (snType == 3) {
                // XH模组代号
                startSmartXH();
            } else {
                // 默认使用HF模组代号
                startSmartHF();
            }
        } else if (matchType == 2) {
            // 蓝牙配网wifi模组
            startWBConnect();
        } else {
            // 启动AP配网
            startTCPClient();
            // AP mode starts in START and moves to QUERYING only when the TCP thread's MSG_RECV_OK
            // arrives.
            apAdaptingState = AP_STATE_START;
        }
    }

    /**
     * SmartLink timed out; the flag is cleared so another start is allowed, and the countdown
     * keeps running.
     */
    @Override
    public void onTimeOut() {
        Logger.d("###onTimeOut()");
        mIsConncting = false;
    }

    @Override
    public void onLinked(SmartLinkedModule module) {
        Logger.d("###onLinked() ok");
        // Starts a receiver thread that posts the module's reply to mHandler as a 5002 or
        // MSG_SMART_SUCCESS_XH message.
        udpRunnable = new UdpReceiver(context, mHandler);
        new Thread(udpRunnable).start();
    }

    @Override
    public void onCompleted() {
        // 发送配置完成，继续等待模块连接
        Logger.d("###onCompleted()");
        // Sending is finished; the receiver started in onLinked is stopped.
        mIsConncting = false;
        if (udpRunnable != null) {
            udpRunnable.stop();
            udpRunnable = null;
        }
    }

    @Override
    public void onDestroy() {
        num = 0;
        isStartQuery = false;
        mIsConncting = false;

        // 释放广播
        unregisterReceiver(networkChangeReceiver);

        // The handler and its queued messages are cleared and set to null below, so threads still
        // running cannot reach this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mSmartLinker != null) {
            mSmartLinker.setOnSmartLinkListener(null);
        }
        stopLinkXH();
        stopTimer();
        if (udpRunnable != null) {
            udpRunnable.stop();
            udpRunnable = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_RECV_OK);
            mHandler.removeMessages(MSG_RECV_FAILED);
            mHandler.removeMessages(MSG_SMART_SUCCESS_XH);
            mHandler.removeMessages(5002);
            mHandler.removeCallbacks(null);
            // Clears every queued message and callback, including codes not listed above.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // 释放屏幕监听器
        screenListener.unregister();
        super.onDestroy();
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        // Sets the bar to null after stopping it, which is why pauseTimer and resumeTimer look it
        // up again, and why later ticks skip their bar-dependent steps.
        if (ctProgressBar != null) {
            ctProgressBar.stop();
            ctProgressBar = null;
        }
        isError = false;
        stopPingTimer();
    }

    /**
     * 添加或者配网成功
     *
     * @param successBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        // Only code 5003 ends the screen. QUERY_SUCCESS is set only from QUERYING, so a state that
        // already failed is not overwritten.
        if (successBean != null && successBean.getCode() == 5003) {
            Logger.w("onEvent(WifiAdaptSuccessBean successBean): " + "successBean=" + successBean.toString());
            if (apAdaptingState == AP_STATE_QUERYING) {
                apAdaptingState = AP_STATE_QUERY_SUCCESS;
            }
            stopTimer();
            finish();
        }
    }

    /**
     * Lets other components drive the same tick as the progress bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        if (event != null) {
            updateDigitalAnimate(event.step, event.seconds);
        }
    }

    /**
     * Closes this screen when the failure screen posts this string on the way back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event != null && !event.isEmpty()) {
            Logger.w("onEvent(): " + "action=" + event);
            if (event.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
                // 配置失败返回时关闭当前的Activity
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the countdown and every link path, so pairing does not continue
        // in the background.
        isStartQuery = false;    // 把查询设置成false
        stopTimer();
        stopLinkXH();
        stopPPScale();
    }

    /**
     * Keeps wifiName up to date for the AP branch of updateDigitalAnimate; its availability check
     * is only logged.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            wifiName = DeviceSnUtils.getInstance(context).getConnectedSsid();
            // A placeholder SSID is cleared to empty, so the AP branch's isEmpty check skips the
            // server check.
            if (!TextUtils.isEmpty(wifiName) && wifiName.contains("unknown ssid")) {
                // 当前wifi名称获取不到时解决方案是去掉unknown ssid名称
                wifiName = "";
            }
            if (networkInfo != null && networkInfo.isAvailable()) {
                Logger.i("当前网络可用");
            } else {
                Logger.i("当前网络不可用");
            }
        }
    }

    /**
     * 开启屏幕状态监听
     */
    private void initScreenListener() {
        // Pauses the countdown while the screen is off and resumes it only when the device is
        // unlocked.
        screenListener = new ScreenStateMonitor(context);
        screenListener.start(new ScreenStateMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                Logger.d("###onScreenOn()");
                // When the screen comes on while still locked, resuming waits for onUserPresent.
                KeyguardManager km = (KeyguardManager) context.getSystemService(context.KEYGUARD_SERVICE);
                boolean flag = km.inKeyguardRestrictedInputMode();
                if (!flag) {
                    // 未处于锁屏状态计数打开
                    resumeTimer();
                }
            }

            @Override
            public void onScreenOff() {
                Logger.d("###onScreenOff()");
                // 屏幕黑下去暂停倒计时
                pauseTimer();
            }

            @Override
            public void onUserPresent() {
                Logger.d("###onUserPresent()");
                resumeTimer();
            }
        });
    }

    /**
     * 暂停倒数
     */
    private void pauseTimer() {
        // If stopTimer has already cleared the bar, it is looked up again and recoloured before
        // being stopped.
        if (ctProgressBar == null) {
            ctProgressBar = (CircleTextProgressbar) findViewById(R.id.ctProgressBar);
            ctProgressBar.setProgressColor(getResources().getColor(R.color.background_blue));
        }
        if (ctProgressBar != null) {
            Logger.d("###pauseTimer()");
            ctProgressBar.stop();
            stopPingTimer();
        }
    }

    /**
     * 重新开始倒数
     */
    private void resumeTimer() {
        // Looks the bar up again if needed, then calls startTimer, which restarts a full 60-second
        // countdown.
        if (ctProgressBar == null) {
            ctProgressBar = (CircleTextProgressbar) findViewById(R.id.ctProgressBar);
            ctProgressBar.setProgressColor(getResources().getColor(R.color.background_blue));
        }
        if (ctProgressBar != null) {
            Logger.d("###resumeTimer()");
            startTimer();
        }
    }
}
