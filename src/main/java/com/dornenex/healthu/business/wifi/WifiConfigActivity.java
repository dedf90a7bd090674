/*
 * Collects the Wi-Fi credentials for a scale: the phone's connected SSID fills a read-only field
 * and the user types the password. Network events, initData and onPostResume all go through
 * checkWifiTimer, which after 800 ms runs checkWifiIs2_4G on the UI thread to read the band, lock
 * or unlock the password field and restart the hint timer. That timer ticks through the static
 * ActivityHandler, which blinks tvHint while the network is 5 GHz. Next checks login, Wi-Fi state,
 * band and an empty password in that order before startNextStep passes the credentials on, and
 * EventBus events close the screen.
 */
package com.dornenex.healthu.business.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;
import com.dornenex.healthu.ui.activity.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import com.blankj.utilcode.util.ActivityUtils;
import unnamed.DeviceSnUtils;
import unnamed.DialogHelper;
import unnamed.DialogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.OnFirstButtonListener;
import unnamed.OnSecondButtonListener;
import unnamed.PrefsManager;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.WifiConfig;
import org.greenrobot.eventbus.Subscribe;

/**
 * Wifi配置界面：获取手机连接WiFi的SSID，输入WiFi密码
 */
public class WifiConfigActivity extends BaseActivity {
    /**
     * The only message code ActivityHandler acts on; every tick of the hint timer sends it.
     */
    public static final int MSG_START_HINT = 1;
    /**
     * Static, so the hint TimerTask reads whichever handler the latest initView stored; onDestroy
     * sets it to null, after which the task's null check drops any further ticks.
     */
    public static ActivityHandler mHandler = null;

    /**
     * Scale serial read from the launching intent in initView, null if the extra is absent; only
     * the config-type-0 branch of startNextStep forwards it.
     */
    public static String sn = "";
    public Context context;
    public Context appContext;
    public EditText etWifiName;
    public EditText etWifiKey;
    public ImageView ivShowPassword;
    /**
     * True means the password shows as plain text; setKeyStatus turns this flag into the icon and
     * transformation method.
     */
    public boolean flagShowPassword = true;
    public TextView tvHint;
    public TextView tvOthers;
    public TextView tvNext;
    /**
     * spHintTimer and spHintTimerTask are replaced as a pair by showSplashHint, because a
     * cancelled Timer or an already scheduled TimerTask cannot be scheduled again.
     */
    public Timer spHintTimer;
    public TimerTask spHintTimerTask;
    public DeviceSnUtils mWifiUtil;
    /**
     * Set in checkWifiIs2_4G as the opposite of is5GHz. When false (5 GHz, which the scale cannot
     * join), the password field is locked, startConfigWifi does nothing and the hint blinks.
     */
    public boolean is2_4G = false;
    /**
     * Kept so onDestroy can unregister the same instance that initBroadCast registered.
     */
    public ConnectivityManager.NetworkCallback mNetworkCallback;
    public ConnectivityManager connManager;

    /**
     * Builds a new callback on every call on API 21 and up and overwrites mNetworkCallback, so a
     * second call would orphan the registered one; below API 21 it returns the field unchanged.
     */
    public ConnectivityManager.NetworkCallback getmNetworkCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Logger.d("liyp_ onAvailable ");
                    checkWifiTimer();
                }

                @Override
                public void onLost(Network network) {
                    Logger.d("liyp_ onLost ");
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    Logger.d("liyp_ onCapabilitiesChanged ");

                }
            };
        }
        return mNetworkCallback;
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.d("liyp_  onResume");
    }


    @Override
    public void onPostResume() {
        super.onPostResume();
        Logger.d("liyp_  onPostResume");
        checkWifiTimer();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_config;
    }

    @Override
    public void initData() {
        mWifiUtil = DeviceSnUtils.getInstance(context);
        checkWifiTimer();
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeated
        // initView harmless; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = this;
        appContext = this.getApplicationContext();
        Intent intent = getIntent();
        sn = intent.getStringExtra("KEY_WIFI_SCALE_SN_CODE");
        // The handler binds to the looper of the thread running initView, so ticks sent from the
        // Timer thread are handled there.
        mHandler = new ActivityHandler(this);
        // Creates a timer and task that are not yet scheduled; showSplashHint is what first
        // schedules the blinking.
        initTimer();

        //后退
        TextView tvBack = findViewById(R.id.tv_loginBack);
        if (tvBack != null) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText("");
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.finishActivity(WifiConfigActivity.this, R.anim.push_left_out_al, R.anim.push_bottom_out);
                }
            });
        }

        // A callback for the current network can arrive right after registration, but its check is
        // posted to the UI thread after 800 ms, so it cannot run before the view lookups below
        // finish.
        initBroadCast();

        tvHint = findViewById(R.id.tvHint);
        if (tvHint != null) {
            // Hidden until a band check finds a 5 GHz network and the handler starts blinking it.
            tvHint.setVisibility(View.INVISIBLE);
        }

        etWifiName = findViewById(R.id.etWifiName);
        if (etWifiName != null) {
            etWifiName.setText("");
            // Removing the key listener makes the field read-only; only checkWifiIs2_4G fills it,
            // from the connected SSID.
            etWifiName.setKeyListener(null);
        }

        ivShowPassword = findViewById(R.id.ivShowPassword);
        etWifiKey = findViewById(R.id.etWifiKey);
        if (ivShowPassword != null && etWifiKey != null) {
            flagShowPassword = true;
            ivShowPassword.setImageResource(R.mipmap.xzwifi_ic_undisplay);
            //是否显示明文的事件
            ivShowPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The plain text toggle responds only while the current network is not 5 GHz,
                    // which is the only state where the password field is editable.
                    if (!mWifiUtil.is5GHz()) {
                        flagShowPassword = !flagShowPassword;
                        setKeyStatus();
                    }
                }
            });
        }

        tvOthers = findViewById(R.id.tvOthers);
        if (tvOthers != null) {
            tvOthers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offers the system Wi-Fi settings so the user can join a different network.
                    showOpenWiFiDialog();
                }
            });
        }

        tvNext = findViewById(R.id.tvNext);
        ThemeManager.getInstance(context).applyThemeColor(tvNext);
        if (tvNext != null) {

            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWifiBindStartActivity();
                }
            });
        }
    }

    /**
     * 初始化计时器
     */
    private void initTimer() {
        spHintTimer = new Timer();
        spHintTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mHandler != null) {
                    Message spMsg = mHandler.obtainMessage();
                    spMsg.what = MSG_START_HINT;
                    mHandler.sendMessage(spMsg);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // 8161 returns from the system Wi-Fi settings: result 0 (RESULT_CANCELED) stops, any other
        // result retries the full Next flow. Request 1 returns from login and retries only on
        // RESULT_OK.
        if (requestCode == 8161) {
            if (responseCode == 0) {
                return;
            }
            startWifiBindStartActivity();
        } else if (requestCode == 1) {
            if (responseCode == Activity.RESULT_OK) {
                startWifiBindStartActivity();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the blinking and hides the hint while the screen is not in front.
        stopSplashHint();
    }


    /**
     * 检查登录和WiFi开关状态后开始配网
     */
    public void startWifiBindStartActivity() {
        // Order of checks: logged in, then Wi-Fi switched on, then startConfigWifi applies the
        // band and password rules.
        if (PrefsManager.getInstance().isLoggedIn()) {
            boolean isOpen = NetworkUtils.isWifiEnabled(context);
            if (isOpen) {
                startConfigWifi();
            } else {
                showOpenWiFiDialog();
            }
        } else {
            showLoginDialog();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (spHintTimer != null) {
            spHintTimer.cancel();
            spHintTimer = null;
        }
        // Clears queued ticks and nulls the static handler so a late timer run sends nothing.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_START_HINT);
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }


        // Unregistering something that was never registered throws IllegalArgumentException; the
        // catch keeps super.onDestroy reached.
        try {
            // From API 21 the network callback was registered, below it the broadcast receiver, so
            // only the matching one is removed.
            if (connManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mNetworkCallback != null)
                    connManager.unregisterNetworkCallback(mNetworkCallback);
            } else if (wifiChangeBroadCast != null) {
                unregisterReceiver(wifiChangeBroadCast);
                wifiChangeBroadCast = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        // Null or empty actions are ignored; only the one action below closes the screen.
        if (action == null || action.isEmpty()) {
            return;
        }
        Logger.i("onEvent(): action=" + action);

        if (action.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        if (successBean == null) {
            return;
        }
        // Any code other than 5003 leaves the screen open.
        if (successBean.getCode() == 5003) {
            Logger.i("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
            finish();
        }
    }

    /**
     * 监听WiFi状态变化
     */
    public BroadcastReceiver wifiChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                    // Enabled and disabled states trigger a band check; enabling, disabling and
                    // unknown states are ignored.
                    case WifiManager.WIFI_STATE_ENABLED:
                        checkWifiTimer();
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        checkWifiTimer();
                        break;
                    default:
                        break;
                }
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    // Only the CONNECTED state triggers a check; connecting and disconnect states
                    // are ignored.
                    if (state == NetworkInfo.State.CONNECTED) {
                        checkWifiTimer();
                    }
                }
            }
        }
    };

    /**
     * Waits 800 ms so the connection state can settle before it is read. Each call creates a new
     * Timer that ends after its one run; the check runs on the UI thread, unless the screen is gone.
     */
    private void checkWifiTimer() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            checkWifiIs2_4G();
                        }
                    }
                });
            }
        }, 800);
    }

    private void initBroadCast() {
        connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The default request adds no transport type, so the callback is not limited to Wi-Fi
            // networks.
            NetworkRequest request = new NetworkRequest.Builder().build();
            connManager.registerNetworkCallback(request, getmNetworkCallback());
        } else {
            IntentFilter intFilter = new IntentFilter();
            intFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(wifiChangeBroadCast, intFilter);
        }
    }

    /**
     * Returns early when Wi-Fi is not connected, showing a toast and leaving is2_4G, both fields
     * and the hint timer as they were. Otherwise, for example on 5 GHz: is5GHz is true, is2_4G
     * becomes false, verifyPwdStatus(true) locks the password field and the handler starts
     * blinking the hint.
     */
    private boolean checkWifiIs2_4G() {
        if (mWifiUtil == null) {
            mWifiUtil = DeviceSnUtils.getInstance(this);
        }
        Logger.d("liyp_ isWifiConnect = " + mWifiUtil.isWifiConnected());
        if (!mWifiUtil.isWifiConnected()) {
            ToastUtil.showToast(this, this.getString(R.string.wifi_config_disconnected));
            return false;
        }
        String ssid = mWifiUtil.getConnectedSsid();
        if (ssid != null && etWifiName != null) {
            etWifiName.setText(ssid);
        }

        is2_4G = !mWifiUtil.is5GHz();

        // Restarts the timer on 2.4 GHz as well; there the first tick, after 100 ms, simply hides
        // the hint.
        showSplashHint();
        verifyPwdStatus(!is2_4G);
        return is2_4G;
    }

    private void startConfigWifi() {
        // Configuration goes ahead only on a 2.4 GHz network. On 5 GHz, tapping Next does nothing.
        if (is2_4G) {
            // An empty password opens a confirmation: cancel does nothing, confirm continues with
            // an empty password.
            if (etWifiKey.getText().toString().isEmpty()) {
                // 密码为空时弹出确认对话框
                DialogUtil.showConfirmDialog(
                        context,
                        getString(R.string.wifi_config_next_hint),
                        getString(R.string.family_cancel),
                        new OnFirstButtonListener() {
                            @Override
                            public void onClick(String text) {
                            }
                        },
                        getString(R.string.confirm),
                        new OnSecondButtonListener() {
                            @Override
                            public void onClick(String text) {
                                startNextStep();
                            }
                        }
                ).show();

            } else {
                startNextStep();
            }
        }
    }


    private void startNextStep() {
        // Type 0 goes to WifiScaleAdaptNetActivity with SSID, password and serial; any other type
        // goes to WifiActivateHotspotActivity without the serial.
        if (WifiConfig.getConfigType() == 0) {
            Intent intent = new Intent(appContext, WifiScaleAdaptNetActivity.class);
            intent.putExtra("KEY_MATCH_SSID", etWifiName.getText().toString());
            intent.putExtra("KEY_MATCH_PASSWORD", etWifiKey.getText().toString());
            intent.putExtra("KEY_WIFI_SCALE_SN_CODE", sn);
            ActivityUtils.startActivity(intent, R.anim.push_left_out_al, R.anim.push_bottom_out);
        } else {

            Intent intent = new Intent(appContext, WifiActivateHotspotActivity.class);
            intent.putExtra("KEY_MATCH_SSID", etWifiName.getText().toString());
            intent.putExtra("KEY_MATCH_PASSWORD", etWifiKey.getText().toString());
            ActivityUtils.startActivity(intent, R.anim.push_left_out_al, R.anim.push_bottom_out);
        }
    }


    /**
     * isSupport true (passed on 5 GHz) disables input, focus and cursor; false restores a
     * web-password input.
     */
    private void verifyPwdStatus(boolean isSupport) {
        if (etWifiKey != null) {
            if (isSupport) {
                etWifiKey.setInputType(InputType.TYPE_NULL);
                etWifiKey.setEnabled(false);
                etWifiKey.setFocusable(false);
                etWifiKey.setCursorVisible(false);
                etWifiKey.setFocusableInTouchMode(false);
            } else {
                etWifiKey.setFocusableInTouchMode(true);
                etWifiKey.setCursorVisible(true);
                etWifiKey.setFocusable(true);
                etWifiKey.setEnabled(true);
                // Setting a password input type resets the field to masked text, so setKeyStatus
                // reapplies the shown or hidden choice afterwards.
                etWifiKey.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                setKeyStatus();
            }
        }
    }

    private void setKeyStatus() {
        if (flagShowPassword) {
            //显示明文状态
            ivShowPassword.setImageResource(R.mipmap.xzwifi_ic_display);
            etWifiKey.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Changing the transformation can move the cursor, so it is placed after the last
            // character.
            etWifiKey.setSelection(etWifiKey.getText().toString().length());
        } else {
            //隐藏明文状态
            ivShowPassword.setImageResource(R.mipmap.xzwifi_ic_undisplay);
            etWifiKey.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etWifiKey.setSelection(etWifiKey.getText().toString().length());
        }
    }

    /**
     * 未登录提示登录对话框
     */
    private void showLoginDialog() {
        // On confirm, LoginActivity is started with request code 1, and onActivityResult retries
        // the Next flow when login returns RESULT_OK.
        showDialog(getString(com.dornenex.healthu.R.string.select_device_type_next_confirm), new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirmed) {
                if (isConfirmed) {
                    Intent intent = new Intent(appContext, LoginActivity.class);
                    intent.putExtra("PARAMS_LOGIN", 0);
                    intent.putExtra("LOGIN_FLAG_FIRST", true);
                    intent.putExtra("FLAG_WIFI_SCALE_TYPE_LOGIN", true);
                    ActivityNavigator.startActivityForResult(WifiConfigActivity.this, LoginActivity.class, intent,1, false);
                }
            }

        });

    }

    private void showOpenWiFiDialog() {
        // 📱 显示确认对话框
        showDialog(getResources().getString(R.string.wifi_config_other_hint), new DialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm(Dialog dialog, boolean isConfirmed) {
                if (isConfirmed) {
                    // 🚀 跳转到WiFi设置界面
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    // Request code 8161 routes the return from settings to onActivityResult.
                    WifiConfigActivity.this.startActivityForResult(intent, 8161);
                }
            }
        });
    }


    /**
     * 显示提示信息闪烁动画
     */
    private void showSplashHint() {
        // Cancels any running pair before creating a fresh one; the first tick fires after 100 ms,
        // then one every 1000 ms.
        stopTimer();
        initTimer();
        spHintTimer.schedule(spHintTimerTask, 100, 1000);
    }


    private void stopTimer() {
        if (spHintTimer != null) {
            spHintTimer.cancel();
            spHintTimer = null;
        }
        if (spHintTimerTask != null) {
            spHintTimerTask.cancel();
            spHintTimerTask = null;
        }
    }

    /**
     * 关闭提示信息闪烁动画
     */
    private void stopSplashHint() {
        // Cancelling the timer also stops its task; the field is enabled even on 5 GHz until the
        // next band check locks it again.
        if (spHintTimer != null) {
            spHintTimer.cancel();
            spHintTimer = null;
        }
        tvHint.setVisibility(View.INVISIBLE);
        // Re-enables the field even on 5 GHz. The next band check locks it again.
        etWifiKey.setEnabled(true);
    }


    /**
     * 刷新页面显示的信息
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<WifiConfigActivity> activityRef;

        public ActivityHandler(WifiConfigActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WifiConfigActivity host = activityRef.get();
            // The activity has been collected, so the tick is dropped.
            if (null == host) {
                return;
            }
            switch (msg.what) {
                case MSG_START_HINT:
                    if (host.tvHint != null) {
                        //2.4G环境隐藏提示，非2.4G环境闪烁提示
                        if (host.is2_4G) {
                            host.tvHint.setVisibility(View.INVISIBLE);
                        } else {
                            // Re-reads the band on each tick. Once the network leaves 5 GHz, the
                            // next tick hides the hint and it stays hidden.
                            host.is2_4G = !host.mWifiUtil.is5GHz();
                            // Flips visibility on every tick, so with a 1000 ms period the hint is
                            // visible for one second out of every two.
                            if (host.tvHint.getVisibility() == View.INVISIBLE) {
                                host.tvHint.setVisibility(View.VISIBLE);
                            } else {
                                host.tvHint.setVisibility(View.INVISIBLE);
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }
}
