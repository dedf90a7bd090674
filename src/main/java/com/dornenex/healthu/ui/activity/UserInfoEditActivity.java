/*
 * Shows a profile form with rulers for height, age and target weight, a sex choice and an avatar,
 * and saves it in one of three ways chosen by the "UPDATE_ADD_DELETE_USER" extra: 1 creates the
 * main user, 2 (the default) adds a secondary user, and any other value edits the current user.
 * The ruler callbacks write into text views, and the save handler reads those text views back,
 * except for weight, which is kept in kilograms in tempWeightKG. A picked avatar is shown at once;
 * when logged in it is also compressed and uploaded, and imgPath becomes the server's path. When
 * neither settingManager.isLoggedIn() nor loginFlag holds, records go only to the local DbManager
 * with flag 0. Otherwise the server is called first, flag becomes 1 only on response code 200, and
 * the record is then stored locally.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.device.BindNewDeviceActivity;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.UploadImage;
import com.dornenex.healthu.entity.UploadUserInfoEntity;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.ui.widget.CustormRulerView;
import com.dornenex.healthu.ui.widget.RulerViewAge;
import com.dornenex.healthu.ui.widget.RulerViewWeight;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mylhyl.circledialog.CircleDialog;
import com.zkk.view.rulerview.RulerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiService;
import unnamed.AppStorage;
import unnamed.AsyncResult;
import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.BodyFatDataHelper;
import unnamed.DateUtils;
import unnamed.DbManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlideImages;
import unnamed.ImageFileUtils;
import com.bumptech.glide.Glide;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.PopupHelper;
import com.bumptech.glide.DrawableTypeRequest;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextResponseParser;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UnitConverter;
import unnamed.WeightUnit;
import unnamed.WeightValue;

/**
 * Registered as the listener of rgSelectSex in initEvent, so switching the sex radio buttons ends
 * up in onCheckedChanged.
 */
public class UserInfoEditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Back arrow; hidden in add-main mode (flag 1) and shown in the other modes.
     */
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;

    @BindView(R.id.rb_profile_male)
    public RadioButton rbProfileMale;
    @BindView(R.id.rb_profile_female)
    public RadioButton rbProfileFemale;

    @BindView(R.id.tv_tab_et)
    public TextView tv_tab_et;
    /**
     * Avatar source saved as the user's head image. It holds a default drawable name, a picked
     * image URI, a compressed file path, or the server path after a successful upload; names
     * starting with "family_img" are swapped by onCheckedChanged.
     */
    public String imgPath = "home_img_avatar_man";
    /**
     * 1 after the male button is checked and 0 after the female one; initUserInfo copies the
     * stored value.
     */
    public int sex = 0;


    /**
     * Last picker result; onFailed reads element 0 from it, so it must be set before compression
     * starts.
     */
    public ArrayList<ImageItem> imageItems;

    @BindView(R.id.ruler_height)
    public CustormRulerView rulerHeight;

    @BindView(R.id.ruler_age)
    public RulerViewAge rulerAge;

    @BindView(R.id.iv_profile_icon)
    public ImageView ivProfileIcon;

    @BindView(R.id.tv_profile_name)
    public TextView tvProfileName;

    @BindView(R.id.user_info_height_unit_switch_view)
    public LinearLayout heightUnitSwitchView;

    @BindView(R.id.user_info_weight_unit_switch_view)
    public LinearLayout weightUnitSwitchView;

    @BindView(R.id.heightUnit)
    public TextView heightUnit;

    @BindView(R.id.weightUnit)
    public TextView weightUnit;

    @BindView(R.id.iv_profile_sex)
    public ImageView ivProfileSex;
    @BindView(R.id.tv_profile_age_to)
    public TextView tvProfileAgeTo;

    @BindView(R.id.tv_profile_heigh_to)
    public TextView tvProfileHeightTo;
    @BindView(R.id.tv_profile_target_weight_to)
    public TextView tvProfileTargetWeightTo;

    @BindView(R.id.tv_tab_et_to)
    public TextView tvTabEtTo;

    @BindView(R.id.tv_title)
    public TextView tvTitle;


    @BindView(R.id.ruler_weight)
    public RulerViewWeight rulerWeight;

    @BindView(R.id.tvUnit)
    public TextView tvUnit;

    @BindView(R.id.tvUnitValue)
    public TextView tvUnitValue;


    @BindView(R.id.tv_user_save)
    public TextView tvProgileSave;

    @BindView(R.id.iv_title_share)
    public ImageView ivTitleShare;


    @BindView(R.id.rg_SelectSex)
    public RadioGroup rgSelectSex;


    /**
     * Screen mode from the intent: 1 adds the main user, 2 (default) adds a secondary user, and
     * any other value edits the current user; only 3 loads stored values in initView.
     */
    public int flag = 2;
    /**
     * Snapshot of the form's text views taken when save is tapped and checked for emptiness in
     * updateOrSaveUserInfo.
     */
    public String mHeight, mAge, mWeight, mName;
    /**
     * From the "LoginFlag" extra; each save path treats it the same as settingManager.isLoggedIn()
     * when choosing between the server call and a local-only save.
     */
    public boolean loginFlag = false;
    /**
     * Read only in add-main mode; when it is 1, an offline save goes straight to the main screen
     * instead of the bind-device flow.
     */
    public int firstLaunchFlag = 0;
    public boolean flagRegisterUser = false;
    /**
     * Local row id of the current user, loaded in initData. editUserInfo sets it on the record so
     * the update overwrites that row; it stays 0 if the lookup finds nothing or throws.
     */
    public long id;

    /**
     * When it is 1, enterBindNewDeviceActivity skips the bind screen, and first2Main2Bind copies
     * the value into MainActivity's static field.
     */
    public int flagLogoutFromMyFragment2Register = 0;
    /**
     * Target weight in kilograms shared by the weight ruler callback, invalidateStyle, the weight
     * unit switch and the save, so switching units converts only the display, never the stored
     * value.
     */
    public double tempWeightKG = 0;


    @Override
    public void initData() {
        try {
            // Any exception from the lookup is printed and swallowed, leaving id at its previous
            // value.
            UserInfo userInfo = DbManager.getUserInfo(settingManager.getUid());
            if (userInfo != null) {
                id = userInfo.getId();
            }
        } catch (Exception throwables) {
            throwables.printStackTrace();
        }
        // Default 0 means the screen was not opened through that logout-to-register route.
        flagLogoutFromMyFragment2Register = getIntent().getIntExtra("LOGOUT_FROM_MY_FRAGMENT_TO_REGISTER_TO_MAIN", 0);

    }

    @Override
    public void initEvent() {
        // The height ruler reports inches while getHeightKgIn() is 0 and centimetres otherwise.
        // The listener formats inches as feet and inches and truncates centimetres, so 172.6 shows
        // "172".
        rgSelectSex.setOnCheckedChangeListener(this);
        rulerHeight.setOnValueChangeListener(new CustormRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                if (tvProfileHeightTo != null) {
                    if (settingManager.getHeightKgIn() == 0) {
                        tvProfileHeightTo.setText(UnitConverter.formatFeetInches((int) value) + "");
                    } else {
                        tvProfileHeightTo.setText(((int) value) + "");
                    }
                }


            }
        });
        // The weight ruler value is in the unit currently shown; invalidateStyleWithWeightChange
        // converts it back to kilograms.
        rulerWeight.setOnValueChangeListener(newWeight -> invalidateStyleWithWeightChange(newWeight));
        rulerAge.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                if (tvProfileAgeTo != null) {
                    // The int cast truncates, so the age text is always a whole number and
                    // Integer.parseInt on save can read it.
                    tvProfileAgeTo.setText((int) value + "");
                }
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initView() {
        // Guarded so a second initView call does not register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        flagRegisterUser = getIntent().getBooleanExtra("FLAG_REGISTER_NEW_USER", false);
        if (flagRegisterUser) {
            // Marks registration in settings; onBackPressed checks this flag to exit the whole
            // app, and enterBindNewDeviceActivity clears it.
            settingManager.setRegisteringNewUser(true);
        }
        // Female is the starting choice in every mode; edit mode may switch it to male in
        // initUserInfo.
        rbProfileFemale.setChecked(true);
        tvTitle.setText(R.string.profile_name);
        flag = getIntent().getIntExtra("UPDATE_ADD_DELETE_USER", 2);
        loginFlag = getIntent().getBooleanExtra("LoginFlag", false);

        ThemeManager.getInstance(context).applyThemeColor(tvProgileSave);
        // For the "ja" language the height unit switch is hidden, and so is the weight unit label.
        if (BodyFatDataHelper.getCurrentLanguage(this).equals("ja")) {
            heightUnitSwitchView.setVisibility(View.INVISIBLE);
            weightUnit.setVisibility(View.INVISIBLE);
        }


        if (flag != 3) {
            // Event code sent in both add modes but not in edit mode.
            clickEventCallBack("ST15");

        }


        //如果是新增用戶模式
        if (flag == 1) {
            // Only add-main mode reads this extra; the other modes leave it at 0.
            firstLaunchFlag = getIntent().getIntExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 0);

            tvTabEtTo.setText(R.string.login);
            // With "isNoUserInfo" set, the login link is hidden, so the only way forward is to
            // save.
            if (getIntent().getBooleanExtra("isNoUserInfo", false)) {
                tvTabEtTo.setVisibility(View.GONE);

            } else {
                tvTabEtTo.setVisibility(View.VISIBLE);
            }
            rulerHeight.setUnitType(1);
            settingManager.setHeightKgIn(1);
            tvTabEtTo.setTextColor(getResources().getColor(R.color.color_curve_circle));

            // In add-main mode the defaults are 168 cm in a 100–220 range, age 24 in a 10–99
            // range, and 55 kg. The ruler and the stored height unit are forced to metric here.
            rulerHeight.setValue(168f, 100f, 220f, 1f);
            rulerAge.setValue(24, 10, 99, 1f);
            invalidateStyle(55);
            rbProfileFemale.setChecked(true);
            heightUnit.setText(getString(R.string.cm));

            iv_Left.setVisibility(View.GONE);

        } else {

            // Edit mode fills the form from settings. Add-secondary mode uses 55 kg, 168 cm in the
            // current height unit, and age 24.
            if (flag == 3) {
                initUserInfo();

            } else {
                invalidateStyle(55);
                initUserHeight(168);
                rulerAge.setValue(24, 10, 99, 1f);
                rbProfileFemale.setChecked(true);

            }
            iv_Left.setVisibility(View.VISIBLE);
        }


        //设置高度单位的 事件
        heightUnitSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the shown height back into centimetres: imperial text goes through
                // ftInToCm, and metric text is parsed and truncated, so "168.0" gives 168. A
                // result outside 100–220, such as 250, falls back to 168 before the unit is
                // toggled.
                int height = 168;
                if (settingManager.getHeightKgIn() == 0) {
                    height = UnitConverter.ftInToCm(tvProfileHeightTo.getText().toString());
                } else {
                    height = (int) Float.parseFloat(tvProfileHeightTo.getText().toString());
                }
                if (height < 100 || height > 220) {
                    height = 168;

                }
                // getHeightKgIn() of 0 means imperial, so this branch switches to metric and the
                // else branch to imperial. Both persist the new unit in settings, which the ruler
                // callback and the save read.
                if (settingManager.getHeightKgIn() == 0) {//切换《-》 公制
                    rulerHeight.setUnitType(1);
                    settingManager.setHeightKgIn(1);
                    tvUnitValue.setText(R.string.cm);
                    tvProfileHeightTo.setText(height + "");
                    rulerHeight.setValue(height, 100.0f, 220.0f, 1.0f);
                    heightUnit.setText(getString(R.string.cm));

                } else {
                    //切换《-》 英制
                    rulerHeight.setUnitType(0);
                    // In imperial mode the ruler works in inches, with its bounds converted from
                    // the same 100–220 cm range.
                    settingManager.setHeightKgIn(0);
                    tvUnitValue.setText(R.string.ft_in);
                    tvProfileHeightTo.setText(UnitConverter.cmToFtIn((float) height));
                    rulerHeight.setValue(UnitConverter.cmToInch((float) height), UnitConverter.cmToInch((float) 100), UnitConverter.cmToInch((float) 220), 1.0f);
                    heightUnit.setText(getString(R.string.inch));

                }

            }
        });

        weightUnitSwitchView.setOnClickListener(view -> {
            // Cycles the stored weight unit 0 → 1 → 3 → 0; any other stored value is left
            // unchanged. The redraw from tempWeightKG then converts the kilograms into the new
            // unit.
            int weightSwithType = settingManager.getWeightUnit();
            if (weightSwithType == 0) {
                settingManager.setWeightUnit(1);
            } else if (weightSwithType == 3) {
                settingManager.setWeightUnit(0);
            } else if (weightSwithType == 1) {
                settingManager.setWeightUnit(3);
            }
            invalidateStyle(tempWeightKG);
        });

    }

    /**
     * Loads the current user from settings. The stored height is read as centimetres and replaced
     * by 168 when outside 100–220; an age of 0 becomes 24. invalidateStyle also sets tempWeightKG
     * from the stored target weight. A sex of 1 selects male and its placeholder; any other value
     * selects female.
     */
    private void initUserInfo() {
        if (settingManager.getHeightKgIn() == 0) {
            heightUnit.setText(getString(R.string.inch));
        } else {
            heightUnit.setText(getString(R.string.cm));
        }
        float heightCM = (float) settingManager.getHeight();
        if (heightCM < 100 || heightCM > 220) {
            heightCM = 168f;

        }
        initUserHeight(heightCM);
        int ages = settingManager.getAge();
        if (ages == 0) {
            ages = 24;
        }
        rulerAge.setValue(ages, 10, 99, 1);
        // Taken from settings so that a later save or sex change keeps the existing avatar unless
        // a new one is picked.
        imgPath = settingManager.getImgUrl();
        tvProfileName.setText(settingManager.getUsername());
        tvProfileAgeTo.setText(String.valueOf(ages));
        invalidateStyle(settingManager.getTargetWeight());
        sex = settingManager.getSex();
        if (sex == 1) {
            rbProfileMale.setChecked(true);
            DrawableTypeRequest<String> requestBuilder = Glide.with(UserInfoEditActivity.this).load(settingManager.getImgUrl());
            requestBuilder.placeholder(R.mipmap.home_img_avatar_man);
            requestBuilder.error(R.mipmap.home_img_avatar_man);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            //绑定View
            requestBuilder.into(ivProfileIcon);

        } else {
            rbProfileFemale.setChecked(true);
            DrawableTypeRequest<String> requestBuilder = Glide.with(UserInfoEditActivity.this).load(settingManager.getImgUrl());
            requestBuilder.placeholder(R.mipmap.home_img_avatar_woman);
            requestBuilder.error(R.mipmap.home_img_avatar_woman);
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            //绑定View
            requestBuilder.into(ivProfileIcon);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_profile_male:
                // A "family_img" default avatar is replaced by the male default; other paths, such
                // as a picked photo, are kept and reloaded.
                if (imgPath.startsWith("family_img")) {
                    imgPath = "home_img_avatar_man";

                }
                DrawableTypeRequest<String> requestBuilder = Glide.with(UserInfoEditActivity.this).load(imgPath);
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                // The sex-specific drawable is shown if imgPath cannot be loaded, for example when
                // it is a drawable name rather than a URI or path.
                requestBuilder.error(R.mipmap.home_img_avatar_man);
                //绑定View
                requestBuilder.into(ivProfileIcon);
                sex = 1;
                break;
            case R.id.rb_profile_female:
                // Mirror of the male branch: a "family_img" default becomes the female default.
                if (imgPath.startsWith("family_img")) {
                    imgPath = "home_img_avatar_woman";
                }
                DrawableTypeRequest<String> requestBuilder2 = Glide.with(UserInfoEditActivity.this).load(imgPath);
                requestBuilder2.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder2.error(R.mipmap.home_img_avatar_woman);
                //绑定View
                requestBuilder2.into(ivProfileIcon);
                sex = 0;
                break;
        }

    }

    @OnClick({R.id.iv_Left, R.id.iv_profile_icon, R.id.tv_tab_et, R.id.tv_tab_et_to, R.id.tv_user_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_Left:
                // Leaves without saving.
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.iv_profile_icon:
            case R.id.tv_tab_et:
                // Opens the camera/album chooser; the choice goes through the permission check
                // before the picker starts.
                showDialog();
                clickEventCallBack("ST38");
                break;
            case R.id.tv_tab_et_to:
                // Opens the login screen with first-login extras; this screen stays open
                // underneath.
                Intent intent = new Intent(UserInfoEditActivity.this, LoginActivity.class);
                intent.putExtra("PARAMS_LOGIN", 0);
                intent.putExtra("LOGIN_FLAG_FIRST", true);
                intent.putExtra("FLAG_HEELO_PAGER_TO_USER_INFO_EDIT", 1);
                startActivity(intent);
                // The event is sent only when this screen was itself opened with
                // FLAG_HEELO_PAGER_TO_USER_INFO_EDIT set to 1.
                if (getIntent().getIntExtra("FLAG_HEELO_PAGER_TO_USER_INFO_EDIT", -1) == 1) {
                    clickEventCallBack("ST03");
                }
                break;
            case R.id.tv_user_save:
                mWeight = tvProfileTargetWeightTo.getText().toString();
                // Turns a decimal comma into a dot, so "62,5" becomes "62.5". Note that the saved
                // weight comes from tempWeightKG, not from this text.
                mWeight = mWeight.replace(',', '.');
                mHeight = tvProfileHeightTo.getText().toString();
                mAge = tvProfileAgeTo.getText().toString();
                mName = tvProfileName.getText().toString();
                // 修改本地数据库内容
                if (TextUtils.isEmpty(mName.trim())) {
                    // A name that is empty or only whitespace blocks the save with a toast;
                    // nothing is stored.
                    Toast.makeText(UserInfoEditActivity.this, R.string.inputUsername, Toast.LENGTH_SHORT).show();
                } else {
                    // Runs the save for the current flag mode; the event below is sent even if a
                    // network call is still pending.
                    updateOrSaveUserInfo();
                    if (getIntent().getIntExtra("FLAG_HEELO_PAGER_TO_USER_INFO_EDIT", -1) == 1) {
                        clickEventCallBack("ST02");
                    }
                }
                break;
        }
    }

    /**
     * Kept so that a second tap while the chooser is visible does not open another.
     */
    public DialogFragment dialogFragment;

    private void showDialog() {
        if (dialogFragment != null && dialogFragment.isVisible()) return;
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        // Position 0 is the camera and 1 is the album. The position is stored before the
        // permission check because haveAllPermissionCallBack reads it to start the picker.
        builder.setItems(new String[]{getString(R.string.Taking_pictures), getString(R.string.Select_from_album)}, (view, view1, position, id) -> {
            currentSelectPosition = position;
            checkCameraAndWritePermission();
        });
        builder.setNegative(getString(R.string.family_cancel), (View.OnClickListener) null);
        dialogFragment = builder.show();
    }

    /**
     * Chooser index stored by showDialog and read by haveAllPermissionCallBack.
     */
    public int currentSelectPosition;


    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Closes this screen when another part of the app posts this string on the bus; the
        // handler runs on the main thread.
        if (msg.equals("EVENT_STRING_LAUNCH_SUCCESS")) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only picker results with RESULT_CODE_ITEMS and the 2000 request code used by
        // startImageGridPager and selectPhoto.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 2000) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                String previousPath = imgPath;
                // The loop leaves imgPath at the last item's thumbnail URI, so with several items
                // only the last is used.
                for (int i = 0; i < imageItems.size(); i++) {
                    imgPath = imageItems.get(i).thumbnailUri.toString();

                }
                if (AppStorage.isGifPath(imgPath)) {
                    ToastUtil.showToast(this, getString(R.string.unsupportgif));
                    // A GIF selection is rejected and imgPath keeps its previous value.
                    imgPath = previousPath;
                    return;
                }
                GlideImages.loadImage(getApplication(), imgPath, ivProfileIcon);
                // When offline, imgPath stays the local URI and is saved as the head image. When
                // online, the image is compressed and uploaded so that imgPath can become a server
                // path.
                if (settingManager.isLoggedIn() || loginFlag) {
                    showLoadingDialog(getString(R.string.dataService));
                    // isRequesting blocks overlapping uploads. It is cleared in the upload
                    // callbacks and when compression fails.
                    if (!isRequesting) {
                        isRequesting = true;
                        // Converts the content URI to a file for compression; the callback
                        // replaces imgPath with the compressed file's path before uploading.
                        File file = ImageFileUtils.uriToFile(this, Uri.parse(imgPath));
                        ImageFileUtils.compress(this.context, file, new ImageFileUtils.FileCallback() {
                            @Override
                            public void onFileReady(File file) {
                                if (file != null) {
                                    imgPath = file.getPath();
                                    uploadHeadImg(file);
                                } else {
                                    isRequesting = false;
                                    ToastUtil.showToast(context, getString(R.string.srl_footer_failed));
                                    closeLoadingDialog();
                                }
                            }

                            @Override
                            public void onFailed() {
                                // When compression fails, imgPath falls back to the first picked
                                // item's path rather than the thumbnail URI.
                                imgPath = imageItems.get(0).path;
                                isRequesting = false;
                                ToastUtil.showToast(context, getString(R.string.srl_footer_failed));
                                closeLoadingDialog();
                            }
                        });
                    }
                }

            }
        }

    }

    public boolean isRequesting = false;

    /**
     * Uploads the compressed avatar. Both callbacks clear isRequesting and close the loading
     * dialog. Only a parsed response with code 200 replaces imgPath with the returned object;
     * otherwise imgPath keeps the local compressed path.
     */
    private void uploadHeadImg(File file) {
        ApiService.getInstance().uploadFile(file, this, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> asyncResult) {
                super.onError(asyncResult);
                isRequesting = false;
                closeLoadingDialog();

            }

            @Override
            public void onSuccess(AsyncResult<String> asyncResult) {
                isRequesting = false;
                closeLoadingDialog();
                // Parses the raw response text into UploadImage.
                UploadImage uploadImage = MyApplication.getGson().fromJson(asyncResult.getValue().toString(), UploadImage.class);
                if (uploadImage != null) {
                    if (uploadImage.getCode() == 200) {
                        imgPath = uploadImage.getObj();

                    }
                }

            }
        });
    }

    /**
     * During new-user registration, Back finishes every activity in ActivityStack and this task,
     * then ends the process. System.exit does not return, so the super call runs only outside
     * registration.
     */
    @Override
    public void onBackPressed() {
        Logger.debug("onBackPressed()");
        if (settingManager.isRegisteringNewUser()) {
            Logger.debug("onBackPressed() finishAllActivity");
            ActivityStack.getInstance().finishAll();
            finishAffinity();
            System.exit(0);
        }
        super.onBackPressed();
    }

    /**
     * Takes a height in centimetres and shows it in the stored unit. In imperial mode the ruler is
     * set in inches, and the text uses the value truncated to whole centimetres. In metric mode
     * the text is the float's string, so 168f shows "168.0", which the save parses with
     * Double.parseDouble.
     */
    private void initUserHeight(float value) {
        int s = settingManager.getHeightKgIn();
        if (s == 0) {
            rulerHeight.setUnitType(0);
            tvUnitValue.setText(R.string.ft_in);

            rulerHeight.setValue(UnitConverter.cmToInch((float) value), UnitConverter.cmToInch((float) 100), UnitConverter.cmToInch((float) 220), 1.0f);
            tvProfileHeightTo.setText(UnitConverter.cmToFtIn((float) (int) value) + "");
            heightUnit.setText(getString(R.string.inch));
        } else {
            rulerHeight.setUnitType(1);
            tvUnitValue.setText(R.string.cm);
            rulerHeight.setValue(value, 100.0f, 220.0f, 1.0f);
            tvProfileHeightTo.setText(value + "");
            heightUnit.setText(getString(R.string.cm));
        }
    }

    /**
     * @describe 更改或者保存UserInfo
     */
    private void updateOrSaveUserInfo() {




        // Saves nothing when any of the four snapshots is empty. Height is converted back to
        // centimetres using the current unit, and age is parsed as an integer.
        if (!TextUtils.isEmpty(mWeight) && !TextUtils.isEmpty(mHeight) && !TextUtils.isEmpty(mAge) && !TextUtils.isEmpty(mName)) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserHeadImage(imgPath);
            userInfo.setUserName(mName);
            userInfo.setSex(sex);
            if (settingManager.getHeightKgIn() == 0) {
                userInfo.setHeightCm(UnitConverter.ftInToCm("" + mHeight));
            } else {
                userInfo.setHeightCm(Double.parseDouble("" + mHeight));
            }
            userInfo.setAge(Integer.parseInt(mAge));



            settingManager.getWeightUnit();
            // The target weight is taken from tempWeightKG, so it is already in kilograms whatever
            // unit is shown.
            userInfo.setTargetWeightKg(tempWeightKG);
            // Stored as a string of milliseconds; addMainUser parses it back with Long.parseLong
            // for the upload timestamp.
            String createTime = String.valueOf(DateUtils.currentTimeMillis());
            userInfo.setCreateTime(createTime);
            userInfo.setFlag(0);
            userInfo.setEmail(settingManager.getEmail());
            if (flag == 1 || flag == 2) {
                settingManager.setImgUrl(imgPath);
                settingManager.setSexValue(sex);
                if (flag == 1) {
                    userInfo.setUserType(1);
                    String uid;
                    // Reuses an existing main user id, otherwise creates a random UUID. The id is
                    // stored as both the main user id and the current uid, so later edits target
                    // this user.
                    if (TextUtils.isEmpty(settingManager.getMainUserId())) {
                        uid = UUID.randomUUID().toString();
                    } else {
                        uid = settingManager.getMainUserId();
                    }
                    settingManager.setMainUserId(uid);
                    settingManager.setUid(uid);
                    userInfo.setUid(uid);
                    settingManager.setUserType(1);
                    SpUtils.put(this, "MAIN_USER_ID", 0);
                    // Settings are filled from the new record before saving, so the app shows this
                    // user even while the server call is pending.
                    DbManager.copyUserInfoTo(settingManager, userInfo);
                    settingManager.setUserIndex(0);


                    addMainUser(userInfo);
                } else {


                    // Each secondary user gets a new random uid, which becomes the current uid in
                    // settings.
                    String uid = UUID.randomUUID().toString();
                    userInfo.setUid(uid);
                    settingManager.setUid(uid);
                    userInfo.setUserType(0);
                    // The user index is the count from countUserInfosExcludingType2 modulo 10, so
                    // a count of 12 gives index 2.
                    settingManager.setUserIndex((int) DbManager.countUserInfosExcludingType2() % 10);
                    SpUtils.put(this, "MAIN_USER_ID", 1);
                    addPrimaryUser(userInfo);

                }
            } else {

                // Any flag other than 1 or 2 updates the existing user instead of inserting a new
                // one.
                editUserInfo(userInfo);

            }
        }

    }

    /**
     * Rounds to the nearest whole kilogram, so lb ruler values lose their fraction when stored in
     * tempWeightKG.
     */
    private int valueOfLbToKg(double value) {
        return Math.round(UnitConverter.lbToKg((float) value));
    }


    /**
     * Converts through WeightValue and clamps to 30–220 kg, so a result of 250 becomes 220 and one
     * of 20 becomes 30.
     */
    private double valueOfStToKg(double value) {
        WeightValue weightValue = new WeightValue(value);
        return Math.max(30, Math.min(220, weightValue.toKg()));

    }


    /**
     * @param userInfo
     * @describe 修改数据
     */
    private void editUserInfo(final UserInfo userInfo) {
        // Copies the current user's type, uid and row id onto the record so updateUserInfo
        // overwrites the existing row instead of adding one. Offline, the record is stored with
        // flag 0 and the screen closes.
        userInfo.setUserType(settingManager.getUserType());
        userInfo.setUid(settingManager.getUid());
        userInfo.setId(id);
        if (!settingManager.isLoggedIn() && !loginFlag) {

            userInfo.setFlag(0);

            try {
                //修改user相关图片、名字显示
                DbManager.copyUserInfoTo(settingManager, userInfo);
                DbManager.updateUserInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return;
        } else {
            // Settings are updated before the request, so name, avatar and sex change locally even
            // if the call fails.
            settingManager.setImgUrl(imgPath);
            settingManager.setSexValue(sex);
            settingManager.setUsername(mName);
            showLoadingDialog(getString(R.string.dataService));

            // All numeric fields are sent as strings built by concatenation, such as "168.0" for
            // the height.
            ApiService.getInstance().editUserInfo(userInfo.getUid(), userInfo.getUserName(), userInfo.getSex() + "", userInfo.getHeightCm() + "", userInfo.getTargetWeightKg() + "", userInfo.getAge() + "", userInfo.getUserHeadImage(), userInfo.getUserType() + "", this, new TextResponseParser() {
                @Override
                public void onError(AsyncResult<String> asyncResult) {
                    super.onError(asyncResult);
                    closeLoadingDialog();
                    // On a network error the local record is not updated, and the screen stays
                    // open so the user can retry.
                    ToastUtil.showToast(UserInfoEditActivity.this, R.string.netError);
                }

                @Override
                public void onSuccess(AsyncResult<String> asyncResult) {
                    closeLoadingDialog();
                    ComMsgCode comMsgCode = MyApplication.getGson().fromJson(asyncResult.getValue().toString(), ComMsgCode.class);
                    if (comMsgCode != null) {
                        if (comMsgCode.getCode() == 200) {
                            // Flag 1 marks a record the server accepted with code 200; any other
                            // code or an unparsable body keeps flag 0.
                            userInfo.setFlag(1);
                        } else {
                            userInfo.setFlag(0);
                        }
                    } else {
                        userInfo.setFlag(0);
                    }

                    try {
                        // Sets the same uid, type and row id again before the local update, so the
                        // update targets the current row.
                        userInfo.setUserType(settingManager.getUserType());
                        userInfo.setUid(settingManager.getUid());
                        userInfo.setId(id);

                        //修改user相关图片、名字显示
                        DbManager.copyUserInfoTo(settingManager, userInfo);
                        DbManager.updateUserInfo(userInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    finish();

                }
            });
        }


    }

    /**
     * @param userInfo
     * @Describe 添加主用户
     */
    private void addMainUser(final UserInfo userInfo) {

        // Offline, the main user is saved with flag 0 and the flow continues without a server
        // call.
        if (!settingManager.isLoggedIn() && !loginFlag) {
            userInfo.setFlag(0);
            DbManager.saveUserInfo(userInfo);
            if (firstLaunchFlag == 1) {
                first2Main2Bind();//1->直接进入到主界面
                finish();
            } else {
                enterBindNewDeviceActivity();
            }

            return;

        } else {


            showLoadingDialog(getString(R.string.dataService));
            // The server receives a one-element JSON array built from the record, with createTime
            // parsed back into a long timestamp.
            UploadUserInfoEntity uploadUserInfoEntity = new UploadUserInfoEntity();
            uploadUserInfoEntity.setAge(userInfo.getAge());
            uploadUserInfoEntity.setEmail(userInfo.getEmail());
            uploadUserInfoEntity.setHeadImage(userInfo.getUserHeadImage());
            uploadUserInfoEntity.setHeightCm(userInfo.getHeightCm());
            uploadUserInfoEntity.setUid(userInfo.getUid());
            uploadUserInfoEntity.setUserName(userInfo.getUserName());
            uploadUserInfoEntity.setUserType(userInfo.getUserType());
            uploadUserInfoEntity.setSex(userInfo.getSex());
            uploadUserInfoEntity.setTimeStamp(Long.parseLong(userInfo.getCreateTime()));
            uploadUserInfoEntity.setTargetWeightKg(userInfo.getTargetWeightKg());
            List<UploadUserInfoEntity> uploadUserInfoEntities = new ArrayList<>();
            uploadUserInfoEntities.add(uploadUserInfoEntity);
            String data = MyApplication.getGson().toJson(uploadUserInfoEntities);
            ApiService.getInstance().addMainUser(data, this, new TextResponseParser() {
                @Override
                public void onError(AsyncResult<String> asyncResult) {
                    super.onError(asyncResult);
                    closeLoadingDialog();
                    // A failed request still continues to the next screen. The record is saved
                    // with flag 0 after the navigation call, because finish() does not stop this
                    // callback.
                    enterBindNewDeviceActivity();
                    userInfo.setFlag(0);
                    DbManager.saveUserInfo(userInfo);
                }

                @Override
                public void onSuccess(AsyncResult<String> asyncResult) {
                    closeLoadingDialog();
                    ComMsgCode comMsgCode = JsonUtils.fromJson(asyncResult.getValue(), ComMsgCode.class);

                    if (comMsgCode != null) {
                        if (comMsgCode.getCode() == 200) {
                            userInfo.setFlag(1);
                            // Only a code-200 response marks the account as having a main user;
                            // the record is saved in every branch.
                            settingManager.setHasMainUser(true);
                            DbManager.saveUserInfo(userInfo);
                        } else {
                            userInfo.setFlag(0);
                            DbManager.saveUserInfo(userInfo);
                        }
                    } else {
                        userInfo.setFlag(0);
                        DbManager.saveUserInfo(userInfo);
                    }
                    enterBindNewDeviceActivity();
                }
            });

        }
    }

    /**
     * @Describe 绑定设备。
     */
    private void enterBindNewDeviceActivity() {
        // The bind-device screen opens only outside every registration route: no register extra,
        // no logout-to-register flag, and no registration mark in settings. Otherwise
        // first2Main2Bind opens the main screen.
        if (!flagRegisterUser && flagLogoutFromMyFragment2Register != 1 && !settingManager.isRegisteringNewUser()) {
            boolean isNoUserInfo = getIntent().getBooleanExtra("isNoUserInfo", false);
            if (isNoUserInfo) {
                // The "isNoUserInfo" extra marks the main user as existing before the device
                // binding starts.
                settingManager.setHasMainUser(true);
            }
            if (settingManager.isRegisteringNewUser()) {
                settingManager.setRegisteringNewUser(false);
            }
            Intent intent = new Intent(UserInfoEditActivity.this, BindNewDeviceActivity.class);
            intent.putExtra("isNoUserInfo", true);
            startActivity(intent);
        } else {
            first2Main2Bind();
        }
        // Clears the registration mark on both routes, so a later Back press no longer exits the
        // app.
        if (settingManager.isRegisteringNewUser()) {
            settingManager.setRegisteringNewUser(false);
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();

    }

    /**
     * @describe 添加子用户(次级用户)
     */
    private void addPrimaryUser(final UserInfo userInfo) {
        // Offline, the secondary user is saved with flag 0 and copied into settings, making it the
        // current user before the screen closes.
        if (!settingManager.isLoggedIn() && !loginFlag) {
            userInfo.setFlag(0);
            DbManager.saveUserInfo(userInfo);
            DbManager.copyUserInfoTo(settingManager, userInfo);
            finish();
            return;
        } else {

            showLoadingDialog(getString(R.string.dataService));
            // A network error, a non-200 code or an unparsable body all save the user locally with
            // flag 0; each path copies it into settings and closes the screen.
            ApiService.getInstance().addUserSon(userInfo.getUid(), settingManager.getEmail(), userInfo.getHeightCm() + "", userInfo.getSex() + "", userInfo.getUserName(), userInfo.getAge() + "", userInfo.getTargetWeightKg() + "", userInfo.getUserHeadImage(), this, new TextResponseParser() {
                        @Override
                        public void onError(AsyncResult<String> asyncResult) {
                            super.onError(asyncResult);
                            closeLoadingDialog();
                            userInfo.setFlag(0);
                            DbManager.saveUserInfo(userInfo);
                            DbManager.copyUserInfoTo(settingManager, userInfo);
                            finish();
                        }

                        @Override
                        public void onSuccess(AsyncResult<String> asyncResult) {
                            closeLoadingDialog();
                            ComMsgCode comMsgCode = JsonUtils.fromJson(asyncResult.getValue(), ComMsgCode.class);
                            if (comMsgCode != null) {
                                if (comMsgCode.getCode() == 200) {
                                    userInfo.setFlag(1);
                                    DbManager.saveUserInfo(userInfo);
                                } else {
                                    userInfo.setFlag(0);
                                    DbManager.saveUserInfo(userInfo);
                                }
                            } else {
                                userInfo.setFlag(0);
                                DbManager.saveUserInfo(userInfo);
                            }
                            DbManager.copyUserInfoTo(settingManager, userInfo);
                            finish();
                        }
                    }
            );
        }
    }

    /**
     * @describe 初次触发进入首页页面
     */
    private void first2Main2Bind() {

        // Both branches start MainActivity with FLAG_ADD_NEW_FIRST_LAUNCH set to 1 and NEW_TASK,
        // and pass the logout flag through MainActivity's static field. When taskCount is not 1,
        // the intent uses the application context and a popup is shown on ll_First first.
        if (MyApplication.taskCount == 1) {
            Intent intent = new Intent(UserInfoEditActivity.this, MainActivity.class);
            intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
            if (flagLogoutFromMyFragment2Register == 1) {

                MainActivity.flagLogoutFromMyFragment2Register = 1;

            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else {
            Intent intent = new Intent(getApplication(), MainActivity.class);
            intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
            if (flagLogoutFromMyFragment2Register == 1) {
                MainActivity.flagLogoutFromMyFragment2Register = 1;
            }


            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PopupHelper.show(findViewById(R.id.ll_First), getWindowManager(), new PopupHelper.PopupCallback() {
                @Override
                public void onDismiss() {

                }
            });

            startActivity(intent);

        }
    }

    /**
     * Takes kilograms, stores them in tempWeightKG, and shows them in the stored unit. Unit 0
     * rounds, so 55.6 gives 56 on a 30–220 ruler. Unit 1 truncates the lb text, but the ruler
     * keeps the fraction within converted 30–220 kg bounds. Unit 3 uses WeightValue for the value
     * and unit name, rounded to one decimal on a 0.1-step ruler. Any other unit changes only
     * tempWeightKG.
     */
    private void invalidateStyle(double value) {

        tempWeightKG = value;

        Double weightService = Double.valueOf(value);

        if (settingManager.getWeightUnit() == 0) {
            int weightKg = Math.round(weightService.floatValue());
            tvProfileTargetWeightTo.setText(String.valueOf(weightKg));
            rulerWeight.setValue(weightKg, 30f, 220f, 1.0f);
            tvUnit.setText("kg");
            weightUnit.setText("kg");
        } else if (settingManager.getWeightUnit() == 1) {
            String targetWeightString = String.valueOf((int) UnitConverter.kgToLb(weightService.floatValue()));
            tvProfileTargetWeightTo.setText(targetWeightString);
            float targetWeight = UnitConverter.kgToLb(weightService.floatValue());
            float min = UnitConverter.kgToLb(30);
            float max = UnitConverter.kgToLb(220);
            rulerWeight.setValue(targetWeight, min, max, 1.0f);
            tvUnit.setText("lb");
            weightUnit.setText("lb");
        } else if (settingManager.getWeightUnit() == 3) {
            WeightUnit weightUnit = new WeightValue(value);
            tvUnit.setText(weightUnit.getUnitName());
            this.weightUnit.setText(weightUnit.getUnitName());
            float targetWeight = UnitConverter.roundOneDecimal(weightUnit.getValue());
            tvProfileTargetWeightTo.setText(String.valueOf(targetWeight));
            rulerWeight.setValue(targetWeight, 4.72f, 34.64f, 0.1f);
        }
    }

    /**
     * Takes a ruler value in the unit shown and shows it rounded; in unit 3 the text is then
     * replaced with the raw float. Unit 3 goes through the clamped valueOfStToKg, unit 1 through
     * the rounded valueOfLbToKg, and unit 0 keeps the raw value. The result becomes tempWeightKG
     * for the save and for unit switching.
     */
    private void invalidateStyleWithWeightChange(float value) {
        if (tvProfileTargetWeightTo != null) {
            int weightUnit = settingManager.getWeightUnit();
            double weightToKg = value;
            tvProfileTargetWeightTo.setText(String.valueOf(Math.round(value)));
            if (weightUnit == 3) {
                tvProfileTargetWeightTo.setText(String.valueOf(value));
                weightToKg = valueOfStToKg(weightToKg);
            } else if (weightUnit == 1) {
                weightToKg = valueOfLbToKg(weightToKg);
            }
            tempWeightKG = weightToKg;
        }
    }

    /**
     * @describe 权限回调
     */
    @Override
    public void haveAllPermissionCallBack() {
        // Starts the picker for the position saved by the chooser in showDialog.
        super.haveAllPermissionCallBack();
        startImageGridPager(currentSelectPosition);
    }

    /**
     * @describe 权限回调
     */
    @Override
    public void noHaveAllPermissionCallBack() {
        // Without every permission, only a hint toast is shown and no picker opens.
        super.noHaveAllPermissionCallBack();
        ToastUtil.showToast(this, getString(R.string.soofacye_share_permission_hint));
    }

    /**
     * Position 0 passes "TAKE" to open the camera, and position 1 opens the album; both use
     * request code 2000, which onActivityResult expects. Other positions do nothing.
     */
    private void startImageGridPager(int position) {
        switch (position) {
            case 0://拍摄
                Intent intent = new Intent(UserInfoEditActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 2000);
                break;
            case 1://相簿
                startActivityForResult(new Intent(UserInfoEditActivity.this, ImageGridActivity.class), 2000);
                break;
            default:
                break;
        }


    }


    /**
     * Opens the album picker from the application context with the same 2000 request code, so its
     * result is handled like startImageGridPager's.
     */
    private void selectPhoto() {
        Intent intent = new Intent(getApplication(), ImageGridActivity.class);
        startActivityForResult(intent, 2000);


    }

}
