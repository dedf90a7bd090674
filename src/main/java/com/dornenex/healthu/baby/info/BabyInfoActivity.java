/*
 * Edits a baby profile (name, gender, birthday, height, current and target weight, avatar) and
 * saves or deletes it through a presenter. initData asks the presenter for the current baby, and
 * queryCurrentBabySuccess stores it in mCurrentBabyInfo and mCurrentWeight. That is the shared
 * state every handler edits and invalidateLayout redraws, so the handlers expect the query to have
 * completed. Weight and height pickers share BabyInfoDialogFragment: resolveValue converts the
 * stored kg or cm into the display unit for the ruler, and onConfirm converts the chosen value
 * back before storing. The avatar goes through a choice dialog, a permission check and the image
 * picker, then an upload when logged in.
 */
package com.dornenex.healthu.baby.info;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.baby.dialog.BabyInfoDialogFragment;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.entity.UploadImage;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.ui.widget.RulerViewWeight;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.ApiService;
import com.bumptech.glide.load.Transformation;
import unnamed.BodyFatDataHelper;
import com.bumptech.glide.DrawableTypeRequest;
import unnamed.PrefsManager;
import unnamed.DbManager;
import unnamed.TextResponseParser;
import com.bumptech.glide.Glide;
import unnamed.BirthdayPickerDialog;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.GenderPickerDialog;
import unnamed.BabyInfoPresenter;
import unnamed.UnitConverter;
import unnamed.BabyInfoView;
import unnamed.DateUtils;
import unnamed.AppStorage;
import unnamed.AsyncResult;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import unnamed.WeightValue;

/**
 * Acting as its own TextWatcher lets afterTextChanged trim and store the name while it is typed.
 */
public class BabyInfoActivity extends BaseMvpActivity<BabyInfoView, BabyInfoPresenter> implements BabyInfoView, TextWatcher {
    @BindView(R.id.baby_info_id_avatar)
    public ImageView mAvatar;
    @BindView(R.id.baby_info_id_name_value)
    public EditText mEditName;
    @BindView(R.id.baby_info_id_gender_value)
    public TextView mGenderValue;
    @BindView(R.id.baby_info_id_weight_expected_value)
    public TextView mExpectedValue;
    @BindView(R.id.baby_info_id_birthday_value)
    public TextView mBirthdayValue;
    @BindView(R.id.baby_info_id_height_value)
    public TextView mHeightValue;
    @BindView(R.id.baby_info_id_weight_value)
    public TextView mWeightValue;
    @BindView(R.id.iv_title_share)
    public ImageView mRight;

    public static final int RESULT_CODE_DELETE_BABY = 1;

    public UserInfo mCurrentBabyInfo;
    /**
     * Current weight in kg; 8.0 holds only until queryCurrentBabySuccess replaces it, and
     * onClickWeight overwrites it with each confirmed value converted to kg.
     */
    public double mCurrentWeight = 8.0D;
    /**
     * Read from the EXTRA_ADD_ACCOUNT intent extra; decides whether the back button reports
     * RESULT_CANCELED.
     */
    public boolean isAddAccount;
    /**
     * Item chosen in the avatar dialog, kept so haveAllPermissionCallBack can open the matching
     * picker once permissions are granted.
     */
    public int currentSelectPosition;
    /**
     * Last avatar choice dialog, checked so a second tap does not open another while it is
     * visible.
     */
    public DialogFragment dialogFragment;

    @Override
    public BabyInfoPresenter creatPresenter() {
        return new BabyInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.baby_info_layout;
    }

    @Override
    public void initData() {
        GregorianCalendar.getInstance().getTimeInMillis();
        isAddAccount = getIntent().getBooleanExtra("EXTRA_ADD_ACCOUNT", false);
        // The presenter answers through queryCurrentBabySuccess; until then mCurrentBabyInfo is
        // null.
        mPresenter.queryCurrentBaby(isAddAccount);
    }

    @Override
    public void initEvent() {
        mEditName.addTextChangedListener(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.baby_info_title);
        ImageView image = findViewById(R.id.iv_Left);
        image.setVisibility(View.VISIBLE);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When adding an account the caller gets an explicit RESULT_CANCELED; otherwise
                // the result is left as it was.
                if (isAddAccount) {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        mRight.setImageResource(R.mipmap.boundary_ic_record_del);
        settingManager = PrefsManager.getInstance(this);
        ThemeManager.getInstance(this).applyThemeColor(findViewById(R.id.baby_info_id_action));
    }

    /**
     * Whole years between the given date and today: the year difference, minus one if this year's
     * month and day have not yet reached the birth month and day. Born on day 20 of month 6 in
     * year Y and checked on day 10 of month 6 in Y+3 gives 3 - 1 = 2; from day 20 on it gives 3.
     */
    private int computeAgeWithCalendar(Calendar calendar) {
        Calendar calendar1 = GregorianCalendar.getInstance();
        int year = calendar1.get(Calendar.YEAR);
        int month = calendar1.get(Calendar.MONTH);
        int day = calendar1.get(Calendar.DATE);
        int age = year - calendar.get(Calendar.YEAR);
        if (month < calendar.get(Calendar.MONTH)
                || (month == calendar.get(Calendar.MONTH) && day < calendar.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    private FragmentTransaction getTransaction() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        return transaction;
    }

    /**
     * Redraws every field from mCurrentBabyInfo and mCurrentWeight, so it must not run before the
     * query has set mCurrentBabyInfo. Weights are held in kg and height in cm, and the helpers
     * format them in the units chosen in settings.
     */
    private void invalidateLayout() {
        String userName = mCurrentBabyInfo.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        mEditName.setText(userName);
        // Sex 0 shows female; any other value shows male.
        mGenderValue.setText(mCurrentBabyInfo.getSex() == 0 ? R.string.sex_female : R.string.sex_male);
        mExpectedValue.setText(BodyFatDataHelper.formatWeightWithUnit(settingManager, mCurrentBabyInfo.getTargetWeightKg()));
        mBirthdayValue.setText(DateUtils.formatDate(mCurrentBabyInfo.getBirthdayTimeStampMs()));
        int heightType = settingManager.getHeightKgIn();
        mHeightValue.setText(UnitConverter.formatHeight(settingManager, mCurrentBabyInfo.getHeightCm()));
        // Height type 0 is the feet and inches mode and gets the ft_in suffix; every other type
        // gets cm.
        String unit = getString(heightType == 0 ? R.string.ft_in : R.string.cm);
        mHeightValue.append(unit);
        mWeightValue.setText(BodyFatDataHelper.formatWeightWithUnit(settingManager, mCurrentWeight));

        // The avatar may be a local path or an uploaded reference; Glide shows the round
        // placeholder while loading or on error and crops the image to a circle.
        DrawableTypeRequest<String> creator = Glide.with(this).load(mCurrentBabyInfo.getUserHeadImage());
        creator.placeholder(R.mipmap.baby_info_avatar_circle)
                .error(R.mipmap.baby_info_avatar_circle)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(Glide.get(this).getBitmapPool())})
                .into(mAvatar);
    }

    private boolean isHasBabyInfo() {
        return mCurrentBabyInfo != null;
    }

    /**
     * Prepares a weight ruler: converts value from kg into the unit from settings, shows it in
     * textView with the unit name in textView2, and returns the converted value. The kg range is 5
     * to 50 with step 1. Unit 1 converts the value and both bounds to lb. Unit 3 converts them
     * through WeightValue with step 0.1. Any other unit stays in kg.
     */
    private float mergeWithLayout(double value, RulerViewWeight rulerView, TextView textView, TextView textView2) {
        int unit = settingManager.getWeightUnit();
        float weight = (float) value;
        float min = 5.0F;
        float max = 50.0F;
        float offset = 1.0F;
        if (unit == 1) {
            weight = UnitConverter.roundOneDecimal(UnitConverter.kgToLb(weight));
            min = UnitConverter.roundOneDecimal(UnitConverter.kgToLb(min));
            max = UnitConverter.roundOneDecimal(UnitConverter.kgToLb(max));
        } else if (unit == 3) {
            weight = UnitConverter.roundOneDecimal(new WeightValue(value).getValue());
            min = UnitConverter.roundOneDecimal(new WeightValue(min).getValue());
            max = UnitConverter.roundOneDecimal(new WeightValue(max).getValue());
            offset = 0.1F;
        }
        int weightValue = (int) weight;
        // Whole numbers drop the decimal part: 8.0 shows as 8, 8.5 as 8.5.
        String text = weight == weightValue ? String.valueOf(weightValue) : String.valueOf(weight);
        textView.setText(text);
        textView2.setText(BodyFatDataHelper.getWeightUnitName(settingManager));
        rulerView.setValue(weight, min, max, offset);
        return weight;
    }

    /**
     * Ruler for the current weight, starting from mCurrentWeight.
     */
    private float mergeWithLayout1(RulerViewWeight rulerView, TextView textView, TextView view) {
        return mergeWithLayout(mCurrentWeight, rulerView, textView, view);
    }

    /**
     * Ruler for the target weight, taken from the baby when one is loaded and otherwise from the
     * target weight in settings.
     */
    private float mergeWithLayout2(RulerViewWeight rulerView, TextView textView, TextView view) {
        double weight;
        if (mCurrentBabyInfo != null) {
            weight = mCurrentBabyInfo.getTargetWeightKg();
        } else {
            weight = settingManager.getTargetWeight();
        }
        return mergeWithLayout(weight, rulerView, textView, view);
    }

    /**
     * Position 0 is the first avatar dialog item, taking a picture, and adds the TAKE extra; any
     * other position opens the album. Request code 2000 is the only one onActivityResult accepts.
     */
    private void startImageGridPager(int position) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        if (position == 0) {
            intent.putExtra("TAKE", true);
        }
        startActivityForResult(intent, 2000);
    }

    /**
     * Stores the birthday, recomputes age from it and redraws, so age and birthday agree after
     * this call.
     */
    private void syncUserBirthday(long timeMs) {
        mCurrentBabyInfo.setBirthdayTimeStampMs(timeMs);
        Calendar instance = GregorianCalendar.getInstance();
        instance.setTimeInMillis(timeMs);
        int age = computeAgeWithCalendar(instance);
        mCurrentBabyInfo.setAge(age);
        invalidateLayout();
    }

    /**
     * Stores a confirmed height from the ruler. In type 0 the ruler value is inches: it is shown
     * as feet and inches and converted to cm before storing. In type 1 it is already cm and shown
     * as is. For any other type the text is empty and the value is stored unchanged as cm.
     */
    private void transformValueToHeight(float value) {
        int heightType = settingManager.getHeightKgIn();
        String text = "";
        double heightCm = value;
        if (heightType != 0) {
            if (heightType == 1) {
                text = String.valueOf(value);
            }
        } else {
            text = UnitConverter.formatFeetInches((int) value);
            heightCm = UnitConverter.inchToCm(heightCm);
        }
        mCurrentBabyInfo.setHeightCm(heightCm);
        mHeightValue.setText(text);
    }

    /**
     * Shows the confirmed ruler value plus the unit name in textView and returns it in kg: unit 1
     * converts from lb, unit 3 converts through WeightValue, and any other unit returns the value
     * unchanged.
     */
    private float transformValueToWeight(float value, TextView textView) {
        double weight = value;
        textView.setText(UnitConverter.formatDecimal(weight).concat(BodyFatDataHelper.getWeightUnitName(settingManager)));
        int unit = settingManager.getWeightUnit();
        if (unit != 1) {
            if (unit != 3) {
                return value;
            }
            return (float) (new WeightValue(weight).toKg());
        }
        return UnitConverter.lbToKg(value);
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String text = s.toString();
            byte[] bytes = text.getBytes();
            char[] chars = text.toCharArray();
            // Cut the name down to at most 16 bytes
            if (bytes.length > 16) {
                // The loop walks every char but appends only while the running byte count stays
                // within 16, so builder ends as the longest prefix that fits. With 3-byte chars,
                // six of them (18 bytes) keep five (15 bytes).
                StringBuilder builder = new StringBuilder();
                int byteCount = 0;
                for (int index = 0; index < chars.length; index++) {
                    String character = String.valueOf(chars[index]);
                    byteCount += character.getBytes().length;
                    if (byteCount <= 16) {
                        builder.append(character);
                    }
                }
                // Deleting from the Editable fires afterTextChanged again with the shorter text,
                // which then fits and is stored.
                s.delete(builder.length(), s.length());
            }
            // Any exception here, such as one raised while mCurrentBabyInfo is still null, is
            // printed and swallowed, and the typed text stays in the field.
            mCurrentBabyInfo.setUserName(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteBabyFail() {
        // The screen stays open after a failed delete.
        ToastUtil.showToast(this, getString(R.string.baby_string_delete_user_fail));
    }

    @Override
    public void deleteBabySuccess() {
        // After a delete, the first remaining baby becomes current.
        List<UserInfo> users = DbManager.queryUserInfosOfType2();
        // If no baby remains, the stored current baby uid is left unchanged before the screen
        // closes.
        if (users != null && !users.isEmpty()) {
            UserInfo info = users.get(0);
            if (info != null) {
                settingManager.setUidBaby(info.getUid());
            }
        }
        this.finish();
    }

    @Override
    public void haveAllPermissionCallBack() {
        super.haveAllPermissionCallBack();
        // Continues the avatar flow from showDialog; the item chosen there decides camera or
        // album.
        startImageGridPager(this.currentSelectPosition);
    }

    @Override
    public void noHaveAllPermissionCallBack() {
        super.noHaveAllPermissionCallBack();
        ToastUtil.showToast(this, getString(R.string.soofacye_share_permission_hint));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker reports success with RESULT_CODE_ITEMS, not RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data == null) {
                return;
            }
            if (requestCode != 2000) {
                return;
            } else {
                String path = null;
                ArrayList items = (ArrayList) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                int index = 0;

                // The loop keeps only the path of the last picked item.
                for (int size = items.size(); index < size; ++index) {
                    ImageItem item = (ImageItem) items.get(index);
                    path = item.path;
                }

                // GIF images are refused with a toast and change nothing.
                if (AppStorage.isGifPath(path)) {
                    ToastUtil.showToast(this, this.getString(R.string.unsupportgif));
                } else {
                    // The local path is shown at once. When logged in, the file is uploaded and
                    // the path is replaced by the server's reference on response code 200; a
                    // failed upload or any other code keeps the local path.
                    mCurrentBabyInfo.setUserHeadImage(path);
                    invalidateLayout();
                    if (settingManager.isLoggedIn()) {
                        showLoadingDialog(getString(R.string.dataService));
                        ApiService.getInstance().uploadFile(new File(path), this, new TextResponseParser() {
                            @Override
                            public void onError(AsyncResult<String> response) {
                                super.onError(response);
                                closeLoadingDialog();
                            }

                            @Override
                            public void onSuccess(AsyncResult<String> response) {
                                closeLoadingDialog();
                                // The response text is parsed as UploadImage JSON.
                                UploadImage image = MyApplication.getGson().fromJson(response.getValue().toString(), UploadImage.class);
                                if (image != null) {
                                    if (image.getCode() == 200) {
                                        mCurrentBabyInfo.setUserHeadImage(image.getObj());
                                        invalidateLayout();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @OnClick(R.id.baby_info_id_birthday_value)
    public void onClickBirthday(View view) {
        BirthdayPickerDialog dateDialog = new BirthdayPickerDialog(BabyInfoActivity.this);
        dateDialog.setOnRangeSelectListener(new BirthdayPickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String dateString) {
                // The picked date string becomes a timestamp, which is stored with a recomputed
                // age.
                long timeInMillis = DateUtils.parseDayMillis(dateString);
                syncUserBirthday(timeInMillis);
            }
        });
        // The picker opens on the current birthday.
        dateDialog.setDate(DateUtils.formatDate(mCurrentBabyInfo.getBirthdayTimeStampMs()));
        dateDialog.show();
    }


    @OnClick(R.id.baby_info_id_weight_expected_value)
    public void onClickExpectedWeight(View view) {
        // The dialog asks resolveValue to fill its ruler and header, then passes the chosen value
        // to onConfirm in the display unit.
        BabyInfoDialogFragment babyInfoDialogFragment = new BabyInfoDialogFragment();
        babyInfoDialogFragment.setCallback(new BabyInfoDialogFragment.ValueCallback() {
            @Override
            public float resolveValue(TextView headerTitle, RulerViewWeight rulerView, TextView weightValue, TextView weightUnit) {
                return mergeWithLayout2(rulerView, weightValue, weightUnit);
            }

            @Override
            public void onConfirm(float value) {
                // Converts back to kg before storing the target weight, and writes the display
                // text into mExpectedValue.
                float transformedValue = transformValueToWeight(value, mExpectedValue);
                mCurrentBabyInfo.setTargetWeightKg(transformedValue);
            }

            @Override
            public void onValueChange(float value) {
            }
        });
        babyInfoDialogFragment.setOnValueFormat(new BabyInfoDialogFragment.ValueFormatter() {
            @Override
            public String onValueFormat(float value) {
                // Ruler labels drop the decimal part for whole values, as the header does.
                int intValue = (int) value;
                return value == intValue ? String.valueOf(intValue) : String.valueOf(value);
            }
        });
        babyInfoDialogFragment.show(getTransaction(), "BabyInfoDialogFragment");
    }
    @OnClick(R.id.baby_info_id_gender_value)
    public void onClickGender(View view) {
        GenderPickerDialog genderDialog = new GenderPickerDialog(BabyInfoActivity.this);
        genderDialog.setSex(mCurrentBabyInfo.getSex());
        genderDialog.setOnRangeSelectListener(sex -> {
            mCurrentBabyInfo.setSex(sex);
            invalidateLayout();
        });
        genderDialog.show();
    }
    @OnClick(R.id.baby_info_id_height_value)
    public void onClickHeight(View view) {
        // The ruler and formatter use the height mode read when the dialog opens;
        // transformValueToHeight reads the mode again on confirm.
        int heightType = settingManager.getHeightKgIn();
        BabyInfoDialogFragment babyInfoDialogFragment = new BabyInfoDialogFragment();
        babyInfoDialogFragment.setCallback(new BabyInfoDialogFragment.ValueCallback() {
            @Override
            public float resolveValue(TextView headerTitle, RulerViewWeight rulerView, TextView numberValue, TextView textUnit) {
                // Falls back to 30 cm, the ruler minimum, when no baby is loaded.
                float heightCm = 30.0F;
                if (mCurrentBabyInfo != null) {
                    heightCm = (float) mCurrentBabyInfo.getHeightCm();
                }

                float value = 0;
                // In feet and inches mode the ruler runs in inches over the 30 to 150 cm range
                // converted to inches; otherwise it runs in cm from 30 to 150. Both use step 1.
                if (heightType == 0) {
                    value = (float) UnitConverter.cmToInch(heightCm);
                    numberValue.setText(UnitConverter.cmToFtIn(heightCm));
                    rulerView.setValue(value, (float) UnitConverter.cmToInch(30.0F),
                            (float) UnitConverter.cmToInch(150.0F), 1);
                    textUnit.setText(R.string.ft_in);
                } else {
                    value = heightCm;
                    numberValue.setText(String.valueOf(heightCm));
                    rulerView.setValue(value, 30, 150, 1);
                    textUnit.setText(R.string.cm);
                }
                return value;
            }

            @Override
            public void onConfirm(float value) {
                transformValueToHeight(value);
            }

            @Override
            public void onValueChange(float value) {

            }
        });
        babyInfoDialogFragment.setOnValueFormat(new BabyInfoDialogFragment.ValueFormatter() {
            @Override
            public String onValueFormat(float value) {
                // Ruler ticks are whole inches shown as feet and inches, or whole cm.
                if (heightType == 0)
                    return UnitConverter.formatFeetInches((int) value);

                return String.valueOf((int) value);
            }
        });
        babyInfoDialogFragment.show(getTransaction(), "BabyInfoDialogFragment");
    }

    @OnClick(R.id.baby_info_id_action)
    public void onClickToAction(View view) {
        // Saving needs a non-empty name; the toast asks for one.
        if (TextUtils.isEmpty(mCurrentBabyInfo.getUserName())) {
            ToastUtil.showToast(this, R.string.inputUsername);
            return;
        }
        // Recomputes age from the birthday at save time, so the saved age matches the current day.
        syncUserBirthday(mCurrentBabyInfo.getBirthdayTimeStampMs());
        // Weight is passed separately because it is held in mCurrentWeight, not in the baby's
        // UserInfo.
        mPresenter.updateUserInfo(mCurrentBabyInfo, mCurrentWeight);
    }

    @OnClick(R.id.baby_info_id_weight_value)
    public void onClickWeight(View view) {
        BabyInfoDialogFragment babyInfoDialogFragment = new BabyInfoDialogFragment();
        babyInfoDialogFragment.setCallback(new BabyInfoDialogFragment.ValueCallback() {
            @Override
            public float resolveValue(TextView textHeadline, RulerViewWeight rulerViewWeight, TextView headerValue, TextView headerUnit) {
                return BabyInfoActivity.this.mergeWithLayout1(rulerViewWeight, headerValue, headerUnit);
            }

            @Override
            public void onConfirm(float value) {
                // mCurrentWeight receives the value in kg, and the display text goes into
                // mWeightValue.
                BabyInfoActivity.this.mCurrentWeight = BabyInfoActivity.this.transformValueToWeight(value, BabyInfoActivity.this.mWeightValue);
            }

            @Override
            public void onValueChange(float value) {

            }
        });
        babyInfoDialogFragment.setOnValueFormat(new BabyInfoDialogFragment.ValueFormatter() {
            @Override
            public String onValueFormat(float value) {
                int intValue = (int) value;
                String text;
                if (value == intValue) {
                    text = String.valueOf(intValue);
                } else {
                    text = String.valueOf(value);
                }
                return text;
            }
        });
        babyInfoDialogFragment.show(getTransaction(), "BabyInfoDialogFragment");
    }

    @OnClick(R.id.iv_title_share)
    public void onDeleteBabyAccount(View view) {
        // Deleting needs at least two babies; with one or none the tap does nothing.
        List<UserInfo> users = DbManager.queryUserInfosOfType2();
        if (users == null) {
           return;
        }
        if (users.size() <= 1) {
            return;
        }
        // The message is filled with the baby's name, and the delete runs only on the positive
        // button.
        showDialog(String.format(getString(R.string.baby_string_info_is_delete_baby), mCurrentBabyInfo.getUserName()), (dialog, positive) -> {
            if (positive) {
                String uid = settingManager.getUidBaby();
                // Only the current baby is deleted.
                if (mCurrentBabyInfo.getUid().equals(uid))
                    mPresenter.deleteBaby(uid);
            }
        });
    }

    @Override
    public void queryCurrentBabySuccess(UserInfo babyInfo, double weight, boolean hideDelete) {
        // From here on mCurrentBabyInfo is set, which the click handlers and invalidateLayout rely
        // on.
        mCurrentBabyInfo = babyInfo;
        mCurrentWeight = weight;
        invalidateLayout();
        // hideDelete decides whether the delete icon in the title bar is shown.
        if (hideDelete) {
            mRight.setVisibility(View.GONE);
        } else {
            mRight.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.baby_info_id_avatar)
    public void showDialog(View view) {
        DialogFragment fragment = this.dialogFragment;
        // A visible choice dialog blocks a second one from opening.
        if (fragment != null && fragment.isVisible()) {
            return;
        }

        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        // Item 0 takes a picture and item 1 picks from the album. The position is saved before the
        // permission check because the outcome arrives in a separate callback.
        builder.setItems(new String[] { this.getString(R.string.Taking_pictures), this.getString(R.string.Select_from_album)}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                currentSelectPosition = position;
                checkCameraAndWritePermission();
            }
        });
        builder.setNegative(this.getString(R.string.family_cancel), (View.OnClickListener) null);
        this.dialogFragment = builder.show();
    }

    @Override
    public void updateUserInfoSuccess() {
        // Tells the caller the save succeeded before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

}
