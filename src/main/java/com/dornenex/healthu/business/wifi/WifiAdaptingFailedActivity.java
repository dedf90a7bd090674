/*
 * Lets the user pick one of three cause rows and then open a Wi-Fi status screen that matches the
 * choice. A row click stores the choice in mCause and onClickFlag. initCause resets every row to
 * the unselected look and shows the handler button. onResume replays the last row click so the
 * highlight survives a trip to the status screen. Leaving by back or the close icon posts a close
 * string on EventBus, opens MainActivity and finishes, and a WifiAdaptSuccessBean with code 5003
 * also finishes it.
 */
package com.dornenex.healthu.business.wifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.WifiAdaptSuccessBean;
import com.dornenex.healthu.ui.activity.MainActivity;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ActivityUtils;
import unnamed.Logger;
import unnamed.ThemeManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WifiAdaptingFailedActivity extends BaseActivity {

    public Context context;
    public Context appContext;
    /**
     * Theme drawable resource used as the background of the selected cause row, read once in
     * initView from ThemeManager.
     */
    public int selectBackground;

    public TextView tvCauseHandler;

    public LinearLayout lyCause1;
    public TextView tvCause1;
    public TextView tvCause2;
    public LinearLayout lyCause2;
    public TextView tvCause3;
    public TextView tvCause4;
    public LinearLayout lyCause3;
    public TextView tvCause5;
    public TextView tvCause6;

	// add new first launch flag
    public int firstLaunchFlag = 0;
    /**
     * Selected cause: 0 means none and 1 to 3 name a row. causeHandler opens a screen only for 1
     * to 3 and does not clear the value after launching.
     */
    public int mCause = 0;

    /**
     * Last row clicked, or 0 if none, kept so onResume can replay that click. initCause never
     * resets it, so it outlives the visual reset.
     */
    public int onClickFlag = 0;

    /**
     * Scale serial from the KEY_WIFI_SCALE_SN_CODE extra, passed on only for causes 2 and 3. It is
     * null if the extra is absent.
     */
    public String sn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_adapting_failed;
    }

    @Override
    public void initView() {
        context = this;
        appContext = getApplicationContext();
        // add new first launch flag
        firstLaunchFlag = getIntent().getIntExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 0);
        // Registered without an isRegistered check, so initView must run only once per instance;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        mCause = 0;
        sn = getIntent().getStringExtra("KEY_WIFI_SCALE_SN_CODE");
        selectBackground = ThemeManager.getInstance(context).getSelectBackground();

        // The right header text becomes an icon-only close button that goes through onBackPressed,
        // so it posts the same close event and returns to MainActivity just like the system back
        // key.
        TextView rightTv = this.findViewById(R.id.tv_tab_et_to);
        if (rightTv != null) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("");
            Drawable nav_up = getResources().getDrawable(R.mipmap.weighing_btn_delete);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the icon would have empty bounds.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            rightTv.setCompoundDrawables(null, null, nav_up, null);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WifiAdaptingFailedActivity.this.onBackPressed();
                }
            });
        }

        tvCauseHandler = this.findViewById(R.id.tvCauseHandler);
        if (tvCauseHandler != null) {
            // Starts hidden, but initCause (called below and in onResume) makes it visible, so it
            // stays hidden in initView only when a cause view is missing and the method returns
            // early.
            tvCauseHandler.setVisibility(View.GONE);
            tvCauseHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    causeHandler();
                }
            });
        }
        ThemeManager.getInstance(context).applyThemeColor(tvCauseHandler);

        lyCause1 = this.findViewById(R.id.lyCause1);
        tvCause1 = this.findViewById(R.id.tvCause1);
        tvCause2 = this.findViewById(R.id.tvCause2);
        lyCause2 = this.findViewById(R.id.lyCause2);
        tvCause3 = this.findViewById(R.id.tvCause3);
        tvCause4 = this.findViewById(R.id.tvCause4);
        lyCause3 = this.findViewById(R.id.lyCause3);
        tvCause5 = this.findViewById(R.id.tvCause5);
        tvCause6 = this.findViewById(R.id.tvCause6);
        // All nine row views must be found before initCause or the listeners touch them; if any
        // one is missing, no row gets a click listener.
        if ((lyCause1 == null) ||
                (tvCause1 == null) ||
                (tvCause2 == null) ||
                (lyCause2 == null) ||
                (tvCause3 == null) ||
                (tvCause4 == null) ||
                (lyCause3 == null) ||
                (tvCause5 == null) ||
                (tvCause6 == null)) {
            return;
        }
        initCause();
        // Each row listener runs in the same order: remember the row, reset all rows, then set
        // mCause and highlight this row with the theme background and two white texts. Resetting
        // first ensures only one row ever looks selected.
        lyCause1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFlag = 1;
                initCause();
                mCause = 1;
                lyCause1.setBackgroundResource(selectBackground);
                tvCause1.setTextColor(appContext.getResources().getColor(R.color.color_white));
                tvCause2.setTextColor(appContext.getResources().getColor(R.color.color_white));
            }
        });
        lyCause2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFlag = 2;
                initCause();
                mCause = 2;
                lyCause2.setBackgroundResource(selectBackground);
                tvCause3.setTextColor(appContext.getResources().getColor(R.color.color_white));
                tvCause4.setTextColor(appContext.getResources().getColor(R.color.color_white));
            }
        });
        lyCause3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFlag = 3;
                initCause();
                mCause = 3;
                lyCause3.setBackgroundResource(selectBackground);
                tvCause5.setTextColor(appContext.getResources().getColor(R.color.color_white));
                tvCause6.setTextColor(appContext.getResources().getColor(R.color.color_white));
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Maps mCause to a target: 1 opens WifiStatusActivity, 2 and 3 both open WifiStatusTowActivity
     * with the serial, and 0 opens nothing. Afterwards the rows are reset while mCause and
     * onClickFlag keep their values. For example, picking row 2 and coming back makes onResume
     * replay lyCause2's click, so the highlight returns and mCause is 2 again.
     */
    private void causeHandler() {
        Intent intent = null;
        switch (mCause) {
            case 1:
                intent = new Intent(WifiAdaptingFailedActivity.this, WifiStatusActivity.class);
                break;
            case 2:
            case 3:
                intent = new Intent(WifiAdaptingFailedActivity.this, WifiStatusTowActivity.class);
                intent.putExtra("KEY_WIFI_SCALE_SN_CODE", sn);
                break;
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            ActivityUtils.startActivity(intent, R.anim.push_bottom_in, R.anim.push_left_out_al);
        }
        initCause();
    }

    /**
     * Restores every row to the light gray background with blue first text and tab-colored second
     * text, then shows the handler button. It dereferences all nine row views and tvCauseHandler,
     * so all of them must exist.
     */
    private void initCause() {
        lyCause1.setBackgroundResource(R.drawable.background_radius_10_light_gray);
        tvCause1.setTextColor(appContext.getResources().getColor(R.color.text_blue));
        tvCause2.setTextColor(appContext.getResources().getColor(R.color.color_home_title_tab));
        lyCause2.setBackgroundResource(R.drawable.background_radius_10_light_gray);
        tvCause3.setTextColor(appContext.getResources().getColor(R.color.text_blue));
        tvCause4.setTextColor(appContext.getResources().getColor(R.color.color_home_title_tab));
        lyCause3.setBackgroundResource(R.drawable.background_radius_10_light_gray);
        tvCause5.setTextColor(appContext.getResources().getColor(R.color.text_blue));
        tvCause6.setTextColor(appContext.getResources().getColor(R.color.color_home_title_tab));

        tvCauseHandler.setVisibility(View.VISIBLE);
    }

    /**
     * Starts MainActivity in a new task, then finishes this screen with the slide-out animations.
     */
    private void enterMainActivity() {
        Intent targetIntent = new Intent(WifiAdaptingFailedActivity.this, MainActivity.class);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(targetIntent);
        ActivityUtils.finishActivity(WifiAdaptingFailedActivity.this, R.anim.push_left_out_al, R.anim.push_bottom_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While onClickFlag is 0 the rows are only reset. Once a row has been picked, performClick
        // reruns that row's listener, which restores both its highlight and mCause.
        switch (onClickFlag) {
            case 0:
                initCause();
                break;
            case 1:
                lyCause1.performClick();
                break;
            case 2:
                lyCause2.performClick();
                break;
            case 3:
                lyCause3.performClick();
                break;
            default:
                break;
        }
    }

    // 点击系统的 back 返回时调用
    @Override
	public void onBackPressed() {
        super.onBackPressed();
        // Posted before leaving so that WifiBindStartActivity and WifiBleConfigFailureActivity,
        // which finish on this exact string, close as well.
        EventBus.getDefault().post("EVENT_STRING_ADAPTING_FAILED_TO_CLOSE");
        enterMainActivity();
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so the bus stops delivering events to this instance as it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

	/* 事件总线实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiAdaptSuccessBean successBean) {
        if (successBean == null)
            return;
        // Only code 5003 closes the screen; a null bean or any other code is ignored.
        if (successBean.getCode() == 5003) {
            Logger.log("onEvent(WifiAdaptSuccessBean successBean): successBean=" + successBean.toString());
            finish();
        }
    }

}
