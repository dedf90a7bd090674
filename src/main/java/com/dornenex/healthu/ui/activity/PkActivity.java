/*
 * Shows a side-by-side comparison of two body-composition measurements and lets the user save that
 * comparison as a JPEG. initData reads the shared static PkListDataActivity.pkItemEventList and
 * calls initList. initList puts the newer measurement first, builds one row list per measurement
 * with initBodyIndex, and pairs the rows by position through getPkItem. The first PkItem holds the
 * two timestamps, so initData moves it into the header views and removes it before handing the
 * rest to PKAdapter. The share icon calls save2Ambulance, which asks for storage permission when
 * needed and is called again from onRequestPermissionsResult once every permission is granted.
 */
package com.dornenex.healthu.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.adapter.PKAdapter;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.healthu.entity.PkItem;
import com.dornenex.healthu.entity.PkItemEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BodyFatDataHelper;
import unnamed.BodyIndexUtil;
import unnamed.DateFormatter;
import unnamed.ImageSaver;
import unnamed.Logger;
import unnamed.ReferenceRanges;
import unnamed.ToastUtil;
import unnamed.ActivityNavigator;
import unnamed.UnitConverter;

/**
 * All state is per instance except the measurement list, which is read from another activity's
 * static field when initData runs.
 */
public class PkActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.iv_title_share)
    public ImageView iv_title_share;
    @BindView(R.id.recycler_pk)
    public RecyclerView recycler_pk;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_date1)
    public TextView tv_date1;
    @BindView(R.id.tv_time1)
    public TextView tv_time1;
    @BindView(R.id.ll_default)
    public LinearLayout ll_default;
    @BindView(R.id.layout_title)
    public RelativeLayout layout_title;


    /**
     * Rows for the RecyclerView. initList fills it with the timestamp row followed by the paired
     * index rows, and initData then removes that first row.
     */
    public ArrayList<PkItem> pkItems;
    public PKAdapter pkAdapter;
    /**
     * Measurements to compare. Only the first two entries are used, and fewer than two leaves
     * pkItems empty.
     */
    public ArrayList<PkItemEvent> pkItemEvents;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so a permission
     * result with any other code is not handled by this class.
     */
    public final int RESULT_CODE_OF_REQUEST_PERMISSION = 5009;
    /**
     * Both storage permissions are requested together, although checkPermissions tests only the
     * write permission before asking.
     */
    public final String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Snapshot of the list and the header. It is captured on the first save attempt that passes
     * the permission check and reused by every later save in this activity instance.
     */
    public Bitmap bitmap = null;
    /**
     * Set before the capture runs, so a capture that returns null is not retried and no later tap
     * saves anything.
     */
    public boolean isCreatedImage = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pk;
    }

    @Override
    public void initView() {
        // Stores the activity in the inherited context field that the helpers, toasts and
        // getString calls below rely on.
        context = this;
        tv_title.setText(getString(R.string.Data_comparison));
        iv_Left.setVisibility(View.VISIBLE);

        iv_title_share.setImageResource(R.mipmap.pk_download_n);
        iv_title_share.setVisibility(View.VISIBLE);

        recycler_pk.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        iv_Left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen through the navigator helper rather than
                // calling finish directly.
                ActivityNavigator.finishWithTransition(PkActivity.this);
            }
        });
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // This reads a static list owned by PkListDataActivity, so that list must be filled before
        // this activity starts.
        pkItemEvents = PkListDataActivity.pkItemEventList;
        initList();
        // pkItems always exists after initList, but it is empty when there were not two
        // measurements, and then the header is skipped.
        if (pkItems != null && pkItems.size() > 0) {
            final PkItem itemPK = pkItems.get(0);
            tv_name.setText(itemPK.getName());

            String nameOne = itemPK.getValue();
            // The value is DateFormatter output split on spaces. Parts 0 and 1 fill the date and
            // time views. With no space the views are left unchanged, and any text after a second
            // space is dropped.
            String[] allDataPKOne = nameOne.split(" ");
            if(allDataPKOne!=null && allDataPKOne.length>1){
                tv_date.setText(allDataPKOne[0]);
                tv_time.setText(allDataPKOne[1]);
            }

            String nameTwo = itemPK.getValue2();
            String[] allDataPKTwo = nameTwo.split(" ");
            if(allDataPKTwo!=null && allDataPKTwo.length>1){
                tv_date1.setText(allDataPKTwo[0]);
                tv_time1.setText(allDataPKTwo[1]);
            }

            // Removing the timestamp row keeps it out of the adapter, so the list shows index rows
            // only.
            pkItems.remove(0);
        }

        pkAdapter = new PKAdapter(context, pkItems);
        recycler_pk.setAdapter(pkAdapter);
        recycler_pk.scrollToPosition(pkItems.size() - 1);
        recycler_pk.scrollToPosition(0);

        // Each tap tries to save a new file, and the click callback runs after that attempt
        // whether or not permission was already granted.
        iv_title_share.setOnClickListener(v -> {
            save2Ambulance();
            clickEventCallBack("ST29");
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The save is retried only when every entry in grantResults is granted. An empty array
        // also leaves hasPerm true, and save2Ambulance then checks the permission again itself.
        if (requestCode == RESULT_CODE_OF_REQUEST_PERMISSION) {
            boolean hasPerm = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPerm = false;
                    break;
                }
            }
            if (hasPerm) {
                save2Ambulance();
            } else {
                // Any denied permission only shows a hint, and no new request is made until the
                // next tap.
                String prompt = context.getResources().getString(R.string.soofacye_share_permission_hint);
                ToastUtil.showToast(context, prompt);
            }
        }
    }

    /**
     * Saves the comparison image. Without permission it starts a request and returns, and
     * onRequestPermissionsResult calls it again on success.
     */
    private void save2Ambulance() {
        if (!this.checkPermissions()) {
            Logger.log("###save2Ambulance()->checkPermissions() return false");
            return;
        }
        // The views are captured only once, so a later save writes the same image even if the list
        // has been scrolled.
        if (!isCreatedImage) {
            isCreatedImage = true;
            bitmap = ImageSaver.captureLinearLayout(recycler_pk, ll_default);
        }

        if (bitmap != null) {
            //The name of JPEG file we are going to create.
            String jpgName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(System.currentTimeMillis())) + ".jpg";
            String saveUrl = ImageSaver.saveBitmap2(context, bitmap, jpgName);

            // The success toast includes the saved path, and a null or empty result ends the
            // method with no message.
            if (saveUrl != null && !saveUrl.isEmpty()) {
                String prompt = context.getResources().getString(R.string.soofacye_share_save_success, saveUrl);
                ToastUtil.showToast(context, prompt);
            }
        }
    }

    /**
     * Returns true only when write storage permission is already granted. Otherwise it fires an
     * asynchronous request and returns false, so the caller must stop and wait for
     * onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        int permResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, this.PERMISSIONS, RESULT_CODE_OF_REQUEST_PERMISSION);
            return false;
        }

        return true;
    }

    /**
     * Builds one comparison row in which value1 belongs to the newer measurement. For example, a
     * newer 70.5 against an older 72.0 gives the pk_down icon, 73.0 against 72.0 gives pk_up, and
     * equal values give no icon (0). The name comes from item2 when item1 is a padding BodyItem
     * with no name. The body-type row carries text rather than a number, so it shows both display
     * values with no icon.
     */
    private PkItem getPkItem(BodyItem item1, BodyItem item2, float value1, float value2) {
        String name1 = item1.getName();
        if (name1 == null || TextUtils.isEmpty(name1)) {
            name1 = item2.getName();
        }
        if (name1.equals(getString(R.string.bodyType))) {
            return new PkItem(name1, item1.getValue(), item2.getValue(), 0);
        } else {
            if (value1 > value2) {
                return new PkItem(name1, String.valueOf(value1), String.valueOf(value2), R.mipmap.pk_up);
            } else if (value1 < value2) {
                return new PkItem(name1, String.valueOf(value1), String.valueOf(value2), R.mipmap.pk_down);
            } else {
                return new PkItem(name1, String.valueOf(value1), String.valueOf(value2), 0);
            }

        }

    }

    /**
     * Starts from a new empty list on each call, so the result depends only on the first two
     * entries of pkItemEvents.
     */
    private void initList() {
        pkItems = new ArrayList<>();
        if (pkItemEvents == null || pkItemEvents.size() < 2) {
            return;
        }
        BodyFat bodyFat1 = pkItemEvents.get(0).getBodyFat();
        BodyFat bodyFat2 = pkItemEvents.get(1).getBodyFat();
        // Swaps the pair so that bodyFat1 has the later timestamp. Equal timestamps keep the list
        // order.
        if (bodyFat1.getTimeStamp() < bodyFat2.getTimeStamp()) {
            bodyFat1 = pkItemEvents.get(1).getBodyFat();
            bodyFat2 = pkItemEvents.get(0).getBodyFat();
        }

        List<BodyItem> items1 = new ArrayList<>();
        List<BodyItem> items2 = new ArrayList<>();
        // The arguments are swapped in the second call, so each list is built with the other
        // measurement as bodyFat2. This makes the heart-rate test and the extended-scale test give
        // the same answer for both lists.
        items1 = initBodyIndex(bodyFat1, bodyFat2, items1);
        items2 = initBodyIndex(bodyFat2, bodyFat1, items2);
        // The timestamp row comes first, and initData relies on this when it reads and removes
        // pkItems.get(0).
        PkItem dataPkItem = new PkItem(getString(R.string.Data_name), DateFormatter.formatDateTime(bodyFat1.getTimeStamp(), context), DateFormatter.formatDateTime(bodyFat2.getTimeStamp(), context), 0);
        pkItems.add(dataPkItem);
        // The lists can differ in length when only one side has the body-age row; a
        // missing side becomes an empty BodyItem.
        for (int i = 0; i < Math.max(items1.size(), items2.size()); i++) {
            BodyItem item1;
            BodyItem item2;
            // A get past the end of the shorter list throws IndexOutOfBoundsException, which is
            // caught here and replaced with an empty BodyItem, so the loop still makes a row.
            try {
                item1 = items1.get(i);
            } catch (Exception e) {
                item1 = new BodyItem();
            }
            try {
                item2 = items2.get(i);
            } catch (Exception e) {
                item2 = new BodyItem();
            }
            // The rows are compared on getValueNoUnit, the unit-converted number, and not on the
            // formatted display string.
            PkItem pkItem = getPkItem(item1, item2, item1.getValueNoUnit(), item2.getValueNoUnit());
            pkItems.add(pkItem);

        }


    }


    /**
     * Builds the index rows for one measurement in a fixed order: weight, optional heart rate,
     * BMI, body fat, muscle, water, visceral fat, bone, basal metabolism, then extended and
     * body-age rows as they apply. getPkItem pairs rows by this order, so both sides must follow it.
     */
    private List<BodyItem> initBodyIndex(BodyFat bodyFat, BodyFat bodyFat2, List<BodyItem> datas) {
        if (datas != null || !datas.isEmpty()) {
            datas.clear();
        }
        BodyItem data0 = new BodyItem();
        data0.setId(0);
        data0.setName(getString(R.string.weight));
        String tZong3 = BodyIndexUtil.getWeightLevel(this, bodyFat.getSex(), (float) bodyFat.getHeight(), bodyFat.getWeightKg());
        data0.setBodyIndex(tZong3);
        // The display string and the numeric value both go through the scale name and the unit
        // setting, so a comparison uses the same unit on both sides only when both measurements
        // convert the same way.
        data0.setValue(BodyFatDataHelper.formatWeightForScale(settingManager, bodyFat.getWeightKg(), bodyFat.getScaleName()));
        data0.setValueNoUnit(BodyFatDataHelper.convertWeightForScale(settingManager, bodyFat.getWeightKg(), bodyFat.getScaleName()));

        data0.setImgId(R.mipmap.home_ic_weight_below);

        data0.setHtWeightKg(bodyFat.getWeightKg());
        data0.setHtSex(bodyFat.getSex());
        data0.setHtHeightCm(bodyFat.getHeight());

        // The background colour is looked up from the level text computed above, so every row
        // whose level is computed this way takes its colour from that text.
        data0.setBodyId(BodyIndexUtil.getStatusBgColor(tZong3, this));
        datas.add(data0);
        // The heart-rate row is added when either measurement has a rate above zero, so a
        // measurement with no rate still gets a row showing 0 and both lists stay aligned.
        if (bodyFat.getHeartRate() > 0 || bodyFat2.getHeartRate() > 0) {
            BodyItem dataHeart = new BodyItem();
            dataHeart.setId(17);
            dataHeart.setName(getString(R.string.heart_name));
            String tZongBMI = BodyIndexUtil.getHeartLevelName(context, bodyFat.getHeartRate());
            dataHeart.setBodyIndex(tZongBMI);
            dataHeart.setValue(String.format(Locale.US, "%d", bodyFat.getHeartRate()));
            dataHeart.setValueNoUnit(bodyFat.getHeartRate());
            dataHeart.setImgId(R.mipmap.home_ic_heartrate_below);

            dataHeart.setBodyId(BodyIndexUtil.getStatusBgColor(tZongBMI, this));
            datas.add(dataHeart);
        }
        BodyItem dataBMI = new BodyItem();
        dataBMI.setId(1);
        dataBMI.setName(getString(R.string.bmi));

        dataBMI.setHtBMI(bodyFat.getBmi());
        String tZongBMI = BodyIndexUtil.getBmiDescription(context, bodyFat.getBmi());
        dataBMI.setBodyIndex(tZongBMI);
        // Locale.UK makes the decimal separator a dot, so 22.46 is shown as 22.5 on any device.
        dataBMI.setValue(String.format(Locale.UK, "%.1f", bodyFat.getBmi()));
        dataBMI.setValueNoUnit(UnitConverter.roundOneDecimal(bodyFat.getBmi()));
        dataBMI.setImgId(R.mipmap.home_ic_bmi_below);

        dataBMI.setBodyId(BodyIndexUtil.getStatusBgColor(tZongBMI, this));
        datas.add(dataBMI);


        BodyItem dataBody = new BodyItem();
        dataBody.setId(4);
        dataBody.setHtSex(bodyFat.getSex());
        dataBody.setHtAge(bodyFat.getAge());
        dataBody.setHtHeightCm(bodyFat.getHeight());
        dataBody.setHtBodyfatPercentage(bodyFat.getFat());

        dataBody.setName(getString(R.string.bodyFat));
        String tZongWeizhi = BodyIndexUtil.getAgeAdjustedLevel(context, bodyFat.getSex(), bodyFat.getAge(), bodyFat.getFat());
        dataBody.setBodyIndex(tZongWeizhi);
        dataBody.setValue(String.format(Locale.UK, "%.1f", bodyFat.getFat()) + "%");
        dataBody.setValueNoUnit(UnitConverter.roundOneDecimal(bodyFat.getFat()));
        dataBody.setImgId(R.mipmap.home_ic_fat_below);

        dataBody.setBodyId(BodyIndexUtil.getStatusBgColor(tZongWeizhi, this));
        datas.add(dataBody);


        BodyItem dataMuscle = new BodyItem();
        dataMuscle.setId(5);
        dataMuscle.setHtSex(bodyFat.getSex());
        dataMuscle.setHtHeightCm(bodyFat.getHeight());
        dataMuscle.setHtMuscleKg(bodyFat.getMuscleKg());

        dataMuscle.setName(getString(R.string.muscleMass));
        String tZongMuscle = BodyIndexUtil.getHeightWeightLevel(context, bodyFat.getSex(), bodyFat.getHeight(), bodyFat.getMuscleKg());
        dataMuscle.setBodyIndex(tZongMuscle);
        dataMuscle.setValue(BodyFatDataHelper.formatWeightWithUnit(settingManager, bodyFat.getMuscleKg()));
        dataMuscle.setValueNoUnit(BodyFatDataHelper.toUnitFloat(settingManager, bodyFat.getMuscleKg()));
        dataMuscle.setImgId(R.mipmap.home_ic_muscle_below);
        dataMuscle.setBodyId(BodyIndexUtil.getStatusBgColor(tZongMuscle, this));
        datas.add(dataMuscle);


        //moistureRate
        BodyItem dataMoistureRate = new BodyItem();
        dataMoistureRate.setId(3);
        dataMoistureRate.setName(getString(R.string.BodyMoistureRate));

        dataMoistureRate.setHtSex(bodyFat.getSex());
        dataMoistureRate.setHtWaterPercentage(bodyFat.getWatercontent());
        String tZongDanBaiZhi2 = BodyIndexUtil.getLevelBySex(context, bodyFat.getSex(), bodyFat.getWatercontent());
        dataMoistureRate.setBodyIndex(tZongDanBaiZhi2);
        dataMoistureRate.setValue(String.format(Locale.UK, "%.1f", bodyFat.getWatercontent()) + "%");
        dataMoistureRate.setValueNoUnit(UnitConverter.roundOneDecimal(bodyFat.getWatercontent()));
        dataMoistureRate.setImgId(R.mipmap.home_ic_moisturerate_below);
        dataMoistureRate.setBodyId(BodyIndexUtil.getStatusBgColor(tZongDanBaiZhi2, this));

        datas.add(dataMoistureRate);


        BodyItem dataVisceralFat = new BodyItem();
        dataVisceralFat.setId(6);

        dataVisceralFat.setHtVFAL((int) bodyFat.getVisceralfat());
        dataVisceralFat.setName(getString(R.string.visceralFat));
        String tZongHzangpangzhi = BodyIndexUtil.getWaistLevel(context, bodyFat.getVisceralfat());
        dataVisceralFat.setBodyIndex(tZongHzangpangzhi);
        // The display value truncates to an int while the compared value keeps one decimal. For
        // example, 9.6 is shown as 9 but compared as 9.6.
        dataVisceralFat.setValue("" + (int) bodyFat.getVisceralfat());
        dataVisceralFat.setValueNoUnit(UnitConverter.roundOneDecimal(bodyFat.getVisceralfat()));
        dataVisceralFat.setImgId(R.mipmap.home_ic_obesityrating_below);
        dataVisceralFat.setBodyId(BodyIndexUtil.getStatusBgColor(tZongHzangpangzhi, this));
        datas.add(dataVisceralFat);

        BodyItem dataBone = new BodyItem();
        dataBone.setId(7);
        dataBone.setHtSex(bodyFat.getSex());
        dataBone.setHtBoneKg(bodyFat.getBoneKg());
        dataBone.setHtWeightKg(bodyFat.getWeightKg());
        dataBone.setHtBMI(bodyFat.getBmi());

        dataBone.setName(getString(R.string.boneMass));
        String tZongDangutouziliang = BodyIndexUtil.getMuscleLevel(context, bodyFat.getSex(), bodyFat.getWeightKg(), bodyFat.getBoneKg());
        dataBone.setBodyIndex(tZongDangutouziliang);
        dataBone.setValue(BodyFatDataHelper.formatWeightWithUnit(settingManager, bodyFat.getBoneKg()));
        dataBone.setValueNoUnit(BodyFatDataHelper.toUnitFloat(settingManager, bodyFat.getBoneKg()));
        dataBone.setImgId(R.mipmap.home_ic_bonemass_below);
        dataBone.setBodyId(BodyIndexUtil.getStatusBgColor(tZongDangutouziliang, this));
        datas.add(dataBone);

        BodyItem dataMetabolize = new BodyItem();
        dataMetabolize.setId(2);
        dataMetabolize.setHtSex(bodyFat.getSex());
        dataMetabolize.setHtAge(bodyFat.getAge());
        dataMetabolize.setHtHeightCm(bodyFat.getHeight());
        dataMetabolize.setHtWeightKg(bodyFat.getWeightKg());
        dataMetabolize.setHtBMR(bodyFat.getMetabolize());

        dataMetabolize.setName(getString(R.string.basicMetabolism));
        String tZongJiChuDai = BodyIndexUtil.getBodyIndexLevel(context, bodyFat.getSex(), bodyFat.getAge(), bodyFat.getWeightKg(), bodyFat.getMetabolize());
        dataMetabolize.setBodyIndex(tZongJiChuDai);
        // The metabolism value is concatenated as a number with no formatting, followed by the
        // Kcal suffix.
        dataMetabolize.setValue((bodyFat.getMetabolize() + "Kcal"));
        dataMetabolize.setValueNoUnit(bodyFat.getMetabolize());
        dataMetabolize.setImgId(R.mipmap.home_ic_basalmetabolism_below);
        dataMetabolize.setBodyId(BodyIndexUtil.getStatusBgColor(tZongJiChuDai, this));
        datas.add(dataMetabolize);


        // Extended indexes, when either measurement's scale type is outside the simple list
        if (bodyFat != null && (!ReferenceRanges.basicScales.contains(bodyFat.getScaleType()) || !ReferenceRanges.basicScales.contains(bodyFat2.getScaleType()))) {

            String mScaleType = bodyFat.getScaleType();
            if (!TextUtils.isEmpty(mScaleType)) {
                ReferenceRanges.registeredScales.indexOf(mScaleType);
            }

            BodyItem dataProtein = new BodyItem();
            dataProtein.setId(8);
            dataProtein.setName(getString(R.string.protein));
            dataProtein.setHtSex(bodyFat.getSex());
            dataProtein.setHtProteinPercentage(bodyFat.getProtein());
            String tZongDanBaiZhi = BodyIndexUtil.getLowRangeLevel(context, bodyFat.getProtein());
            dataProtein.setBodyIndex(tZongDanBaiZhi);
            dataProtein.setValue(String.format(Locale.UK, "%.1f", bodyFat.getProtein()) + "%");
            dataProtein.setValueNoUnit(UnitConverter.roundOneDecimal(bodyFat.getProtein()));
            dataProtein.setImgId(R.mipmap.home_ic_protein_below);
            dataProtein.setBodyId(BodyIndexUtil.getStatusBgColor(tZongDanBaiZhi, this));
            datas.add(dataProtein);
            BodyItem dataObesityLevel = new BodyItem();
            dataObesityLevel.setId(9);

            dataObesityLevel.setHtBMI(bodyFat.getBmi());
            dataObesityLevel.setName(getString(R.string.obesityLevels));
            String tZongfeipangdengj = BodyIndexUtil.getBmiCategory(this, bodyFat.getBmi());
            // A fat value of zero or less shows 0.0 here. For the later rows in this block it
            // gives an empty display value and a compared value of 0.
            if (bodyFat.getFat() > 0) {
                dataObesityLevel.setValue(String.format(Locale.UK, "%.1f", bodyFat.getBmi()));
                dataObesityLevel.setValueNoUnit(UnitConverter.roundOneDecimal(bodyFat.getBmi()));
            } else {
                dataObesityLevel.setValue(("0.0"));
                dataObesityLevel.setValueNoUnit(0F);
            }
            dataObesityLevel.setBodyIndex(tZongfeipangdengj);
            dataObesityLevel.setImgId(R.mipmap.home_ic_obesityrating_below);
            dataObesityLevel.setBodyId(BodyIndexUtil.getStatusBgColor(tZongfeipangdengj, this));
            datas.add(dataObesityLevel);

            BodyItem dataFatRate = new BodyItem();
            dataFatRate.setId(10);

            dataFatRate.setHtSex(bodyFat.getSex());
            // Subcutaneous fat is derived as two thirds of the body-fat percentage. For example,
            // 24.0 gives 16.0%, and the same value feeds the level text, the display and the
            // comparison.
            dataFatRate.setHtBMI(bodyFat.getFat() * 2 / (double) 3);
            dataFatRate.setName(getString(R.string.subcutaneousFat));
            String tZongPiXiaFeizhi = BodyIndexUtil.getBodyScoreLevel(context, bodyFat.getSex(), bodyFat.getFat() * 2 / (double) 3);
            dataFatRate.setBodyIndex(tZongPiXiaFeizhi);
            dataFatRate.setValue(String.format(Locale.UK, "%.1f", bodyFat.getFat() * 2 / (double) 3) + "%");
            dataFatRate.setValueNoUnit(UnitConverter.roundOneDecimal(bodyFat.getFat() * 2 / (double) 3));
            dataFatRate.setImgId(R.mipmap.home_ic_subcutaneousfatrate_below);
            dataFatRate.setBodyId(BodyIndexUtil.getStatusBgColor(tZongPiXiaFeizhi, this));
            datas.add(dataFatRate);

            int idStandardWeight = 14;
            int idWeightWithoutFat = 11;
            int idBodyType = 13;
            if (!TextUtils.isEmpty(mScaleType)) {
                ReferenceRanges.registeredScales.indexOf(mScaleType);
            }

            BodyItem dataWeightWithoutFat = new BodyItem();
            dataWeightWithoutFat.setId(idWeightWithoutFat);
            dataWeightWithoutFat.setName(getString(R.string.leanBodyMass));
            // Lean mass is weight × (1 − fat/100). For example, 70 kg at 20% fat gives 56 kg,
            // which is then converted to the user's unit.
            double glw = bodyFat.getWeightKg() * (1 - bodyFat.getFat() / (double) 100);
            dataWeightWithoutFat.setHtIdealWeightKg(glw);
            if (bodyFat.getFat() > 0) {
                dataWeightWithoutFat.setValue(BodyFatDataHelper.formatWeightWithUnit(settingManager, glw));
                dataWeightWithoutFat.setValueNoUnit(BodyFatDataHelper.toUnitFloat(settingManager, glw));
            } else {
                dataWeightWithoutFat.setValue((""));
                dataWeightWithoutFat.setValueNoUnit(0F);
            }
            dataWeightWithoutFat.setImgId(R.mipmap.home_ic_fatbodyweight_below);
            datas.add(dataWeightWithoutFat);

            BodyItem dataBodyType = new BodyItem();
            dataBodyType.setId(idBodyType);
            dataBodyType.setName(getString(R.string.bodyType));
            // The value holds a body-type name, not a number, and getPkItem recognises this row by
            // its name.
            if (bodyFat.getFat() > 0) {
                dataBodyType.setValue(BodyIndexUtil.getBodyTypeName(context, bodyFat.getBodyType()));
            } else {
                dataBodyType.setValue("");
            }
            dataBodyType.setImgId(R.mipmap.home_ic_bodytype_below);
            datas.add(dataBodyType);

            BodyItem dataStandard = new BodyItem();
            dataStandard.setId(idStandardWeight);
            dataStandard.setName(getString(R.string.standardWeight));
            // Computed from the height in centimetres. For example, 170 cm gives 21.75 × 28900 /
            // 10000 = 62.86 kg before unit conversion.
            double standard = 21.75 * bodyFat.getHeight() * bodyFat.getHeight() / 10000;
            if (bodyFat.getFat() > 0) {
                dataStandard.setValue(BodyFatDataHelper.formatWeightWithUnit(settingManager, standard));
                dataStandard.setValueNoUnit(BodyFatDataHelper.toUnitFloat(settingManager, standard));
            } else {
                dataStandard.setValue((""));
                dataStandard.setValueNoUnit(0F);
            }
            dataStandard.setImgId(R.mipmap.home_ic_standardweight_below);
            datas.add(dataStandard);
        }
        // The body-age test looks only at this measurement, which is why the two lists can end up
        // with different lengths.
        if (bodyFat != null && ReferenceRanges.basicScales.contains(bodyFat.getScaleType()) && bodyFat.getBodyAge() > 0) {
            BodyItem dataBodyAge = new BodyItem();
            dataBodyAge.setId(12);
            dataBodyAge.setName(getString(R.string.bodyAge));
            // The age suffix comes from resources, while the compared value is the bare body age.
            dataBodyAge.setValue(bodyFat.getBodyAge() + getResources().getString(R.string.yearsOld));
            dataBodyAge.setValueNoUnit(bodyFat.getBodyAge());

            String tZongtizhi = BodyIndexUtil.getBodyAgeTitle(context, bodyFat.getAge(), bodyFat.getBodyAge());
            dataBodyAge.setHtAge(bodyFat.getAge());
            dataBodyAge.setHtBodyAge(bodyFat.getBodyAge());

            dataBodyAge.setBodyIndex(tZongtizhi);
            dataBodyAge.setBodyId(BodyIndexUtil.getStatusBgColor(tZongtizhi, this));
            dataBodyAge.setImgId(R.mipmap.home_ic_moisturerate_below);
            datas.add(dataBodyAge);


        }

        return datas;
    }
}
