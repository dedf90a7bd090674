/*
 * Shows the result of a body-fat stand-time measurement, either a new one or one opened from
 * history. initData reads count, gender, age, height and timestamp from the Intent in history
 * mode, or from the user settings for a new measurement. onResume can replace them all with the
 * static resultHistoryBean. updateResult turns count into the displayed time, the date, the rating
 * indicator and the score text. It runs each time the window gains focus and after reInit. The
 * share button forwards the same values to the share screen.
 */
package com.dornenex.healthu.business.soofacye;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.SoofacyeHistoryResultBean;
import com.dornenex.healthu.ui.activity.history.HistoryActivity;

import java.util.Locale;

import unnamed.BodyFatDataHelper;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.SoofacyeRatingHelper;
import unnamed.ThemeManager;
import unnamed.UnitConverter;

public class SoofacyeMeasureSuccessActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance. When it is non-null, onResume takes its
     * values over whatever initData read from the Intent.
     */
    public static SoofacyeHistoryResultBean resultHistoryBean;
    @BindView(R.id.layout_title)
    public RelativeLayout layout_title;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.rl_SoofacyeImg)
    public LinearLayout rl_SoofacyeImg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tab_et_to)
    public TextView tv_tab_et_to;

    @BindView(R.id.tvMeasureTime)
    public TextView tvMeasureTime;
    @BindView(R.id.tvMeasureDate)
    public TextView tvMeasureDate;
    @BindView(R.id.tvMeasureDesc)
    public TextView tvMeasureDesc;
    @BindView(R.id.lyRankFragment)
    public LinearLayout lyRankFragment;
    @BindView(R.id.ivIndicator)
    public ImageView ivIndicator;
    @BindView(R.id.tvRankPoint1)
    public TextView tvRankPoint1;
    @BindView(R.id.tvRankPoint2)
    public TextView tvRankPoint2;
    @BindView(R.id.tvRankPoint3)
    public TextView tvRankPoint3;
    @BindView(R.id.tvRankPoint4)
    public TextView tvRankPoint4;
    @BindView(R.id.tvStandardManual)
    public TextView tvStandardManual;
    public Context context;
    /**
     * Raw measurement in tenths; updateResult divides it by 10 to get fResult.
     */
    public int count;
    public double fResult;
    public boolean flagHistoryView = false;
    public int gender;
    public int age;
    public double height;
    public long timestamp;

    private void initStandardManual() {
        String referTo = getString(R.string.soofacye_referto);
        String standard = getString(R.string.soofacye_standard);
        // The +1 skips the joining space, so the colour span starts at the standard text. For
        // example, "Refer to" has length 8, so position is 9 and the span covers "Standard" in
        // "Refer to Standard".
        int position = referTo.length() + 1;
        referTo += " " + standard;

        SpannableStringBuilder spannableString = new SpannableStringBuilder(referTo);
        // EXCLUSIVE_INCLUSIVE makes text added at the end take the blue colour, while text added
        // before the start does not.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue)), position, referTo.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvStandardManual.setText(spannableString);

    }

    private void initStatusBar() {
        int currVersion = android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public void initData() {
        count = getIntent().getIntExtra("KEY_SOOFACYE_MEASURE_RESULT", 0);
        flagHistoryView = getIntent().getBooleanExtra("KEY_SOOFACYE_HISTORY_RESULT", false);
        Logger.log("###count=" + count + " flagHistoryView=" + flagHistoryView);
        // In history mode the profile comes from the Intent, falling back to gender 0, age 18,
        // height 168 and timestamp 0 if an extra is missing.
        if (flagHistoryView) {
            gender = getIntent().getIntExtra("KEY_SOOFACYE_HISTORY_GENDER", 0);
            age = getIntent().getIntExtra("KEY_SOOFACYE_HISTORY_AGE", 18);
            height = getIntent().getDoubleExtra("KEY_SOOFACYE_HISTORY_HEIGHT", 168);
            timestamp = getIntent().getLongExtra("KEY_SOOFACYE_HISTORY_TIMESTAMP", 0);
        } else {
            // A new measurement uses the current profile from the settings manager, and the
            // current time if the caller gave no timestamp.
            gender = settingManager.getSex();
            age = settingManager.getAge();
            height = settingManager.getHeight();
            timestamp = getIntent().getLongExtra("KEY_SOOFACYE_MEASURE_TIMESTAMP", System.currentTimeMillis());
        }

        Logger.log("###gender=" + gender + " age=" + age + " height=" + height + " timestamp=" + timestamp);
    }

    @Override
    public void initEvent() {
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initView() {
        Logger.log("###initView");
        context = this;

        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.soofacye_measure_success_title));
        // Non-Chinese titles are longer, so use a smaller font
        if (!BodyFatDataHelper.getCurrentLanguage(context).equals("zh"))
            tvTitle.setTextSize(16.0f);

        tv_tab_et_to.setVisibility(View.VISIBLE);
        tv_tab_et_to.setText("");
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon is drawn with zero size.
        Drawable drawable = getResources().getDrawable(R.mipmap.djzljg_btn_download);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_tab_et_to.setCompoundDrawables(null, null, drawable, null);

        initStandardManual();
        ThemeManager.getInstance(context).applyThemeColor(rl_SoofacyeImg);
    }

    @Override
    public int getLayoutId() {
        initStatusBar();
        return R.layout.activity_soofacye_measure_success;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a bean, the Intent values from initData stay in use.
        if (resultHistoryBean != null)
            reInit();
    }

    private void reInit() {
        if (resultHistoryBean != null) {
            count = resultHistoryBean.standTime;
            flagHistoryView = resultHistoryBean.historyFlag;
            gender = resultHistoryBean.gender;
            age = resultHistoryBean.age;
            height = resultHistoryBean.height;
            timestamp = resultHistoryBean.timeStamp;

            // Refreshes the views straight away, without waiting for the next focus change.
            updateResult(count);

            Logger.log("###gender=" + gender + " age=" + age + " height=" + height + " timestamp=" + timestamp);
        }
    }

    private void startShareActivity() {
        Intent intent = new Intent(context, SoofacyeShareActivity.class);
        intent.putExtra("KEY_SOOFACYE_MEASURE_RESULT", count);
        // Only history mode sends the profile and timestamp to the share screen; for a new
        // measurement it gets only the count.
        if (flagHistoryView) {
            intent.putExtra("KEY_SOOFACYE_HISTORY_RESULT", true);
            intent.putExtra("KEY_SOOFACYE_HISTORY_GENDER", gender);
            intent.putExtra("KEY_SOOFACYE_HISTORY_AGE", age);
            intent.putExtra("KEY_SOOFACYE_HISTORY_HEIGHT", height);
            intent.putExtra("KEY_SOOFACYE_HISTORY_TIMESTAMP", timestamp);
        }
        startActivity(intent);
    }

    private void startHistoryActivity() {
        Intent intent = new Intent(context, HistoryActivity.class);
        startActivity(intent);
    }

    private void startStandardManualActivity() {
        Intent intent = new Intent(context, SoofacyeSManualActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.iv_Left, R.id.tv_tab_et_to, R.id.tvStandardManual, R.id.lyStandTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                finish();
                break;
            case R.id.tv_tab_et_to:
                startShareActivity();
                break;
            case R.id.lyStandTime:
                break;
            case R.id.tvStandardManual:
                startStandardManualActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The result is recomputed every time the window gains focus, for example when returning
        // from the share or manual screen, so the views show the current field values.
        if (hasFocus) {
            updateResult(count);
        }
    }

    private void updateResult(int count) {
        // Example: count 523 gives 52.3, shown as "52.3". Count 1234 gives 123.4, which is rounded
        // to 123 and shown as "123".
        fResult = count / 10.0;

        if (fResult < 100.0) {
            //小于100，fResult取1位小数
            tvMeasureTime.setText(String.format(Locale.US, "%.1f", fResult));
        } else {
            //大于等于100，fResult取整数
            fResult = Math.round(fResult);
            tvMeasureTime.setText(String.format(Locale.US, "%d", (int) fResult));
        }

        String strDate = DateUtils.formatShortDateTime(timestamp);
        tvMeasureDate.setText(strDate);

        // The helper lays out the indicator and four rank labels for this gender, age and result,
        // and returns the score used in the text below.
        int rate = SoofacyeRatingHelper.updateRatingIndicator(lyRankFragment, ivIndicator, tvRankPoint1, tvRankPoint2, tvRankPoint3, tvRankPoint4, gender, age, fResult);
        String rateText = SoofacyeRatingHelper.getRatingLabel(context, rate);

        String strFen = getString(R.string.soofacye_fen);
        // Builds the score number, then the unit string, then the rating label in brackets, for
        // example 80 followed by the unit and "(label)".
        String strDesc = String.format(Locale.US, "%d%s(%s)", rate, strFen, rateText);

        tvMeasureDesc.setText(strDesc);
    }
}
