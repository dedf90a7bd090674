/*
 * Shows a searching animation while two tasks run side by side: a UdpReceiver on its own thread,
 * which is handed myHandler, and a Timer that ticks once a second up to SEARCH_DURATION. A 5002
 * handler message carries a string that recvdSnMac parses into an SN and a MAC, and the SN is then
 * passed to manager.bindDevice. If the count runs out first, the handler opens WifiConfigActivity
 * with match type 1 and closes this page. A 5003 WifiAdaptSuccessBean instead sets
 * flagSmartAdaptOK and finishes. onDestroy stops the receiver, the timer and queued messages so no
 * late message acts on a closed page.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.GlideImages;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GifTypeRequest;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UdpReceiver;
import unnamed.WifiConfig;
import unnamed.WifiScaleManager;

/**
 * WiFi适配或扫描时的搜索设备界面
 */
public class WifiSearchDeviceActivity extends BaseActivity {
    public Context context;
    public Context appContext;

    public WifiScaleManager manager;
    public UdpReceiver udpRunnable;// 接收udp广播信息的运行类
    public static final int MSG_START_WIFI_CONFIG_ACTIVITY = 1;// 开启Wifi配网页面
    /**
     * Reset to 0 in startAdapting and incremented on the timer thread once per tick.
     */
    public int curProgress = 0;// 当前适配的进度
    public int SEARCH_DURATION = 10;// 适配时长（单位：秒，默认：10s）

    public Timer mTimer;// 计时器
    /**
     * Static and replaced in initView; it is created on the thread that runs initView and receives
     * messages from the timer thread.
     */
    public static ActivityHandler myHandler;

    public String wifiScaleSNCode;// Wifi秤SN
    public String wifiScaleMacAddr;// Wifi秤MAC
    /**
     * Set on the main thread by onEvent and read by the timer task, which then cancels the timer
     * without opening the configuration page.
     */
    public boolean flagSmartAdaptOK = false;// 标识适配成功

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_search_device;
    }

    @Override
    public void initData() {
        // Relies on context already being set by initView.
        manager = new WifiScaleManager(context);
    }

    @Override
    public void initView() {
        context = this;
        appContext = getApplicationContext();
        myHandler = new ActivityHandler(this);
        flagSmartAdaptOK = false;
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TextView tv_loginBack = findViewById(R.id.tv_loginBack);
        ImageView gifSearchAnimate = findViewById(R.id.gifSearchAnimate);

        try {
            // The GIF is loaded with source disk caching; any failure is printed and caught so the
            // search below still starts.
            GifTypeRequest<Integer> request = Glide.with(context)
                    .load(R.drawable.wifi_search_animation).asGif();
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.into(gifSearchAnimate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (tv_loginBack != null) {
            tv_loginBack.setVisibility(View.VISIBLE);
            // Shown with empty text; a tap simply finishes the page.
            tv_loginBack.setText("");
            tv_loginBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // myHandler is assigned above, before the receiver that needs it is created; the search
        // and the timer then start together.
        searchDevice();
        startAdapting();
    }

    @Override
    public void initEvent() {
    }

    /**
     * @title 关闭时操作
     */
    @Override
    public void onDestroy() {
        // Unregistering first stops new events; the receiver and timer are then stopped so neither
        // keeps running after the page is gone.
        EventBus.getDefault().unregister(this);
        if (udpRunnable != null) {
            udpRunnable.stop();
            udpRunnable = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (myHandler != null) {
            // Queued start-config and 5002 messages are dropped so a late tick cannot open the
            // configuration page after destruction.
            myHandler.removeMessages(MSG_START_WIFI_CONFIG_ACTIVITY);
            myHandler.removeMessages(5002);
            myHandler.removeCallbacks(null);
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        GlideImages.clearCache(context);
        super.onDestroy();
    }

    /**
     * @title 接收Wifi扫描OK的消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        if (successBean == null) {
            return;
        }
        int code = successBean.getCode();
        // 配网成功
        if (code == 5003) {
            Logger.info("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
            // The next timer tick sees this flag and cancels the timer.
            flagSmartAdaptOK = true;
            finish();
        }
    }

    /**
     * @content 事件响应
     *
     * 适配失败时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        if (action != null && !action.isEmpty()) {
            Logger.info("onEvent(): action=" + action);
            if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
                finish();
            }
        }
    }

    /**
     * @title 搜索适配的设备，匹配其mac地址
     */
    private void searchDevice() {
        // The receiver runs on a new plain thread and is stopped only through udpRunnable.stop()
        // in onDestroy.
        udpRunnable = new UdpReceiver(context, myHandler);
        new Thread(udpRunnable).start();
    }

    private void recvdSnMac(String msgData) {
        // 解码完成，获取其mac地址
        if (msgData != null && !msgData.isEmpty() && msgData.length() > 16) {
            // The SN lies between the first colon and the first comma, and the MAC is the 17
            // characters after that comma. For "K:1234,ABCDEFGHIJKLMNOPQ" (24 chars) the SN is
            // substring(2,6) = "1234" and the MAC is substring(7,24).
            int indexBegin = msgData.indexOf(":") + 1;
            int indexEnd = msgData.indexOf(",");
            // Returns when no comma exists (indexEnd -1) or the first comma comes before the first
            // colon.
            if (indexEnd < indexBegin) {
                return;
            }
            wifiScaleSNCode = msgData.substring(indexBegin, indexEnd);
            indexBegin = indexEnd + 1;
            indexEnd = indexBegin + 17;
            // Returns when fewer than 17 characters follow the comma, so the SN is stored but
            // nothing is bound.
            if (indexEnd > msgData.length()) {
                return;
            }
            wifiScaleMacAddr = msgData.substring(indexBegin, indexEnd);
            // Bound with the same arguments as on the scan-success page: false, null and the
            // current WifiConfig type.
            manager.bindDevice(wifiScaleSNCode, false, null, WifiConfig.getConfigType());
        }
    }

    /**
     * @title 开始计时适配的时间
     */
    private void startAdapting() {
        curProgress = 0;
        mTimer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                curProgress++;
                // The limit test comes before the success test, so a tick that reaches the limit
                // still sends the start message even if adapting has already succeeded.
                if (curProgress >= SEARCH_DURATION) {
                    // 搜索结束，进入到连接Wifi的界面
                    if (myHandler != null) {
                        Message msg = myHandler.obtainMessage();
                        msg.what = MSG_START_WIFI_CONFIG_ACTIVITY;
                        myHandler.sendMessage(msg);
                    }
                    // 停止定时任务
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                } else if (flagSmartAdaptOK && mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
            }
        };
        // The first tick runs at once and then every 1000 ms, so with SEARCH_DURATION 10 the tenth
        // tick, about 9 s after start, reaches the limit.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * @content 该类作为Handler的静态内部类，防止内存泄露
     */
    public static class ActivityHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued for this
         * handler.
         */
        public final WeakReference<WifiSearchDeviceActivity> activityRef;

        public ActivityHandler(WifiSearchDeviceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WifiSearchDeviceActivity activity = activityRef.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity != null) {
                switch (msg.what) {
                    case MSG_START_WIFI_CONFIG_ACTIVITY: {
                        // 进入到Wifi配网界面
                        Intent intent = new Intent(activity.appContext, WifiConfigActivity.class);
                        intent.putExtra("KEY_MATCH_TYPE", 1);
                        // The config type is set to 1 before the launch, matching the
                        // KEY_MATCH_TYPE extra.
                        WifiConfig.setConfigType(1);
                        activity.startActivity(intent);
                        // Finishing here means going back from the configuration page does not
                        // return to this search page.
                        activity.finish();
                        break;
                    }
                    case 5002: {
                        // A 5002 message must carry a String in obj, or this cast throws.
                        String obj = (String) msg.obj;
                        activity.recvdSnMac(obj);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
