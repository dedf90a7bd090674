/*
 * Drives the home screen: it shows the signed-in user's latest weigh-in and body measures, a grid
 * of tools, a water tracker, and a hint when Wi-Fi scale readings are waiting to be claimed.
 * Readings come from the local database, from server calls made on each resume, and from EventBus
 * posts: scale measurements, record lists, Wi-Fi websocket codes 2002 and 2003, and string
 * commands. The readings it displays go through initBodyData, which posts message 2 to
 * FragmentHandler so the views are filled on the handler's looper thread. New Wi-Fi records are
 * stored, uploaded one at a time through updateWifiNormalData, flagged by the upload's outcome,
 * and passed on to Google Fit, Fitbit and Samsung Health for the matching user. The fields weight,
 * impedance and lfPeopleGeneral hold the last reading and are written from UI callbacks and from a
 * worker thread.
 */
package com.dornenex.healthu.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.healthu.R;
import com.dornenex.healthu.adapter.BodyFatAdapter;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseFragment;
import com.dornenex.healthu.business.home.bodyFatDetail.activity.BodyFatDetailsActivity;
import com.dornenex.healthu.business.home.view.HomePagerDrinkView;
import com.dornenex.healthu.business.wifi.WifiDataClaimActivity;
import com.dornenex.healthu.db.BodyFatDao;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.DeviceInfo;
import com.dornenex.healthu.entity.HomeDataEntity;
import com.dornenex.healthu.entity.SoofacyeResultBean;
import com.dornenex.healthu.entity.UserInfo;
import com.dornenex.healthu.entity.WifiBodyFat;
import com.dornenex.healthu.entity.WifiLongLinkNormalDataBean;
import com.dornenex.healthu.entity.WifiNormal2UpdateDataBean;
import com.dornenex.healthu.entity.WifiSocketAbnormalDataBean;
import com.dornenex.healthu.entity.WifiUnclaimData;
import com.dornenex.healthu.entity.WifiUnclaimDataBean;
import com.dornenex.healthu.entity.WifiWeightTimeBean;
import com.dornenex.healthu.order.OrderGroup;
import com.dornenex.healthu.order.OrderGroupItemVo;
import com.dornenex.healthu.order.OrderItemVo;
import com.dornenex.healthu.report.ReportActivity;
import com.dornenex.healthu.ui.activity.FamilyActivity;
import com.dornenex.healthu.ui.activity.MainActivity;
import com.dornenex.healthu.ui.activity.SettingActivity;
import com.dornenex.healthu.ui.activity.WeightEditDialogActivity;
import com.dornenex.healthu.ui.activity.WrapContentGridLayoutManager;
import com.norveto.ppscale.vo.PPUserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import me.toptas.fancyshowcase.FancyShowCaseView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDaoSession;

import unnamed.BodyFatDataHelper;
import unnamed.BodyFatDaoSession;
import unnamed.BodyItemBuilder;
import unnamed.BodyMeasurement;
import unnamed.DateFormatter;
import unnamed.DbManager;
import unnamed.DebugLog;
import unnamed.DeviceSnUtils;
import unnamed.DrinkStandardDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlideImages;
import unnamed.GoogleFitHelper;
import unnamed.JsonUtils;
import unnamed.LocaleHelper;
import com.blankj.utilcode.util.LogUtils;
import unnamed.Logger;
import unnamed.MainInterfaceOrderManager;
import unnamed.ActivityNavigator;
import unnamed.ApiService;
import unnamed.AsyncResult;
import unnamed.PrefsManager;
import unnamed.SamsungHealthCallback;
import unnamed.SamsungHealthHelper;
import unnamed.SettingUtil;
import unnamed.SoundPoolManager;
import unnamed.SpUtils;
import unnamed.StarPromptHelper;
import unnamed.TextResponseParser;
import unnamed.ToastUtil;
import unnamed.UserSexConverter;
import unnamed.WifiUnclaimRepo;

/**
 * Refresh listener for its own SmartRefreshLayout; a pull-to-refresh only re-fetches unclaimed
 * Wi-Fi readings, and only when onRefresh finds taskCount equal to 1 and a signed-in user.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Request code for WifiDataClaimActivity; onActivityResult matches it to re-fetch the
     * unclaimed list when that screen returns.
     */
    public static final int RequestCode_wifiClaim = 3;

    @BindView(R.id.tv_Name)
    public TextView tvName;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.tv_Hello)
    public TextView tv_Hello;
    @BindView(R.id.tvWifiUpdateTime)
    public TextView tvWifiUpdateTime;
    @BindView(R.id.tv_BMI)
    public TextView tvBMI;
    @BindView(R.id.tv_bobyWeight)
    public TextView tv_bobyWeight;
    @BindView(R.id.tv_targetWeight)
    public TextView tvTargetWeight;
    @BindView(R.id.rcv_home)
    public RecyclerView rcvHome;
    @BindView(R.id.home_ic_other_recyclerview)
    public RecyclerView home_ic_other_recyclerview;
    @BindView(R.id.tv_weight_kg)
    public TextView tvWeightKg;
    @BindView(R.id.tvWUnit)
    public TextView tvWUnit;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.iv_icon2)
    public ImageView ivIcon2;
    @BindView(R.id.tv_record)
    public TextView tvRecord;
    @BindView(R.id.tv_record_unit)
    public TextView tv_record_unit;
    @BindView(R.id.tv_BaiFengBi)
    public TextView tvBaiFengBi;
    @BindView(R.id.iv_EditWeight)
    public ImageView iv_EditWeight;

    @BindView(R.id.iv_title_share)
    public ImageView ivTitleShare;
    @BindView(R.id.iv_title_share2)
    public ImageView ivTitleShare2;

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.iv_Left2)
    public ImageView iv_Left2;

    @BindView(R.id.nestedscroll)
    public NestedScrollView nestedscroll;

    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;

    @BindView(R.id.ll_hint_new_data)
    public LinearLayout llHintNewData;
    @BindView(R.id.tv_new_data)
    public TextView tv_new_data;

    @BindView(R.id.drinkView)
    public HomePagerDrinkView drinkView;

    @BindView(R.id.home_id_bmi_title)
    public TextView home_id_bmi_title;
    @BindView(R.id.home_id_fat_title)
    public TextView home_id_fat_title;
    @BindView(R.id.home_id_muscle_title)
    public TextView home_id_muscle_title;
    @BindView(R.id.home_id_body_data_title)
    public TextView home_id_body_data_title;
    @BindView(R.id.home_id_health_title)
    public TextView home_id_health_title;
    @BindView(R.id.home_id_health_hint)
    public TextView home_id_health_hint;

    /**
     * Created in initView only when the Samsung Health switch is on; the uploads themselves go
     * through the static SamsungHealthHelper.saveWeight.
     */
    public SamsungHealthHelper samsungHealth;

    /**
     * Created once and kept across view rebuilds; initBodyDataView reuses it if it already exists.
     */
    public BodyFatAdapter bodyFatAdapter;
    public HomeOtherAdapter homeOtherAdapter;
    /**
     * Built when the fragment object is created, so its no-argument Handler constructor binds it
     * to the looper of that thread; messages from worker threads are handled there.
     */
    public FragmentHandler handler = new FragmentHandler(this);

    /**
     * Last measurement passed to the display; WEIGHT_UNIT_SWITCH redraws from it, so it must be
     * set before that string event arrives.
     */
    public BodyMeasurement lfPeopleGeneral;
    /**
     * Impedance of the last reading handled; zero when no local record exists.
     */
    public int impedance = 0;
    public double weight = 0d;

    /**
     * Time of the last ringToneRemider call, not of the last sound played; zero means no call yet.
     */
    public long lastToneTimestamp = 0L;
    public static final int TONE_WARNING_DURATION = 10 * 1000;    // 重复警告时长  单位毫秒

    /**
     * startTs is set in onResume and endTs in onPause; their difference in whole seconds goes into
     * stayDuration for the "ST17" event.
     */
    public long startTs;
    public long endTs;
    public long stayDuration = 0;

    /**
     * Replaced by a new list on each 2003 websocket reading, so a pending upload callback keeps
     * the list it was given.
     */
    public List<BodyFat> bodyFatList;

    public int yyyy = Integer.MAX_VALUE;
    @BindView(R.id.home_header_id_layout)
    public View headerGroup;
    @BindView(R.id.home_header_id_layout2)
    public View headerGroup2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Sets up views that need no data; readings are loaded later, from onResume through
     * updateDataFromServer.
     */
    @Override
    public void initView() {
        tvTitle.setText(R.string.home_);
        // The isRegistered check keeps a rebuilt view from registering twice; onDestroy holds the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // With taskCount 0 the layout only bounces and offers no pull-to-refresh. Any other value
        // turns refresh on, but onRefresh fetches only when taskCount is 1, so for example 2 gives
        // a refresh that ends at once.
        if(MyApplication.taskCount==0){
            smartRefresh.setEnablePureScrollMode(true);
        }else{
            smartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
            smartRefresh.setEnableLoadMore(false);//是否启用上拉加载功能
            smartRefresh.setEnableOverScrollBounce(true);
            smartRefresh.setEnableOverScrollDrag(true);
        }


        initThemeColor();

        PrefsManager.getInstance().getLastVersionCode();

        // Lets the target-weight label shrink its text to fit, since it holds a label plus a
        // formatted weight.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvTargetWeight, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        initBodyDataView();
        initOtherView();
        // weigh-ins go to Samsung Health too once the user linked it
        if (settingManager.isSamsungHealthSwitch()) {
            initSamsungHealth();
        }
    }

    /**
     * Pull gestures on smartRefresh go to onRefresh below.
     */
    @Override
    public void initEvent() {
        smartRefresh.setOnRefreshListener(this);
    }

    /**
     * Shows a one-time style guide that circles the iv_Left button with a custom layout and closes
     * on any touch.
     */
    public void show2Mask(Activity activity) {
        FancyShowCaseView.Builder guide = new FancyShowCaseView.Builder(activity);
        guide.focusOn(iv_Left);
        guide.closeOnTouch(true);
        guide.focusCircleRadiusFactor(0.8d);
        guide.customView(R.layout.show_case2,null);
        guide.build().show();

    }

    /**
     * Runs once per setup; the socket is opened with the main user id, e-mail and app prefix from
     * settings.
     */
    @Override
    public void initData() {
        // a signed-in account gets its Wi-Fi scales' readings pushed over the websocket (2003/2002 below)
        if (settingManager.isLoggedIn()) {
            ApiService.getInstance().webSocketInit(settingManager.getMainUserId(), settingManager.getEmail(), settingManager.getAppPrefixId());
        }
    }

    /**
     * A fragment shown again with hide/show gets no onResume from the system, so it is called here
     * to restart the timer and reload data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onResume();
        }
    }

    /**
     * Each resume restarts the stay timer, re-applies texts for the current language, and
     * schedules a reload 200 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();
        stayDuration = 0;
        startTs = System.currentTimeMillis();
        initLanguage();
        initThemeColor();
        updateDataFromServer();
    }

    /**
     * Whole seconds are reported, because integer division truncates: 125 400 ms of stay gives
     * "125" in the "ST17" event.
     */
    @Override
    public void onPause() {
        super.onPause();
        endTs = System.currentTimeMillis();
        stayDuration = (endTs - startTs) / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("duration", String.format(Locale.US, "%d", stayDuration));
        clickEventCallBack("ST17", map);
    }

    /**
     * Re-sets every fixed label from resources on each resume, so a language change made on
     * another screen shows up here. The refresh header and footer are rebuilt for the same reason.
     */
    private void initLanguage() {
        tvTitle.setText(R.string.home_);
        tv_Hello.setText(R.string.hello);
        tv_bobyWeight.setText(R.string.bodyWeight);
        tv_new_data.setText(R.string.hint_new_data);
        LocaleHelper.applyCurrentLocale(getContext());

        smartRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        drinkView.setTitleAndContent(getString(R.string.home_string_drink_water_daily), getString(R.string.home_string_drink_water_daily_hiint));
        home_id_body_data_title.setText(getString(R.string.body_data));
        home_id_health_title.setText(getString(R.string.health_tools));

        home_id_health_hint.setText(getString(R.string.more_function));
        home_id_muscle_title.setText(getString(R.string.muscleMass));
        home_id_fat_title.setText(getString(R.string.bodyFat));
        home_id_bmi_title.setText(getString(R.string.bmi));
    }


    /**
     * A two-column grid of body measures inside the NestedScrollView; scrolling is left to the
     * outer view, so the list's own nested scrolling is off.
     */
    private void initBodyDataView() {
        rcvHome.setHasFixedSize(true);
        rcvHome.setNestedScrollingEnabled(false);
        rcvHome.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        if (bodyFatAdapter == null) {
            bodyFatAdapter = new BodyFatAdapter();
        }
        rcvHome.setAdapter(bodyFatAdapter);

        // Tapping a measure opens the details screen with the whole list of measures and the name
        // of the tapped one.
        bodyFatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<BodyItem> bodyItems = adapter.getData();
                if (bodyItems != null && !bodyItems.isEmpty()) {
                    int start = 0;
                    // The position is checked against the adapter's count, so a tap that arrives
                    // while the data is being replaced is dropped.
                    int end = adapter.getItemCount();

                    if (position < start || position >= end) {
                        return;
                    }

                    BodyItem current = bodyItems.get(position);
                    // Health items open nothing.
                    if (current instanceof HomeBodyItemHealth) {
                        return;
                    }

                    Intent intent = new Intent(getContext(), BodyFatDetailsActivity.class);
                    ArrayList<BodyItem> data = new ArrayList<>();
                    // The details screen gets every non-null item except health items and items
                    // with id 18; if nothing remains, no screen is opened.
                    for (int i = 0; i < bodyItems.size(); i++) {
                        BodyItem bi = bodyItems.get(i);
                        if (bi != null && !(bi instanceof HomeBodyItemHealth) && bi.getId() != 18) {
                            data.add(bi);
                        }
                    }
                    if (data.isEmpty()) {
                        return;
                    }
                    intent.putParcelableArrayListExtra("body_fat_detail", data);
                    // The details screen is told which item to show first by its name, not by its
                    // position, because the filtered list can have fewer entries.
                    intent.putExtra("body_fat_current", bodyItems.get(position).getName());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Second two-column grid for the tool items, filled by FragmentHandler from
     * BodyItemBuilder.getToolItems.
     */
    private void initOtherView() {
        home_ic_other_recyclerview.setHasFixedSize(true);
        home_ic_other_recyclerview.setNestedScrollingEnabled(false);
        home_ic_other_recyclerview.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        homeOtherAdapter = new HomeOtherAdapter();
        home_ic_other_recyclerview.setAdapter(homeOtherAdapter);

        // Only reaching the daily target does anything: it opens the DrinkStandardDialog; single
        // count changes are ignored.
        drinkView.setOnDrinkNumChangeListener(new HomePagerDrinkView.OnDrinkNumChangeListener() {
            @Override
            public void onDrinkNumChanged(int prevNum) {

            }

            @Override
            public void onDrinkNumReached() {
                showDrinkToStandard();
            }
        });
    }

    private void initThemeColor() {
    }

    /**
     * Both headers, the scrolled and the collapsed one, get the same name and avatar. Sex code 1
     * takes the man placeholder, and any other code the woman one, used while the image loads or
     * if it fails.
     */
    private void initPersonInfo() {
        if (settingManager != null && tvName != null) {
            tvName.setText(settingManager.getUsername());
            tvTitle2.setText(settingManager.getUsername());
            // The target weight is shown rounded in the unit chosen in settings.
            tvTargetWeight.setText(getString(R.string.theTargetWeight) + ": " + BodyFatDataHelper.formatWeightRounded(settingManager, settingManager.getTargetWeight()));
            String iconPath = settingManager.getImgUrl();
            if (settingManager.getSex() == 1) {
                GlideImages.loadRoundedImage(getContext(), iconPath, R.mipmap.home_img_avatar_man, 5, ivIcon);
                GlideImages.loadRoundedImage(getContext(), iconPath, R.mipmap.home_img_avatar_man, 5, ivIcon2);
            } else {
                GlideImages.loadRoundedImage(getContext(), iconPath, R.mipmap.home_img_avatar_woman, 5, ivIcon);
                GlideImages.loadRoundedImage(getContext(), iconPath, R.mipmap.home_img_avatar_woman, 5, ivIcon2);
            }
        }
    }

    /**
     * Shows the newest local record of the current user. With no record, a signed-in user also
     * gets a server request, and a zero reading is shown until homeData answers.
     */
    private void initBodyFat() {
        BodyFat bodyFat = DbManager.getLatestBodyFat(settingManager.getUid());
        if (bodyFat == null) {
            if (settingManager.isLoggedIn()) {
                homeData(settingManager.getUid(), "" + settingManager.getUserType());
            }
            weight = 0d;
            impedance = 0;
        } else {
            weight = bodyFat.getWeightKg();
            impedance = bodyFat.getImpedance();
        }

        try {
            // Three cases. No record: a zero reading with the profile from settings. A record with
            // fat below zero or impedance above zero: rebuilt from weight and impedance with the
            // record's own height, age and sex, for example impedance 500. Otherwise, for example
            // impedance 0 and fat 22.5: stored values copied, with the profile from settings.
            if (bodyFat == null || bodyFat.getFat() < 0 || bodyFat.getImpedance() > 0) {
                if (bodyFat != null) {
                    // The record's stored profile is used here so a reading keeps the height, age
                    // and sex it was taken with.
                    PPUserModel userInfo =
                            new PPUserModel.b()
                                    .c((int) bodyFat.getHeight())
                                    .a(bodyFat.getAge())
                                    .a(UserSexConverter.fromSexCode(bodyFat.getSex()))
                                    .a();
                    lfPeopleGeneral = new BodyMeasurement(weight, impedance, bodyFat.getScaleType(), userInfo,bodyFat.getScaleName());
                    lfPeopleGeneral.setHeartRate(bodyFat.getHeartRate());
                } else {
                    PPUserModel userInfo =
                            new PPUserModel.b()
                                    .c((int) settingManager.getHeight())
                                    .a(settingManager.getAge())
                                    .a(UserSexConverter.fromSexCode(settingManager.getSex()))
                                    .a();
                    lfPeopleGeneral = new BodyMeasurement((weight), impedance, "", userInfo,"");
                }
            } else {
                PPUserModel userInfo =
                        new PPUserModel.b()
                                .c((int) settingManager.getHeight())
                                .a(settingManager.getAge())
                                .a(UserSexConverter.fromSexCode(settingManager.getSex()))
                                .a();
                // No impedance is passed in this branch, so every body value is copied from the
                // stored record by the setters below.
                lfPeopleGeneral = new BodyMeasurement((weight), bodyFat.getScaleType(), userInfo,bodyFat.getScaleName());
                lfPeopleGeneral.setBodyFatRate(bodyFat.getFat());
                lfPeopleGeneral.setBoneKg(bodyFat.getBoneKg());
                lfPeopleGeneral.setMuscleKg(bodyFat.getMuscleKg());
                lfPeopleGeneral.setVfal((int) bodyFat.getVisceralfat());
                lfPeopleGeneral.setWaterPercentage(bodyFat.getWatercontent());
                lfPeopleGeneral.setBmr(bodyFat.getMetabolize());
                lfPeopleGeneral.setBmi(bodyFat.getBmi());

                lfPeopleGeneral.setBodyAge(bodyFat.getBodyAge());
                lfPeopleGeneral.setBodyScore(bodyFat.getBodyScore());

                lfPeopleGeneral.setProteinPercentage(bodyFat.getProtein());//蛋白质 protein
                lfPeopleGeneral.setBodyType(bodyFat.getBodyType());//身体类型  bodytype
                lfPeopleGeneral.setHeartRate(bodyFat.getHeartRate());
            }
            DebugLog.log("liyp_ 5555");
            // Errors in building the measurement are logged and swallowed, leaving the previous
            // display in place.
            initBodyData(lfPeopleGeneral);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry to the display: posts the measurement as message 2, so it can be called from
     * worker threads such as the one running inserData.
     */
    private void initBodyData(BodyMeasurement lfPeopleGeneral) {
        Logger.debug("initBodyData(): send GET_USER_INFO_BODY_FAT");
        Logger.debug("initBodyData(): send GET_USER_INFO_BODY_FAT lfPeopleGeneral = " + lfPeopleGeneral.toString());
        Message message = handler.obtainMessage(2);
        // A reading with no weight shows BMI 0 whatever BMI it carried.
        if (lfPeopleGeneral.getWeightKg() <= 0) {
            lfPeopleGeneral.setBmi(0.0);
        }
        message.obj = lfPeopleGeneral;
        handler.sendMessage(message);
    }

    private void initSamsungHealth() {
        samsungHealth = new SamsungHealthHelper(getActivity(), getActivity());
    }

    /**
     * Runs on a new thread. It pushes only when the first user returned by
     * queryUserInfosExcludingType2 is the current user and the "upScale" preference is true.
     */
    private void addGoogleFitAndFitBitData(BodyMeasurement lfPeopleGeneral) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<UserInfo> userInfoList = DbManager.queryUserInfosExcludingType2();
                if (userInfoList != null && !userInfoList.isEmpty()) {
                    UserInfo userInfo = userInfoList.get(0);
                    String uid = userInfo.getUid();
                    String trueUserId = settingManager.getUid();
                    if (uid.equals(trueUserId)) {
                        // The "upScale" flag gates the push, so a redraw that is not a new
                        // weigh-in does not send the same weight again.
                        boolean isUpScale = (Boolean) (SpUtils.get(getActivity(), "upScale", false));
                        if (isUpScale) {
                            if (GoogleFitHelper.isConnected(getActivity())) {
                                GoogleFitHelper.saveWeight(getActivity(), (float) lfPeopleGeneral.getWeightKg());
                            }
                            ApiService.getInstance().uploadFitbitWeight(getActivity(), "" + lfPeopleGeneral.getWeightKg());

                            // Fitbit gets a fat value only when it is above zero; weight and
                            // Samsung Health are sent either way.
                            if (lfPeopleGeneral.getBodyfatPercentage() > 0) {
                                ApiService.getInstance().uploadFitbitFat(getContext(), "" + lfPeopleGeneral.getBodyfatPercentage());
                            }
                            addSamsungHealth(lfPeopleGeneral.getWeightKg(), lfPeopleGeneral.getBodyfatPercentage(), lfPeopleGeneral.getMuscleKg(),
                                    lfPeopleGeneral.getBmr(), lfPeopleGeneral.getWaterPercentage());
                        }

                        // The flag is cleared after each check for the matching user, so one set
                        // flag leads to at most one push.
                        SpUtils.put(getActivity(), "upScale", false);
                    }
                }
            }

        }).start();
    }

    /**
     * Only writes when the Samsung Health switch is on; the result code is just logged.
     */
    private void addSamsungHealth(double weight, double fat, double muscle, int metabolize, double watercontent) {
        LogUtils.d(new Object[]{"resultCode====" + "体重：" + weight + "脂肪：" + fat + "肌肉：" + muscle + "BMR：" + metabolize + "水分：" + watercontent});
        if (settingManager.isSamsungHealthSwitch()) {
            SamsungHealthHelper.saveWeight(weight, fat, muscle, metabolize, watercontent, new SamsungHealthCallback() {
                @Override
                public void onResult(int resultCode) {
                    LogUtils.d(new Object[]{"resultCode====" + resultCode});
                }
            });
        }
    }

    /**
     * Runs only when the user already has a local record; that record's timestamp goes to the
     * server along with the uid.
     */
    private void getWifiNormal2UpdateData() {
        BodyFat latest = DbManager.getLatestBodyFat(settingManager.getUid());
        if (latest != null) {
            long updateTimestamp = latest.getTimeStamp();
            // The update-time label is refreshed on both error and success, so it reflects
            // whatever the database holds after the call.
            ApiService.getInstance().getWifiNormal2UpdateData(settingManager.getUid(), updateTimestamp, getActivity(), new TextResponseParser() {
                @Override
                public void onError(AsyncResult<String> response) {
                    super.onError(response);
                    setWifiUpdateTime();
                    Logger.debug("getWifiNormal2UpdateData():response=" + response.getError().getMessage());
                }

                @Override
                public void onSuccess(AsyncResult<String> response) {
                    if (response != null) {
                        // The records the server sent are stored off the main thread.
                        WifiNormal2UpdateDataBean dataBean = JsonUtils.fromJson(response.getValue(), WifiNormal2UpdateDataBean.class);
                        if (dataBean != null) {
                            Logger.info("getWifiNormal2UpdateData():dataBean=" + dataBean.toString());
                            final List<WifiNormal2UpdateDataBean.ObjBean> list = dataBean.getObj();
                            if (list != null) {

                                if (list.size() > 0) {
                                    Thread thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            inserData(list);
                                        }
                                    });
                                    thread.start();
                                }
                            }
                        }
                    }
                    // Reached even when the parse fails or the list is empty.
                    setWifiUpdateTime();
                }
            });
        }
    }

    /**
     * Runs on a worker thread. It builds a list from the server records, stores the ones
     * not already in the database, uploads each one, and then shows the newest.
     */
    private void inserData(List<WifiNormal2UpdateDataBean.ObjBean> list) {

        // User and profile are read once for the whole batch; the uid comes from PrefsManager, not
        // from each record.
        String trueUserId = PrefsManager.getInstance().getUid();
        UserInfo userInfo = DbManager.getUserInfo(trueUserId);

        PPUserModel userInfoModel = getPpUserModel((int) userInfo.getHeightCm(), userInfo.getSex(), userInfo.getAge());
        // Each record is uploaded with a list of its own, so every upload callback in
        // updateWifiNormalData marks only its own entry as uploaded.
        List<BodyFat> bodyFatList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {


            WifiNormal2UpdateDataBean.ObjBean obj = list.get(i);
            String estimatedModelName_weight = DeviceSnUtils.getModelName(obj.getSn());
            BodyMeasurement lfPeopleGeneral = new BodyMeasurement(obj.getWeightKg(), obj.getImpedance(), estimatedModelName_weight,userInfoModel,estimatedModelName_weight);

            // A record without an infoId gets a random UUID, shared by its WifiBodyFat and BodyFat
            // so both copies refer to the same reading.
            String infoId = obj.getInfoId();
            if (infoId == null) {
                //生成一个新的infoId
                infoId = UUID.randomUUID().toString();
            }
            int heartRate = obj.getHeartRate();
            int sn_deviceType = DeviceSnUtils.getDeviceType(obj.getSn());
            WifiBodyFat wifiBodyFat = new WifiBodyFat(lfPeopleGeneral, Long.valueOf(obj.getTimeStamp()), infoId, trueUserId, heartRate,sn_deviceType);
            BodyFat bodyFat = new BodyFat(lfPeopleGeneral,Long.valueOf(obj.getTimeStamp()),infoId,trueUserId,heartRate,sn_deviceType);
            // A record already stored is not saved again, but it is still uploaded and still
            // counts for picking the newest one below.
            if (!DbManager.hasBodyFat(bodyFat)) {
                DbManager.saveBodyFat(bodyFat);
            }
            List<WifiBodyFat> list1 = new ArrayList<>();
            bodyFatList.add(bodyFat);
            list1.add(wifiBodyFat);

            String data = MyApplication.getGson().toJson(list1);

            List<BodyFat> uploadedList = new ArrayList<>();
            uploadedList.add(bodyFat);
            // One upload per record: three records give three requests, each with a single-element
            // JSON array and its own one-element list.
            updateWifiNormalData(data, uploadedList);
        }
        //倒序
        Collections.sort(bodyFatList, new Comparator<BodyFat>() {
            @Override
            public int compare(BodyFat o1, BodyFat o2) {
                long o1time = o1.getTimeStamp();
                return DateFormatter.compareLongs(o2.getTimeStamp(), o1time);
            }
        });
        // Only started for a non-empty list, so after sorting newest first, element 0 exists and
        // is the reading shown.
        BodyFat bodyFat = bodyFatList.get(0);
        weight = bodyFat.getWeightKg();
        impedance = bodyFat.getImpedance();

        initBodyData(new BodyMeasurement((bodyFat.getWeightKg()), bodyFat.getImpedance(), bodyFat.getScaleType(), userInfoModel,bodyFat.getScaleName()));
        EventBus.getDefault().post("REFRESH_CURVE_DATA");
    }

    /**
     * Shared profile builder for Wi-Fi and list events; callers cast height to int, so 172.8
     * becomes 172.
     */
    private PPUserModel getPpUserModel(int i, int sex, int age) {
        return new PPUserModel
                .b()
                .c(i)//heightCm
                .a((UserSexConverter.fromSexCode(sex)))//sex
                .a(age)//age
                .a();
    }

    /**
     * Requested from initBodyFat when the user has no local record; the reply fills settings and
     * the display.
     */
    private void homeData(String uid, String param) {
        ApiService.getInstance().getHomeData(uid, param, getActivity(), new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> response) {
                HomeDataEntity dataEntity = MyApplication.getGson().fromJson(response.getValue(), HomeDataEntity.class);
                if (dataEntity == null) {
                    return;
                }
                if (dataEntity.getCode() == 200) {
                    HomeDataEntity.ObjBean objBean = dataEntity.getObj();
                    if (objBean != null) {
                        HomeDataEntity.ObjBean.UserBean userBean = objBean.getUser();
                        if (userBean != null) {
                            if (settingManager != null) {
                                // A user block with an empty name ends the whole callback, so the
                                // body-fat block in the same reply is skipped as well.
                                if (TextUtils.isEmpty(userBean.getUserName())) {
                                    return;
                                }
                                settingManager.setUid(userBean.getUid());
                                settingManager.setUserType(userBean.getUserType());
                                settingManager.setUsername(userBean.getUserName());


                                settingManager.setAge(userBean.getAge());
                                settingManager.setHeight((float) userBean.getHeightCm());
                                settingManager.setBirthTimestamp(userBean.getTimeStamp());
                                settingManager.setEmail(userBean.getEmail());
                                settingManager.setSexValue(userBean.getSex());
                                settingManager.setImgUrl(userBean.getHeadImage());
                                settingManager.setUsername(userBean.getUserName());
                                settingManager.setUserType(userBean.getUserType());
                                settingManager.setTargetWeightValue(userBean.getTargetWeightKg());
                                initPersonInfo();
                            }
                        }

                        // The server's latest body data replaces the zero reading shown while
                        // waiting; the profile used is the one just written to settings.
                        HomeDataEntity.ObjBean.BodyFatBean bodyFatBean = objBean.getBodyFat();
                        if (bodyFatBean != null) {

                            weight = bodyFatBean.getWeightKg();
                            impedance = bodyFatBean.getImpedance();

                            PPUserModel userInfo =
                                    new PPUserModel.b()
                                            .c((int) settingManager.getHeight())
                                            .a(settingManager.getAge())
                                            .a(UserSexConverter.fromSexCode(settingManager.getSex()))
                                            .a();
                            lfPeopleGeneral = new BodyMeasurement((weight), impedance, bodyFatBean.getScaleType(), userInfo,bodyFatBean.getScaleType());
                            // Zero fat or any impedance shows the reading built from weight and
                            // impedance alone. Only a reading with fat and no impedance has its
                            // stored values copied, the same split initBodyFat makes.
                            if (bodyFatBean.getFat() == 0 || bodyFatBean.getImpedance() != 0) {
                                DebugLog.log("liyp_ 8888");
                                initBodyData(lfPeopleGeneral);
                                return;
                            }

                            lfPeopleGeneral.setBodyFatRate(bodyFatBean.getFat());
                            lfPeopleGeneral.setBoneKg(bodyFatBean.getBoneKg());
                            lfPeopleGeneral.setMuscleKg(bodyFatBean.getMuscleKg());
                            lfPeopleGeneral.setVfal((int) bodyFatBean.getVisceralfat());
                            lfPeopleGeneral.setWaterPercentage(bodyFatBean.getWatercontent());
                            lfPeopleGeneral.setBmr((int) bodyFatBean.getMetabolize());
                            lfPeopleGeneral.setBmi(bodyFatBean.getBmi());
                            DebugLog.log("liyp_ 7777");
                            initBodyData(lfPeopleGeneral);
                        }
                    }
                }
            }
        });

    }

    /**
     * Fills the views from message 2. The outer fields it uses, views, adapters and settings,
     * belong to this fragment.
     */
    public class FragmentHandler extends Handler {
        public final WeakReference<Fragment> fragmentRef;

        public FragmentHandler(Fragment fragment) {
            super();
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // No work once the referenced fragment is gone.
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 2:
                    DebugLog.log("liyp_ 2222");
                    // A null weight view means the views are not bound, for example after the view
                    // is destroyed, so the message is dropped.
                    if (tvWeightKg == null) {
                        return;
                    }
                    final BodyMeasurement lfPeopleGeneral = (BodyMeasurement) msg.obj;
                    // The shown weight is saved to settings, so other screens read the latest
                    // weight in kilograms.
                    settingManager.setWeight((float) lfPeopleGeneral.getWeightKg());//weightKg
                    tvWeightKg.setVisibility(View.VISIBLE);
                    double tempWeightKg = lfPeopleGeneral.getWeightKg();
                    tvWeightKg.setText("" + BodyFatDataHelper.convertWeightForScale(settingManager, tempWeightKg, lfPeopleGeneral.getScaleType()));//weightKg
                    tvWUnit.setText(BodyFatDataHelper.getWeightUnitName(settingManager));

                    ArrayList<BodyItem> bodyItems = BodyItemBuilder.getBodyItems(getContext(), lfPeopleGeneral);
                    ArrayList<BodyItem> toolItems = BodyItemBuilder.getToolItems(getContext());

                    ArrayList<BodyItem> sortedItems = new ArrayList<>();
                    // Reorders the measures to the saved home layout: hidden and health groups are
                    // skipped, and items follow group order, then item order. With groups [3,1]
                    // and [5] and items 1,3,5,7, the grid shows 3,1,5; item 7 is left out.
                    List<OrderGroupItemVo> orderedGroups = MainInterfaceOrderManager.getOrderedGroups();
                    for (OrderGroupItemVo groupVo : orderedGroups) {
                        if (groupVo.getGroup() == OrderGroup.HIDDEN) {
                            continue;
                        }
                        List<OrderItemVo> items = groupVo.getItemVos();
                        if (groupVo.getGroup() != OrderGroup.HEALTH) {
                            for (OrderItemVo itemVo : items) {
                                for (BodyItem bodyItem : bodyItems) {
                                    if (bodyItem.getId() == itemVo.getId()) {
                                        sortedItems.add(bodyItem);
                                    }
                                }
                            }
                        }
                    }
                    // The ordered list replaces the builder's list in place, so the adapter
                    // receives only the ordered, filtered items.
                    bodyItems.clear();
                    bodyItems.addAll(sortedItems);
                    // The tool grid is rebuilt on every reading, though its items do not depend on
                    // the measurement.
                    homeOtherAdapter.setNewData(toolItems);
                    tvTargetWeight.setText(getString(R.string.theTargetWeight) + ": " + BodyFatDataHelper.formatWeightRounded(settingManager, settingManager.getTargetWeight()));
                    tvRecord.setText(String.valueOf(BodyFatDataHelper.toUnitFloat(settingManager,lfPeopleGeneral.getMuscleKg())));
                    tv_record_unit.setText(BodyFatDataHelper.getWeightUnitName(settingManager));
                    // Both formats give one decimal with a dot: 22.46 becomes "22.5".
                    tvBaiFengBi.setText(String.format(Locale.UK, "%.1f", lfPeopleGeneral.getBodyfatPercentage()));//Bfr
                    tvBMI.setText(String.format(Locale.US, "%.1f", lfPeopleGeneral.getBmi()));
                    // The adapter then compares against its previous data through
                    // invalidateWithCompare after the new list is set.
                    bodyFatAdapter.setNewData(bodyItems);
                    bodyFatAdapter.invalidateWithCompare();
                    // Every displayed reading reaches the fitness push, and the "upScale" flag
                    // decides whether anything is sent.
                    addGoogleFitAndFitBitData(lfPeopleGeneral);
                    break;
            }
        }
    }

    /**
     * The edit button opens the weight dialog with request code 1101, which onActivityResult reads
     * back. The avatars open the family screen, and the new-data hint opens the claim screen.
     */
    @OnClick({R.id.iv_EditWeight, R.id.iv_icon, R.id.iv_icon2, R.id.ll_hint_new_data, 2131362752})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_EditWeight:
                Intent intent = new Intent(getContext(), WeightEditDialogActivity.class);
                startActivityForResult(intent, 1101);
                clickEventCallBack("ST20");
                break;
            case R.id.iv_icon2:
            case R.id.iv_icon:
                intent = new Intent(getActivity(), FamilyActivity.class);
                startActivity(intent);
                clickEventCallBack("ST21");
                break;
            case R.id.ll_hint_new_data:
                intent = new Intent();
                // Started through ActivityNavigator with this fragment, so the result returns to
                // this fragment's onActivityResult under RequestCode_wifiClaim.
                ActivityNavigator.startFragmentActivityForResult(this, WifiDataClaimActivity.class, intent, RequestCode_wifiClaim);
                break;
        }
    }

    /**
     * Handles the weight dialog (1101) and the claim screen (RequestCode_wifiClaim).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1101) {
            if (resultCode == Activity.RESULT_OK) {
                // A weight of zero or below, or a missing extra, which defaults to 0, uploads
                // nothing.
                double inputWeight = data.getDoubleExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", 0);
                if (inputWeight <= 0) {
                    return;
                }
                // Recorded as a "Manual" scale record.
                BodyFatDataHelper.uploadNewScaleRecord(getContext(), "Manual", settingManager, inputWeight);
            } else {

                // RESULT_FIRST_USER from the dialog hands over to the hosting MainActivity's
                // upperScale; the host is assumed to be MainActivity.
                if (resultCode == Activity.RESULT_FIRST_USER) {
                    ((MainActivity) getActivity()).upperScale();
                }
            }
        } else if (requestCode == RequestCode_wifiClaim) {
            // Whatever the claim screen returned, the unclaimed list is re-fetched if the Wi-Fi
            // conditions hold, so the hint matches the server.
            if (MyApplication.taskCount == 1) {
                boolean isLogin = PrefsManager.getInstance().isLoggedIn();
                if (isLogin) {
                    getWifiScaleUnusualData();
                }
            }
        }
    }

    /**
     * Report and settings open with opposite slide animations; each tap also sends its click event
     * code.
     */
    @OnClick({R.id.iv_Left, R.id.iv_Left2, R.id.iv_title_share, R.id.iv_title_share2})
    public void onClickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_share2:
            case R.id.iv_title_share:
                intent = new Intent(view.getContext(), ReportActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                clickEventCallBack("ST24");
                break;
            case R.id.iv_Left:
            case R.id.iv_Left2:
                intent = new Intent(view.getContext(), SettingActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                clickEventCallBack("ST25");
                break;
        }
    }

    /**
     * Matches the guarded register in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A measurement posted by the scale connection. A weight of zero or below is rejected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BodyMeasurement tempLfPeopleGeneral) {
        if (tempLfPeopleGeneral == null) {
            return;
        }
        // weight and impedance are overwritten before the check below, so a rejected reading still
        // leaves its values in these fields.
        weight = tempLfPeopleGeneral.getWeightKg();
        impedance = tempLfPeopleGeneral.getImpedance();
        Logger.debug("HomeFragment onEvent() WeightKg=" + weight);
        if (weight <= 0.0f) {
            Logger.debug("HomeFragment onEvent(): WeightKg is not correct! abandoned！");
            return;
        }
        // The upScale flag on MainActivity is cleared by every accepted reading.
        if (MainActivity.flagUpScale) {
            MainActivity.flagUpScale = false;
        }
        lfPeopleGeneral = tempLfPeopleGeneral;
        DebugLog.log("liyp_ 1111");
        HomeFragment.this.initBodyData(lfPeopleGeneral);
        setWifiUpdateTime();
        try {
            Context context = getContext();
            if (context != null) {
                // The star prompt is offered after each accepted reading; isNeedShowStar decides,
                // given the current uid, whether it appears.
                StarPromptHelper.showStarPrompt(context, getFragmentManager(),
                        arg -> isNeedShowStar(PrefsManager.getInstance(context).getUid(), context));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Maps a BODY_FAT row to BodyFat by position: 30 columns starting at offset go to the
     * constructor in order. Columns 0, 1, 2, 24 and 25 may be null; the others are read as raw
     * numbers, so the table's column order must match the constructor's.
     */
    public BodyFat readEntity(Cursor cursor, int offset) {
        BodyFat entity = new BodyFat(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getDouble(offset + 3),
                cursor.getDouble(offset + 4),
                cursor.getDouble(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getDouble(offset + 7),
                cursor.getDouble(offset + 8),
                cursor.getDouble(offset + 9),
                cursor.getDouble(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getDouble(offset + 12),
                cursor.getInt(offset + 13),
                cursor.getInt(offset + 14),
                cursor.getInt(offset + 15),
                cursor.getDouble(offset + 16),
                cursor.getDouble(offset + 17),
                cursor.getInt(offset + 18),
                cursor.getDouble(offset + 19),
                cursor.getInt(offset + 20),
                cursor.getInt(offset + 21),
                cursor.getInt(offset + 22),
                cursor.getLong(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
                cursor.getDouble(offset + 26),
                cursor.getInt(offset + 27),
                cursor.getInt(offset + 28),
                cursor.getInt(offset + 29)
        );
        return entity;
    }


    /**
     * True when, since the stored star-prompt time, the user has weighed on at least seven
     * different local days and the newest day's weight is lower than the oldest. For example,
     * seven days from 71.0 kg down to 70.2 kg gives true, and six days gives false.
     */
    public boolean isNeedShowStar(String userId, Context context) {
        BodyFatDaoSession bodyFatDaoSession = DbManager.getDaoSession();
        if (bodyFatDaoSession == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        // An empty stored time, or one made only of non-digits, means no prompt.
        String onceShowTime = StarPromptHelper.getStarPromptTime(context);
        if (TextUtils.isEmpty(onceShowTime)) {
            return false;
        }
        boolean matches = Pattern.matches("[^0-9]+", onceShowTime);
        if (matches) {
            return false;
        }
        // The stored time is read as epoch milliseconds; the query keeps records at or after it.
        long showMs = Long.parseLong(onceShowTime);

        // the user id is bound as a query argument
        String sql = String.format("SELECT * FROM %1$s WHERE %2$s >= %3$s AND %4$s=?" + " GROUP BY date(CAST(%2$s AS INTEGER)/1000,'unixepoch','localtime')"
                        + " ORDER BY %2$s DESC",
                "BODY_FAT", BodyFatDao.Properties.TimeStamp.columnName, showMs, BodyFatDao.Properties.Uid.columnName);

        // Records are grouped by local calendar day, with the timestamp divided by 1000 for
        // SQLite's unixepoch, newest day first. SQLite picks which row of a day stands for that
        // day.
        AbstractDaoSession dao = DbManager.getDaoSession();
        List<BodyFat> bodyFatList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Query errors are logged and leave the list as read so far; the cursor is closed
            // either way.
            cursor = dao.getDatabase().rawQuery(sql, new String[]{userId});
            while (cursor.moveToNext()) {
                BodyFat object = readEntity(cursor, 0);
                bodyFatList.add(object);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Index 0 is the newest day and the last index the oldest, because of the DESC order.
        if (bodyFatList.size() >= 7) {
            double weight = bodyFatList.get(0).getWeightKg();
            BodyFat bodyFat = bodyFatList.get(bodyFatList.size() - 1);
            double weight2 = bodyFat.getWeightKg();
            if (weight < weight2) {
                return true;
            }
        }
        return false;
    }

    /**
     * A list of records posted from elsewhere; only the current user's records are used, and the
     * newest of them is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<BodyFat> tempBodyFatList) {
        if (tempBodyFatList != null) {
            if (tempBodyFatList.size() > 0) {
                List<BodyFat> tempBodyFatList2 = new ArrayList<>();
                String trueUserId = settingManager.getUid();
                for (int i = 0; i < tempBodyFatList.size(); i++) {
                    BodyFat bodyFat = tempBodyFatList.get(i);
                    String uid = bodyFat.getUid();
                    // The comparison is done on the current uid, so records with a null uid are
                    // skipped.
                    if (trueUserId.equals(uid)) {
                        tempBodyFatList2.add(bodyFat);
                    }
                }
                if (tempBodyFatList2.size() > 0) {
                    // Arguments are passed as (o2, o1), which reverses compareLongs' order, so
                    // element 0 is taken as the newest reading.
                    Collections.sort(tempBodyFatList2, new Comparator<BodyFat>() {
                        @Override
                        public int compare(BodyFat o1, BodyFat o2) {
                            long lhsTime = o1.getTimeStamp();
                            return DateFormatter.compareLongs(o2.getTimeStamp(), lhsTime);
                        }
                    });
                    BodyFat bodyFat = tempBodyFatList2.get(0);
                    weight = bodyFat.getNofatWeightKg();
                    impedance = bodyFat.getImpedance();
                    // The record is converted with the profile from settings, and its heart rate
                    // is carried over by hand.
                    BodyMeasurement lfPeopleGeneralNew = BodyFatDataHelper.convertBodyFatToScale(bodyFat, getPpUserModel((int) settingManager.getHeight(), settingManager.getSex(), settingManager.getAge()));
                    lfPeopleGeneralNew.setHeartRate(bodyFat.getHeartRate());
                    DebugLog.log("liyp_ 3333");
                    initBodyData(lfPeopleGeneralNew);
                    Logger.debug("onEvent(List<BodyFat> bodyFatList): lfPeopleGeneralNew=" + lfPeopleGeneralNew.toString());
                    // Tells the curve screens to reload now that a newer record is shown.
                    EventBus.getDefault().post("REFRESH_CURVE_DATA");
                }
            }
        }
    }

    /**
     * The one-leg stand test's result, posted by its measuring screen: stored as a record of its own
     * (dataType 1, the stand time in tenths of a second) for the user, with the scale it was done on,
     * so history lists it and the sync sends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SoofacyeResultBean resultBean) {
        // The scale name stays empty when the saved device address matches no stored device.
        String scaleName = "";
        String address = SettingUtil.getDeviceAddress(settingManager);
        List<DeviceInfo> devices = DbManager.loadAllDeviceInfo();
        if (address != null && devices != null) {
            // Every device is checked; if several share the address, the last one with a name
            // wins.
            for (DeviceInfo device : devices) {
                if (address.equals(device.getAddress()) && device.getName() != null) {
                    scaleName = device.getName();
                }
            }
        }
        BodyFatDataHelper.saveSoofacyeResult(getContext(), scaleName, settingManager, resultBean, settingManager.getUid());
    }

    /**
     * Only code 5005 triggers anything: the update-time label is refreshed from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiWeightTimeBean wifiWeightTimeBean) {
        if (wifiWeightTimeBean != null) {
            if (wifiWeightTimeBean.getCode() == 5005) {
                setWifiUpdateTime();
            }
        }
    }

    /**
     * Websocket readings that the server could not match to a user arrive with code 2002 and
     * become local unclaimed records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiSocketAbnormalDataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        LogUtils.w(new Object[]{"onEvent(WifiSocketAbnormalDataBean dataBean) dataBean=" + dataBean.toString()});
        int code = dataBean.getCode();
        if (code == 2002) {
            // Ends any running pull-to-refresh, since fresh unclaimed data has just arrived.
            smartRefresh.finishRefresh();

            WifiUnclaimData ecFatData = new WifiUnclaimData();
            WifiSocketAbnormalDataBean.DataBean data = dataBean.getData();
            ecFatData.setCharge(data.getCharge());
            ecFatData.setClaimKey(data.getClaimKey());
            ecFatData.setEmail(data.getEmail());
            ecFatData.setImpedance(data.getImpedance());
            ecFatData.setMac(data.getMac());
            ecFatData.setSn(data.getSn());
            // The timestamp goes through DateFormatter.normalizeTimestamp before storage, as in
            // getWifiScaleUnusualData, so both paths store the same form.
            ecFatData.setTimestamp(DateFormatter.normalizeTimestamp(data.getTimestamp()));
            ecFatData.setUid(data.getUid());
            ecFatData.setWeight(data.getWeight());
            ecFatData.setInfoId(data.getInfoId());
            ecFatData.setHeartRate(data.getHeartRate());
            // When findExisting gives null, the reading is deleted locally, its claimKey is
            // submitted with type 2 for the current user, and nothing else happens: no hint and no
            // tone.
            if (WifiUnclaimRepo.findExisting(ecFatData) == null) {
                LogUtils.w(new Object[]{"onEvent(WifiSocketAbnormalDataBean dataBean) 重复数据 调用忽略"});
                DbManager.deleteWifiUnclaimData(ecFatData);
                List<String> ids = new ArrayList<>();
                ids.add(ecFatData.getClaimKey());
                WifiUnclaimRepo.submitClaim(2, settingManager.getUid(), ids, null);
                return;
            }
            // Otherwise the reading is stored, the Wi-Fi flag is set, and the hint is shown with a
            // tone.
            DbManager.saveWifiUnclaimData(ecFatData);

            BodyFatDataHelper.setWifiFlag(true);

            if (llHintNewData.getVisibility() != View.VISIBLE) {
                llHintNewData.setVisibility(View.VISIBLE);
            }
            ringToneRemider();

        }
    }

    /**
     * Code 2003 carries a reading the server already assigned to a uid, which may be a family
     * member rather than the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WifiLongLinkNormalDataBean normalDataBean) {
        if (normalDataBean == null) {
            return;
        }
        LogUtils.w(new Object[]{"onEvent(WifiLongLinkNormalDataBean normalDataBean) normalDataBean=" + normalDataBean.toString()});

        int code = normalDataBean.getCode();
        if (code == 2003) {
            WifiLongLinkNormalDataBean.DataBean dataBean = normalDataBean.getData();
            if (dataBean == null) {
                Logger.debug("onEvent(WifiLongLinkNormalDataBean normalDataBean): dataBean == null");
                return;
            }
            String userId = dataBean.getUid();
            if (userId == null) {
                Logger.debug("onEvent(WifiLongLinkNormalDataBean normalDataBean): uid == null");
                return;
            }
            // Profile source: the local UserInfo for that uid, or the profile in settings if this
            // device has no such user.
            UserInfo userInfo = DbManager.getUserInfo(userId);
            PPUserModel userInfoModel = null;
            BodyMeasurement lfBodyFatPeopleGeneral = null;
            String estimatedModelName_weight = DeviceSnUtils.getModelName (dataBean.getSn());
            if (userInfo == null) {
                userInfoModel = getPpUserModel((int) settingManager.getHeight(), settingManager.getSex(), settingManager.getAge());
                lfBodyFatPeopleGeneral = new BodyMeasurement((dataBean.getWeight()), (dataBean.getImpedance()), estimatedModelName_weight, userInfoModel,estimatedModelName_weight);
            } else {
                userInfoModel = getPpUserModel((int) userInfo.getHeightCm(), userInfo.getSex(), userInfo.getAge());
                lfBodyFatPeopleGeneral = new BodyMeasurement((dataBean.getWeight()), (dataBean.getImpedance()), estimatedModelName_weight, userInfoModel,estimatedModelName_weight);
            }

            //生成一个相同的infoId值给WifiBodyFat和BodyFat
            String infoId = dataBean.getInfoId();
            if (infoId == null) {
                //生成一个新的infoId
                infoId = UUID.randomUUID().toString();
            }
            int heartRate = dataBean.getHeartRate();
            int sn_deviceType = DeviceSnUtils.getDeviceType(dataBean.getSn());
            WifiBodyFat wifiBodyFat = new WifiBodyFat(lfBodyFatPeopleGeneral, Long.valueOf(dataBean.getTimestamp()), infoId, dataBean.getUid(), heartRate,sn_deviceType);
            BodyFat bodyFat = new BodyFat(lfBodyFatPeopleGeneral,Long.valueOf(dataBean.getTimestamp()),infoId,dataBean.getUid(),heartRate,sn_deviceType);
            // The reading is stored once, but it is uploaded even when already present.
            if (!DbManager.hasBodyFat(bodyFat)) {
                DbManager.saveBodyFat(bodyFat);
            }
            List<WifiBodyFat> list = new ArrayList<>();
            // A new list replaces the shared one. Each upload keeps the list it was started with,
            // so its callback marks only its own record.
            bodyFatList = new ArrayList<>();
            list.add(wifiBodyFat);
            bodyFatList.add(bodyFat);

            String data2 = "";
            try {
                data2 = MyApplication.getGson().toJson(list);
                // A JSON error is logged and skips the upload; the stored record then keeps its
                // flag.
                updateWifiNormalData(data2, bodyFatList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //更新界面上的scale数据
            if (userId.equals(settingManager.getUid())) {
                // Only the current user's reading changes the display; others are just stored.
                weight = dataBean.getWeight();
                impedance = dataBean.getImpedance();
                lfBodyFatPeopleGeneral.setHeartRate(heartRate);
                DebugLog.log("liyp_ 000");
                initBodyData(lfBodyFatPeopleGeneral);
            }
            // The curve refresh and tone happen for any uid in the message.
            EventBus.getDefault().post("REFRESH_CURVE_DATA");
            ringToneRemider();
        }
    }

    /**
     * Fetches the current user's unclaimed Wi-Fi readings and syncs them into local storage and
     * the new-data hint. It is called on refresh, on resume, after the claim screen, and on the
     * FLAG_UPDATE_WIFISCALE_UNUSUALDATA event.
     */
    private void getWifiScaleUnusualData() {
        ApiService.getInstance().getWifiScaleUnusualData(settingManager.getUid(), getActivity(), new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                Logger.debug("getWifiScaleUnusualData(): response=" + response.toString());
                // On failure, a network error toast is shown and the refresh is ended as failed.
                String netError = getContext().getResources().getString(R.string.netError);
                ToastUtil.showToast(getContext(), netError);
                smartRefresh.finishRefresh(false);
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                // The refresh ends before the reply is parsed, so an empty or unreadable reply
                // still stops the spinner.
                if (smartRefresh != null) {
                    smartRefresh.finishRefresh();
                }
                if (response == null) return;
                String stringValue = response.getValue();
                if (stringValue == null) return;

                Logger.info("response=====" + stringValue.toString());
                WifiUnclaimDataBean dataBean = JsonUtils.fromJson(stringValue, WifiUnclaimDataBean.class);
                // A reply with no entries clears the Wi-Fi flag and hides the hint; that else
                // branch is at the end of this method.
                if (dataBean != null && dataBean.getObj() != null && dataBean.getObj().size() > 0) {

                    boolean isAddNewData = false;
                    List<WifiUnclaimDataBean.ObjBean> objList = dataBean.getObj();
                    if (objList != null && objList.size() > 0) {
                        for (int i = 0; i < objList.size(); i++) {
                            WifiUnclaimDataBean.ObjBean dao1 = objList.get(i);
                            if (dao1 == null) continue;

                            WifiUnclaimData ecFatData = new WifiUnclaimData();
                            ecFatData.setCharge(dao1.getCharge());
                            ecFatData.setClaimKey(dao1.getClaimKey());
                            ecFatData.setEmail(dao1.getEmail());
                            ecFatData.setImpedance(dao1.getImpedance());
                            ecFatData.setMac(dao1.getMac());
                            ecFatData.setSn(dao1.getSn());
                            // Same conversion as the 2002 websocket path, so a reading from either
                            // source is stored the same way.
                            ecFatData.setTimestamp(DateFormatter.normalizeTimestamp(dao1.getTimestamp()));
                            ecFatData.setUid(dao1.getUid());
                            ecFatData.setWeight(dao1.getWeight());
                            ecFatData.setInfoId(dao1.getInfoId());
                            ecFatData.setHeartRate(dao1.getHeartRate());

                            // As with 2002: when findExisting gives null, the local copy is
                            // deleted, its claimKey is submitted with type 2, and the loop moves
                            // on.
                            if (WifiUnclaimRepo.findExisting(ecFatData) == null) {
                                LogUtils.w(new Object[]{"getWifiScaleUnusualData() 重复数据 调用忽略"});
                                DbManager.deleteWifiUnclaimData(ecFatData);
                                List<String> ids = new ArrayList<>();
                                ids.add(ecFatData.getClaimKey());
                                WifiUnclaimRepo.submitClaim(2
                                        , settingManager.getUid()
                                        , ids
                                        , null);
                                continue;
                            }

                            // Only readings not yet stored count as new; a reply of already-known
                            // readings sets no flag and plays no tone.
                            boolean isContains = DbManager.hasWifiUnclaimData(ecFatData);
                            if (!isContains) {
                                DbManager.saveWifiUnclaimData(ecFatData);
                                isAddNewData = true;
                            }
                        }
                        //通知刷新wifi异常数据界面UI
                        EventBus.getDefault().post("FLAG_UPDATE_WIFISCALE_UNUSUALDATA_CALLBACK");
                    }

                    //wifi 有新数据的提示
                    if (isAddNewData) {
                        // Hint and tone run once per reply, not once per new reading.
                        if (llHintNewData.getVisibility() != View.VISIBLE) {
                            llHintNewData.setVisibility(View.VISIBLE);
                        }

                        BodyFatDataHelper.setWifiFlag(true);

                        ringToneRemider();
                    }

                    // Hint visibility is then set from the whole local unclaimed table, so
                    // readings stored earlier keep the hint shown.
                    List<WifiUnclaimData> wifiNeedClaimDataList = DbManager.queryWifiUnclaimDataAll();
                    if (wifiNeedClaimDataList == null || wifiNeedClaimDataList.isEmpty()) {
                        llHintNewData.setVisibility(View.GONE);
                    } else {
                        llHintNewData.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Hides the hint even if older unclaimed readings remain stored locally.
                    BodyFatDataHelper.setWifiFlag(false);
                    llHintNewData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * String commands posted on EventBus. After any string, including ones not matched here, the
     * update-time label is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String info) {

        Logger.debug("###onEvent(String action): action=" + info);
        if (info.equals("EVENT_STRING_UPDATE_LAST_DATA")) {
            // The 200 ms delay lets the writer of the new record finish before the newest record
            // is read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initBodyFat();
                }
            }, 200);
        } else if (info.equals("FLAG_UPDATE_WIFISCALE_UNUSUALDATA")) {
            getWifiScaleUnusualData();
        } else if (info.equals("EVENT_MSG_INIT_HOME_DATA")) {
            updateDataFromServer();
        } else if (info.equals("EVENT_STRING_START_RING_TONE")) {
            ringToneRemider();
        } else if (info.equals("WEIGHT_UNIT_SWITCH")) {
            DebugLog.log("liyp_ 44444");
            initBodyData(lfPeopleGeneral);
            tvTargetWeight.setText(getString(R.string.theTargetWeight) + ": " + BodyFatDataHelper.formatWeightRounded(settingManager, settingManager.getTargetWeight()));
        }
        // Runs for every string, including ones this method does not match.
        setWifiUpdateTime();
    }

    /**
     * Posts the reload to the main looper 200 ms later, so views exist when it runs and callers on
     * any thread can use it. Errors in the reload are logged and swallowed.
     */
    private void updateDataFromServer() {
        Logger.debug("###updateDataFromServer()");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    initPersonInfo();
                    initBodyFat();
                    boolean isLogin = PrefsManager.getInstance().isLoggedIn();
                    // Server calls for Wi-Fi data run only when taskCount is 1 and the user is
                    // signed in; the local reload runs always.
                    if (MyApplication.taskCount == 1 && isLogin) {
                        getWifiScaleUnusualData();
                        getWifiNormal2UpdateData();
                    }
                    setWifiUpdateTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    /**
     * Uploads a JSON array of WifiBodyFat and then marks the matching local records. A failed
     * request sets flag 0, a reply with code 200 sets flag 1, and any other code or an unreadable
     * reply changes nothing. Either marking also pushes the record to fitness services.
     */
    private void updateWifiNormalData(String wifiDateArrary, final List<BodyFat> uploadedList) {
        if (wifiDateArrary == null) {
            return;
        }
        ApiService.getInstance().updateWifiNormalData(wifiDateArrary, getContext(), new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
                Logger.debug("updateWifiNormalData():response=" + response.getError().getMessage());
                // On failure every entry in the uploaded list is marked 0, stored and synced.
                // Marking 1 happens only when the response code is 200.
                if (uploadedList == null || uploadedList.isEmpty()) {
                    return;
                }
                int size = uploadedList.size();
                if (size <= 0) {
                    return;
                }
                // Each record is saved with its new flag before the push, so the database holds
                // the flag even if a push fails.
                for (BodyFat bodyFat : uploadedList) {
                    bodyFat.setFlag(0);
                    DbManager.updateBodyFat(bodyFat);
                    addGoogleFitAndFitBitData(bodyFat);
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String data = response.getValue();
                ComMsgCode comMsgCode = MyApplication.getGson().fromJson(data, ComMsgCode.class);
                Logger.debug("updateWifiNormalData():comMsgCode-->" + comMsgCode);

                if (comMsgCode != null) {
                    int code = comMsgCode.getCode();
                    // For example, a reply with code 500 leaves the records with whatever flag
                    // they were saved with.
                    if (code == 200) {
                        for (BodyFat bodyFat : uploadedList) {
                            bodyFat.setFlag(1);
                            DbManager.updateBodyFat(bodyFat);
                            addGoogleFitAndFitBitData(bodyFat);
                        }
                    }
                }
            }
        });
    }
    /**
     * Pushes one stored record to Google Fit, if connected, and to Fitbit and Samsung Health. It
     * is used after an upload and works only when the first user returned by
     * queryUserInfosExcludingType2 is the current user. Unlike the BodyMeasurement version, it
     * does not check "upScale".
     */
    private void addGoogleFitAndFitBitData(BodyFat bodyFat) {
        List<UserInfo> userInfoList = DbManager.queryUserInfosExcludingType2();
        if (!userInfoList.isEmpty()) {
            UserInfo userInfo = userInfoList.get(0);
            String uid = userInfo.getUid();
            String trueUserId = settingManager.getUid();
            if (uid.equals(trueUserId)) {

                if (GoogleFitHelper.isConnected(getContext())) {
                    GoogleFitHelper.saveWeight(getContext(), (float) bodyFat.getWeightKg());
                }
                ApiService.getInstance().uploadFitbitWeight(getContext(), "" + bodyFat.getWeightKg());
                addSamsungHealth(bodyFat.getWeightKg(), bodyFat.getFat(), bodyFat.getMuscleKg(), bodyFat.getMetabolize(), bodyFat.getWatercontent());

                // The fat value goes to Fitbit on its own thread, and only when it is above zero.
                if (bodyFat.getFat() > 0) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ApiService.getInstance().uploadFitbitFat(getContext(), "" + bodyFat.getFat());
                        }

                    });
                    thread.start();
                }
            }
        }
    }


    /**
     * Shows how long ago the current user's newest record was taken; with no record, or an empty
     * relative text, the label is hidden.
     */
    private void setWifiUpdateTime() {
        String strUpdateTime = "";
        long timestamp = DbManager.getLatestTimeStamp(settingManager.getUid());
        if (timestamp > 0) {


            strUpdateTime = DateFormatter.getRelativeTime(getContext(), timestamp);
            if (!TextUtils.isEmpty(strUpdateTime)) {
                tvWifiUpdateTime.setText(strUpdateTime);
                tvWifiUpdateTime.setVisibility(View.VISIBLE);
            } else {
                tvWifiUpdateTime.setVisibility(View.GONE);
            }


        } else {
            tvWifiUpdateTime.setVisibility(View.GONE);
        }


        Logger.info("strUpdateTime = " + strUpdateTime);
    }

    /**
     * 飲用水達標
     */
    private void showDrinkToStandard() {
        // A new dialog is made on each call and shown only if the activity is still alive.
        DrinkStandardDialog drinkStandardDialog = new DrinkStandardDialog(getContext(), R.style.dialog_center);
        if (drinkStandardDialog.isShowing()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        drinkStandardDialog.setOnDismissListener(dialog -> {

        });
        drinkStandardDialog.showDialog();
    }

    /**
     * Plays the data-arrival sound at most once per TONE_WARNING_DURATION, and only when tone
     * reminders are on in settings.
     */
    private void ringToneRemider() {
        long currentTimestamp = System.currentTimeMillis();
        // The first call always passes. The time is taken from the previous call, not the previous
        // sound: calls at 0 s, 6 s, 12 s and 23 s play at 0 s and 23 s only.
        if ((currentTimestamp - lastToneTimestamp > TONE_WARNING_DURATION || lastToneTimestamp == 0)) {
            boolean playAudioEnable = settingManager.isToneReminder();
            if (playAudioEnable) {
                int soundResId = R.raw.lockdata;
                SoundPoolManager.getInstance(getContext()).load(soundResId);
            }
        }
        // Updated even when no sound plays, so a steady stream of calls less than 10 s apart keeps
        // the sound quiet.
        lastToneTimestamp = currentTimestamp;
    }

    /**
     * Pull-to-refresh refreshes only the unclaimed Wi-Fi list; without the Wi-Fi conditions, the
     * gesture is ended at once as a success.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        boolean isLogin = settingManager.isLoggedIn();
        if (MyApplication.taskCount == 1 && isLogin) {
            getWifiScaleUnusualData();
        } else {
            smartRefresh.finishRefresh(true);
            Logger.debug("onRefresh(): wifi scale function is off, should not get refresh message!");
        }

    }

}
