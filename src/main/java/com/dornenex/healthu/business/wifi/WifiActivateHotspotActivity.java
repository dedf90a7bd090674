/*
 * Guides the user through putting a Wi-Fi scale into its pairing state, then passes the network
 * name and password on to the next step. initView reads the SSID and password from the starting
 * intent and the config type from WifiConfig. It then shows either a looping foot animation over a
 * still picture for type 2, or an image loaded through Glide for other types. The next button
 * needs a ticked confirmation box, and for non-type-2 flows a connection to the scale's hotspot.
 * It then opens the adapting screen when the phone has network access, or the network-error screen
 * when it does not, passing the SSID, password and scale serial. The screen registers with
 * EventBus in initView, unregisters in onDestroy, and closes itself on a success event with code
 * 5003 or on the adapting-failed string event.
 */
package com.dornenex.healthu.business.wifi;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.OnFirstButtonListener;
import unnamed.NetworkUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.WifiConfig;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DeviceSnUtils;
import unnamed.DialogUtil;

/**
 *  wifi秤激活热点网络
 */
public class WifiActivateHotspotActivity extends BaseActivity {

    public Context context;
    public Context appContext;

    public TextView tvConfirm;
    public TextView tvNext;

    /**
     * Mirrors the tick state of the confirmation box; it starts false, so the user must tap the
     * box before next proceeds.
     */
    public boolean mConfirmed = false;
    public int matchType;//2代表蓝牙
    public DeviceSnUtils mWifiUtil;

    /**
     * These defaults are replaced in initView by the intent extras, and getStringExtra gives null
     * when an extra is absent. The check before moving on uses TextUtils.isEmpty, which treats
     * null and empty alike.
     */
    public String ssid = "";
    public String passWord = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_activate_hotspot;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

        // All setup sits in one try block, so an exception at any step only gets printed and stops
        // the setup at that point. Listeners set after the failing step are never attached.
        try{
            // EventBus throws when an object that is already registered registers again, so the
            // guard keeps a repeated initView from failing here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            context = this;
            appContext = this.getApplicationContext();

            passWord = this.getIntent().getStringExtra("KEY_MATCH_PASSWORD");
            ssid = this.getIntent().getStringExtra("KEY_MATCH_SSID");
            matchType= WifiConfig.getConfigType();
            mWifiUtil=DeviceSnUtils.getInstance(context);

            /** 控件设置 */
            TextView titleView = findViewById(R.id.tv_loginBack);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                // The title view is shown with empty text and serves only as a back control that
                // closes this screen.
                titleView.setText("");
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            ImageView imgactivate3times=(ImageView) findViewById(R.id.gifActivate3Times);
            ImageView imgactivate3timesFoot=(ImageView) findViewById(R.id.gifActivate3TimesFoot);
            TextView activateText=(TextView) findViewById(R.id.tvActivateText);
            TextView activateTextSub=(TextView) findViewById(R.id.tvActivateTextSub);

            if(matchType==2)
            {
                imgactivate3times.setImageResource(R.mipmap.wifi_activate_3times_scale);
                imgactivate3timesFoot.setVisibility(View.VISIBLE);
                imgactivate3timesFoot.setImageResource(R.mipmap.wifi_activate_3times_foot);

                // The foot image shrinks from full size to 75%, rises by the dp_10 dimension and
                // fades from half to full opacity over 1000 ms. It then jumps back to the start
                // and repeats without end.
                float desY=context.getResources().getDimension(R.dimen.dp_10);
                PropertyValuesHolder animatorScalevx=PropertyValuesHolder.ofFloat(View.SCALE_X,1, 0.75F);
                PropertyValuesHolder animatorScalevy=PropertyValuesHolder.ofFloat(View.SCALE_Y,1, 0.75F);
                PropertyValuesHolder animatorMove=PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,0, -desY);
                PropertyValuesHolder animatorAlha=PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f);

                ObjectAnimator animatorAll=ObjectAnimator.ofPropertyValuesHolder(imgactivate3timesFoot,animatorScalevx,animatorScalevy,animatorMove,animatorAlha);
                animatorAll.setInterpolator(new FastOutSlowInInterpolator());
                animatorAll.setDuration(1000);
                animatorAll.setRepeatCount(ValueAnimator.INFINITE);
                animatorAll.setRepeatMode(ValueAnimator.RESTART);
                animatorAll.start();


                activateTextSub.setText(R.string.wifi_bluetooth_content);
                activateText.setText(R.string.wifi_bluetooth_distribution_network);
            }
            else{
                imgactivate3timesFoot.setVisibility(View.INVISIBLE);
                activateText.setText(R.string.wifi_hotspot_title);

                // The drawable is loaded through Glide rather than setImageResource, with its disk
                // cache turned off, so nothing is written to Glide's disk cache for it.
                DrawableTypeRequest<Integer> requestBuilder = Glide.with(this)
                        .load(R.drawable.wifi_activate_3times);
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder.into(imgactivate3times);
            }

            tvConfirm = findViewById(R.id.tvConfirm);
            if (tvConfirm != null) {
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // Each tap flips the flag and swaps the left compound drawable between
                            // the selected and not-selected box images.
                            mConfirmed = !mConfirmed;

                            if(mConfirmed) {
                                Drawable top = getResources().getDrawable(R.mipmap.bdtzc_btn_box_selected);
                                // setCompoundDrawables draws with the bounds the drawable already
                                // has, so the bounds are set to the image's minimum size first or
                                // the box would not show at its size.
                                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                tvConfirm.setCompoundDrawables(top, null, null, null);
                            }
                            else {
                                Drawable top = getResources().getDrawable(R.mipmap.bdtzc_btn_box_notselected);
                                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                                tvConfirm.setCompoundDrawables(top, null, null, null);
                            }
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }

            tvNext = findViewById(R.id.tvNext);
            ThemeManager.getInstance(context).applyThemeColor(tvNext);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For any type other than 2, the phone must currently be joined to the scale's
                    // own hotspot, or the user is asked to switch networks instead; type 2 skips
                    // this check.
                    if(matchType!=2 && !mWifiUtil.isScaleHotspotConnected()) {
                        showWifiChangeConfirmDlg();
                    }
                    else {
                        // The serial is the connected SSID with the prefix removed: an SSID of
                        // LF_Scale_ABC123 gives ABC123, and an SSID without the prefix passes
                        // through unchanged. For type 2 this is whatever network the phone is on.
                        String sn=mWifiUtil.getConnectedSsid().replace("LF_Scale_","");
                        Logger.debug("sn = " + sn);
                        if (mConfirmed) {
                            if (TextUtils.isEmpty(ssid)) {
                                ToastUtil.showLongToast(WifiActivateHotspotActivity.this, getString(R.string.wifi_nameIsNull));
                                return;
                            }
                            // Reachability is checked on the phone's current connection; both
                            // branches carry the same three extras and differ only in the screen
                            // opened.
                            boolean isOk = NetworkUtils.isNetworkAvailable(context);
                            //判断wifi是否有网
                            if (isOk) {
                                Intent intent = new Intent(context, WifiAdaptingActivity.class);
                                intent.putExtra("KEY_MATCH_SSID", ssid);
                                intent.putExtra("KEY_WIFI_SCALE_SN_CODE", sn);
                                intent.putExtra("KEY_MATCH_PASSWORD", passWord);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, WifiStatusNetWokeErrorActivity.class);
                                intent.putExtra("KEY_MATCH_SSID", ssid);
                                intent.putExtra("KEY_MATCH_PASSWORD", passWord);
                                intent.putExtra("KEY_WIFI_SCALE_SN_CODE",sn);
                                startActivity(intent);
                            }
                        } else {
                            // Without the tick, a toast asks the user to confirm first, shown
                            // through the application context.
                            String message = getResources().getString(R.string.wifi_bind_start_hint);
                            ToastUtil.showToast(appContext, message);
                        }
                    }
                }
            });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    private void showWifiChangeConfirmDlg()
    {
        // Confirming opens the system Wi-Fi settings. onActivityResult only calls super, so after
        // returning the user taps next again and the hotspot check runs anew.
        DialogUtil.createConfirmDialog(this,getString(R.string.wifi_config_change_promt),
                getString(R.string.confirm), new OnFirstButtonListener() {
                    @Override
                    public void onClick(String firstButtonText) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intent, 8161);
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initView, so the bus stops delivering events to this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        if (successBean != null) {
            // Only code 5003 closes this screen; null beans and other codes are ignored.
            if (successBean.getCode() == 5003) {
                Logger.verbose("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event != null && !event.isEmpty()) {
            Logger.verbose("onEvent(): action=" + event);
            // Matching is by exact string; any other non-empty string is logged and otherwise
            // ignored.
            if (event.equals("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE")) {
                finish();
            }
        }
    }
}
