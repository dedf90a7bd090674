/*
 * Shows one measurement result with the user's details, a score and a rank, and saves the
 * scrolling content as a JPEG. initData reads the raw result from the intent and takes gender,
 * age, height and timestamp either from history extras or from current settings. updateResult
 * fills the views each time the window gains focus. The save button goes through checkPermissions;
 * when write permission has to be requested, onRequestPermissionsResult retries the save once
 * every result is granted. shotScrollView renders all ScrollView children into one bitmap, which
 * ImageSaver writes.
 */
package com.dornenex.healthu.business.soofacye;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.BodyFatDataHelper;
import unnamed.DateUtils;
import com.bumptech.glide.Glide;
import unnamed.ImageSaver;
import unnamed.Logger;
import com.bumptech.glide.DrawableTypeRequest;
import unnamed.SoofacyeRatingHelper;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UnitConverter;

public class SoofacyeShareActivity extends BaseActivity {
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.svContent)
    public ScrollView svContent;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.tvAge)
    public TextView tvAge;
    @BindView(R.id.tvStandTime)
    public TextView tvStandTime;
    @BindView(R.id.tvGender)
    public TextView tvGender;
    @BindView(R.id.tvHeight)
    public TextView tvHeight;
    @BindView(R.id.ivUserHead)
    public ImageView ivUserHead;
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.tvRank)
    public TextView tvRank;
    @BindView(R.id.tvRankPoint1)
    public TextView tvRankPoint1;
    @BindView(R.id.tvRankPoint2)
    public TextView tvRankPoint2;
    @BindView(R.id.tvRankPoint3)
    public TextView tvRankPoint3;
    @BindView(R.id.tvRankPoint4)
    public TextView tvRankPoint4;
    @BindView(R.id.lyRankFragment)
    public LinearLayout lyRankFragment;
    @BindView(R.id.ivIndicator)
    public ImageView ivIndicator;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.tv_unit)
    public TextView tv_unit;
    @BindView(R.id.ll_ShareUser)
    public LinearLayout ll_ShareUser;

    public Context context;

    /**
     * Holds the most recent capture; each save replaces it.
     */
    public Bitmap bitmap2Save;

    public boolean flagHistoryView = false;
    /**
     * Raw result in tenths; updateResult divides it by 10 before showing it.
     */
    public int count;
    public int gender;
    public int age;
    public double height;
    public long timestamp;
    public float fResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_soofacye_share;
    }

    @Override
    public void initData() {
        count = getIntent().getIntExtra("KEY_SOOFACYE_MEASURE_RESULT", 0);
        flagHistoryView = getIntent().getBooleanExtra("KEY_SOOFACYE_HISTORY_RESULT", false);
        // History entries use their stored values, with defaults of gender 0, age 18, height 168.0
        // and timestamp 0. A fresh result uses the current settings and the current time.
        if (flagHistoryView) {
            gender =  getIntent().getIntExtra("KEY_SOOFACYE_HISTORY_GENDER", 0);
            age = getIntent().getIntExtra("KEY_SOOFACYE_HISTORY_AGE", 18);
            height = getIntent().getDoubleExtra("KEY_SOOFACYE_HISTORY_HEIGHT", 168.0);
            timestamp = getIntent().getLongExtra("KEY_SOOFACYE_HISTORY_TIMESTAMP", 0);
        } else {
            gender = settingManager.getSex();
            age = settingManager.getAge();
            height = settingManager.getHeight();
            timestamp = System.currentTimeMillis();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void initView() {
        context = this;
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.soofacye_measure_result));
        if (!BodyFatDataHelper.getCurrentLanguage(context).equals("zh")) {
            tvTitle.setTextSize(16);
        }

        ThemeManager.getInstance(context).applyThemeColor(tvSave);
        ll_ShareUser.setBackgroundResource(ThemeManager.getInstance(context).getCardBackgroundRes());
    }

    @OnClick({R.id.iv_Left, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                ActivityNavigator.finishWithTransition(this);
                break;

            case R.id.tvSave:
                // Any failure while saving is only printed; the user sees no message.
                try {
                    save2Ambulance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    private void save2Ambulance() {
        try {
            // When permission has to be requested this returns without saving; the save is
            // repeated from onRequestPermissionsResult.
            if (checkPermissions() == false) {
                Logger.log("###save2Ambulance()->checkPermissions() return false");
                return;
            }

            bitmap2Save = shotScrollView(svContent);
            if (bitmap2Save != null) {
                // Names the file by the current time down to the second, so two saves within one
                // second produce the same title.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                String date = sdf.format(new Date(System.currentTimeMillis()));
                String title = date + ".jpg";

                String imagePath = ImageSaver.saveBitmap2(context, bitmap2Save, title);
                // A toast with the path is shown only for a non-empty path; a null result passes
                // silently.
                if (imagePath != null && !imagePath.isEmpty()) {
                    String msg = context.getResources().getString(R.string.soofacye_share_save_success, imagePath);
                    ToastUtil.showToast(context, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same code is matched in onRequestPermissionsResult to recognise this request.
     */
    public final int RESULT_CODE_OF_REQUEST_PERMISSION = 5008;
    public final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private boolean checkPermissions() {
        boolean flagResult = false;
        try {
            // The check runs only above LOLLIPOP; on LOLLIPOP and below this returns true
            // directly. It returns false whenever a request is issued.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP &&
                    (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, RESULT_CODE_OF_REQUEST_PERMISSION);
            } else {
                flagResult = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flagResult;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case RESULT_CODE_OF_REQUEST_PERMISSION:
                    // Any denied permission shows the hint and stops. An empty grantResults array
                    // skips the loop, so save2Ambulance runs its permission check again.
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            String msg = context.getResources().getString(R.string.soofacye_share_permission_hint);
                            ToastUtil.showToast(context, msg);
                            return;
                        }
                    }
                    save2Ambulance();
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A ScrollView's own height covers only the visible part, so the bitmap height is the sum of
     * its children's heights.
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // 获取ScrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // Children are painted white because the RGB_565 bitmap has no alpha channel to keep
            // transparent areas.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not only the first, because the views are laid out by then; it
        // refills every field and reloads the avatar each time.
        if (hasFocus) {
            updateResult(count);
        }
    }

    private void updateResult(int count) {
        String gen;
        // Gender 0 shows female and any other value shows male. The avatar URL always comes from
        // the current settings, and only the placeholder and error images depend on gender.
        if (gender == 0) {
            gen = context.getResources().getString(R.string.sex_female);
            DrawableTypeRequest<String> builder =Glide.with(this)
                    .load(settingManager.getImgUrl());
            builder.placeholder(R.mipmap.home_img_avatar_woman);
            builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            builder.error(R.mipmap.home_img_avatar_woman);
            builder.into(ivUserHead);
        } else {
            gen = context.getResources().getString(R.string.sex_male);
            DrawableTypeRequest<String> builder =Glide.with(this)
                    .load(settingManager.getImgUrl());
            builder.placeholder(R.mipmap.home_img_avatar_man);
            builder.error(R.mipmap.home_img_avatar_man);
            builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            builder.into(ivUserHead);
        }
        tvGender.setText(gen);
        // The name always comes from current settings, even for a history entry.
        tvName.setText(settingManager.getUsername());
        tvDate.setText(DateUtils.formatTimestamp(timestamp));
        tvAge.setText(String.valueOf(age));
        // A non-zero getHeightKgIn shows whole centimetres; otherwise the truncated centimetre
        // value is converted to feet and inches, so 168.7 is passed as 168.
        if (settingManager.getHeightKgIn() != 0) {
            tvHeight.setText(String.valueOf((int) height));
            tv_unit.setText(R.string.cm);
        } else {
            tvHeight.setText(UnitConverter.cmToFtIn((float) (int) height));
            tv_unit.setText(R.string.ft_in);
        }

        // For example, 125 becomes 12.5 and is shown as "12.5". 1234 becomes 123.4, passes through
        // roundOneDecimal, and is then printed with %d with no decimal.
        fResult = count / 10f;
        if (fResult < 100) {
            tvStandTime.setText(String.format(Locale.US, "%.1f", fResult));
        } else {
            fResult = UnitConverter.roundOneDecimal(fResult);
            tvStandTime.setText(String.format(Locale.US, "%d", (int) fResult));
        }

        // The helper positions the indicator and rank labels from gender, age and the result, and
        // returns the points that select the rank label.
        int points = SoofacyeRatingHelper.updateRatingIndicator(lyRankFragment, ivIndicator, tvRankPoint1, tvRankPoint2, tvRankPoint3, tvRankPoint4, gender, age, fResult);
        String rank = SoofacyeRatingHelper.getRatingLabel(context, points);
        tvScore.setText(String.valueOf(points));
        tvRank.setText(rank);
    }

    @Override
    public void initEvent() {

    }
}
