/*
 * Shows the signed-in user's stored body-composition records as an expandable, paged list read
 * from the local database, and lets the user open, expand, delete and compare them. initData loads
 * the first page and builds the adapter, and initEvent then attaches listeners to that adapter, so
 * initData has to run before initEvent. A group click either opens the stand-time result screen or
 * expands a single record. A child click rebuilds bodyItems from the clicked record and hands them
 * to the detail screen. Deletion goes through a confirm dialog and then removes the row either
 * locally or after the server agrees, while pull-to-refresh and load-more step through the
 * database ten rows at a time.
 */
package com.dornenex.healthu.ui.activity.history;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.adapter.HistoryAdapter;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.curve.weight.view.WeightHistoryTitleMenu;
import com.dornenex.healthu.business.home.bodyFatDetail.activity.BodyFatDetailsActivity;
import com.dornenex.healthu.business.soofacye.SoofacyeMeasureSuccessActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.SoofacyeHistoryResultBean;
import com.dornenex.healthu.ui.activity.PkListDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.DialogHelper;
import unnamed.Logger;
import unnamed.ApiService;
import unnamed.BodyFatDataHelper;
import unnamed.NetworkUtils;
import unnamed.ReferenceRanges;
import unnamed.PrefsManager;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import unnamed.DbManager;
import unnamed.TextResponseParser;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.BodyIndexUtil;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.ActivityNavigator;
import unnamed.HistoryPresenter;
import unnamed.HistoryView;
import unnamed.LocaleHelper;
import unnamed.UnitConverter;
import unnamed.AsyncResult;

/**
 * The activity is its own refresh and load-more listener and also the presenter's view; the
 * presenter is attached in initView and detached in onDestroy.
 */
public class HistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, HistoryView {

    @BindView(R.id.iv_title_share)
    public ImageView iv_title_share;
    @BindView(R.id.iv_title_share_left)
    public ImageView iv_title_share_left;
    @BindView(R.id.iv_Left)
    public ImageView iv_Left;
    @BindView(R.id.weight_history_id_title_menu)
    public WeightHistoryTitleMenu mTitleMenu;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.list)
    public ExpandableListView expandableListView;
    @BindView(R.id.tvNoData)
    public TextView tvNoData;
    @BindView(R.id.refreshHistoricData)
    public SmartRefreshLayout refreshHistoricData;

    /**
     * Created in initView, and the title menu callbacks in initEvent call it, so those callbacks
     * work only once initView has run.
     */
    public HistoryPresenter mPresenter;

    /**
     * onRefresh replaces this with a new instance, so any listener set on it has to be carried
     * over to the new one, as onRefresh does for the item-click listener.
     */
    public HistoryAdapter adapter;

    /**
     * Rows behind the adapter, appended to by onLoadMore and replaced by onRefresh; group
     * positions from the list are used directly as indexes into it.
     */
    public List<BodyFat> bodyFats;

    public final int offSet = 10;
    public final int pageSize = 20;
    /**
     * Zero-based page counter; every query passes pageNow * 10 as the offset, so page 2 starts at
     * row 20.
     */
    public int pageNow = 0;
    public int pageNo = 1;

    /**
     * Scratch list that initBodyIndex rebuilds on each child click and that is then sent to the
     * detail screen as a parcelable extra.
     */
    public ArrayList<BodyItem> bodyItems = new ArrayList<>();

    /**
     * Group that onItemClick has currently opened, or -1 when none is open.
     */
    public int mCurrentPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {
        // Page 0 gives offset 0, so this loads the first page in whatever order DbManager returns
        // it.
        bodyFats = DbManager.queryBodyFatPage(settingManager.getUid(), pageNow * 10);

        // With no rows the refresh layout is hidden and the empty-state text shown instead; the
        // adapter is still built below because initEvent registers listeners on it.
        if (bodyFats == null || bodyFats.isEmpty()) {
            refreshHistoricData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }

        adapter = new HistoryAdapter(bodyFats, this);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {

        refreshHistoricData.setOnRefreshListener(this);
        refreshHistoricData.setOnLoadMoreListener(this);

        // Returning true consumes the long press. The position passed is the list's flat position,
        // and showDeleteDialog returns at once while a group is expanded, so the dialog only opens
        // while every group is collapsed.
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                showDeleteDialog(position);

                return true;
            }
        });


        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open: every other group is collapsed first, which fires
                // onGroupCollapse for each, and only after that is selectable set to true for the
                // group just opened.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
                adapter.setSelectable(true);
            }

        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Setting selectable back to false lets showDeleteDialog open its dialog again.
                adapter.setSelectable(false);
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // With no records there is nothing to show, so the click is not acted on.
                if (bodyFats == null || bodyFats.isEmpty()) return false;
                try {
                    // The group position is the record's index in bodyFats.
                    BodyFat bodyFat = bodyFats.get(groupPosition);
                    // bodyItems must be filled before the intent below copies it.
                    initBodyIndex(bodyFat);
                    Intent intent = new Intent(HistoryActivity.this, BodyFatDetailsActivity.class);
                    intent.putParcelableArrayListExtra("body_fat_detail", bodyItems);
                    // The current entry is the item whose index is the child id plus one; if that
                    // index is out of range the exception is caught and printed, and no screen
                    // opens.
                    intent.putExtra("body_fat_current", bodyItems.get((int) (id + 1)).getName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                try {
                    // Returning true below stops the list from toggling the group by itself, so
                    // onItemClick alone controls expansion through mCurrentPosition; any exception
                    // it throws is only printed.
                    onItemClick(groupPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Only the delete view id is handled; clicks on any other view of a group do nothing here.
        adapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_group_id_delete:
                        showDeleteDialog(position);
                        break;
                }
            }
        });

        mTitleMenu.setOnViewClickListener(new WeightHistoryTitleMenu.OnViewClickListener() {
            @Override
            public void onAllDataClick() {
                // Both menu entries ask the presenter for data, and the presenter reports back to
                // this activity through the HistoryView interface.
                mPresenter.loadAllData(HistoryActivity.this, PrefsManager.getInstance().getUid());
            }

            @Override
            public void onCurrentMonthDataClick() {
                mPresenter.loadMonthData(HistoryActivity.this, PrefsManager.getInstance().getUid());
            }

            @Override
            public void onCurrentDataClick() {

                // Shares a report built from settingManager rather than from the list rows.
                BodyFatDataHelper.shareBodyFatReport(HistoryActivity.this, settingManager);

            }
        });
    }

    @Override
    public void initView() {
        // The menu starts hidden; the right title icon toggles it in onViewClicked.
        mTitleMenu.hideMenu();
        iv_Left.setVisibility(View.VISIBLE);

        iv_title_share.setVisibility(View.VISIBLE);
        iv_title_share.setImageResource(R.mipmap.history_btn_share);

        iv_title_share_left.setVisibility(View.VISIBLE);

        // The compare icon is taken from the current theme.
        int icon = ThemeManager.getInstance(context).getCompareIcon();

        iv_title_share_left.setImageResource(icon);
        tvTitle.setText(getString(R.string.history_title));

        LocaleHelper.applyCurrentLocale(context);

        // The classic header and footer give the pull-to-refresh and load-more indicators; both
        // gestures are routed to onRefresh and onLoadMore.
        refreshHistoricData.setRefreshHeader(new ClassicsHeader(this));
        refreshHistoricData.setRefreshFooter(new ClassicsFooter(this));
        refreshHistoricData.setEnableRefresh(true);
        refreshHistoricData.setEnableLoadMore(true);

        // Attaching here makes the presenter available to the title menu callbacks.
        mPresenter = new HistoryPresenter();
        mPresenter.attachView(this);

    }

    /**
     * 删除数据
     */
    private void showDeleteDialog(final int position) {
        // While a group is open (selectable is true) no dialog is shown at all.
        if (adapter.isSelectable()) {
            return;
        }
        final String weightUnit;
        // Records of data type 1 are labelled by stand time divided by ten plus "s", so a stored
        // 125 becomes 12.5 before formatting; all other records show their weight formatted for
        // the scale's unit.
        if (bodyFats.get(position).getDataType() == 1) {
            weightUnit = UnitConverter.formatDecimal((double) (bodyFats.get(position).getStandTime() / 10f)) + "s";
        } else {
            weightUnit = BodyFatDataHelper.formatWeightForScale(settingManager, bodyFats.get(position).getWeightKg(), bodyFats.get(position).getScaleName());
        }
        showDialog(getString(R.string.deleteTheData) + "(" + weightUnit + ")",
                new DialogHelper.ConfirmCallback() {

                    @Override
                    public void onConfirm(final Dialog dialog, boolean isDelete) {
                        // Traced outcomes after a confirm: signed in with network goes to
                        // deleteBodyFat, which asks the server before touching local data; signed
                        // out, with or without network, removes the row from the list and the
                        // database at once; signed in without network only shows the network-error
                        // toast.
                        if (settingManager.isLoggedIn() && NetworkUtils.isNetworkAvailable(getApplication())) {
                            if (isDelete) {
                                if (!settingManager.isLoggedIn()) {
                                    // remove(position) returns the record it took out of the list,
                                    // and that record is then deleted from the database.
                                    DbManager.deleteBodyFat(bodyFats.remove(position));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    BodyFat bodyFat = bodyFats.get(position);
                                    deleteBodyFat(bodyFat);
                                }
                            }
                        } else {
                            if (!settingManager.isLoggedIn()) {
                                if (isDelete) {
                                    if (!settingManager.isLoggedIn()) {
                                        DbManager.deleteBodyFat(bodyFats.remove(position));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        BodyFat bodyFat = bodyFats.get(position);
                                        deleteBodyFat(bodyFat);
                                    }
                                }
                            } else {
                                ToastUtil.showToast(getApplication(), getString(R.string.netError));
                            }
                        }
                        // Dismissed on every path, including when isDelete is false and nothing is
                        // deleted.
                        dialog.dismiss();
                    }
                });
    }

    private void startSoofacyeActivity(int standTime, int gender, int age, double height, long timeStamp) {
        // The same values go both into a bean held in a static field of the target activity and
        // into the intent extras below, with historyFlag set to true.
        SoofacyeHistoryResultBean soofacyeHistoryResultBean = new SoofacyeHistoryResultBean();
        soofacyeHistoryResultBean.standTime = standTime;
        soofacyeHistoryResultBean.gender = gender;
        soofacyeHistoryResultBean.age = age;
        soofacyeHistoryResultBean.height = height;
        soofacyeHistoryResultBean.timeStamp = timeStamp;
        soofacyeHistoryResultBean.historyFlag = true;

        SoofacyeMeasureSuccessActivity.resultHistoryBean = soofacyeHistoryResultBean;

        Intent intent = new Intent(getBaseContext(), SoofacyeMeasureSuccessActivity.class);
        intent.putExtra("KEY_SOOFACYE_MEASURE_RESULT", standTime);

        intent.putExtra("KEY_SOOFACYE_HISTORY_RESULT", true);
        intent.putExtra("KEY_SOOFACYE_HISTORY_GENDER", gender);
        intent.putExtra("KEY_SOOFACYE_HISTORY_AGE", age);
        intent.putExtra("KEY_SOOFACYE_HISTORY_HEIGHT", height);
        intent.putExtra("KEY_SOOFACYE_HISTORY_TIMESTAMP", timeStamp);
        startActivity(intent);
    }

    private void onItemClick(int position) {
        BodyFat bodyFat = bodyFats.get(position);

        if (bodyFat != null) {
            // Records of data type 1 open the stand-time screen and never expand.
            if (bodyFat.getDataType() == 1) {
                startSoofacyeActivity(bodyFat.getStandTime(), bodyFat.getSex(), bodyFat.getAge(), bodyFat.getHeight(), bodyFat.getTimeStamp());
            } else {
                // Records without a positive fat value do not expand; the negated comparison also
                // rejects NaN, because NaN > 0 is false.
                if (!(bodyFat.getFat() > 0)) return;

                // Trace: with none open, clicking 3 expands it and stores 3; clicking 3 again
                // collapses it and stores -1; clicking 5 while 3 is open collapses 3, expands 5
                // and stores 5.
                if (mCurrentPosition == -1) {
                    expandableListView.expandGroup(position);
                    mCurrentPosition = position;
                    expandableListView.setSelectedGroup(position);
                } else if (mCurrentPosition == position) {
                    expandableListView.collapseGroup(mCurrentPosition);
                    mCurrentPosition = -1;
                } else {
                    expandableListView.collapseGroup(mCurrentPosition);
                    expandableListView.expandGroup(position);
                    expandableListView.setSelectedGroup(position);
                    mCurrentPosition = position;
                }
            }
        }
    }

    /**
     * Builds the detail entries for one record in a fixed order: weight, heart rate only when
     * above zero, BMI, body fat, muscle, water, visceral fat, bone and metabolism, then either the
     * extended set or body age depending on scale type. Each entry pairs a formatted value with a
     * level description from BodyIndexUtil, and setBodyId stores the status colour that
     * description maps to.
     */
    private void initBodyIndex(BodyFat bodyFat) {
        // Clears the entries left over from the previous click so they don't pile up across
        // clicks.
        if (!bodyItems.isEmpty() || bodyItems != null) {
            bodyItems.clear();
        }

        BodyItem bodyItem = new BodyItem();
        bodyItem.setId(0);
        bodyItem.setName(getString(R.string.weight));
        String description = BodyIndexUtil.getWeightLevel(this, bodyFat.getSex(), (float) bodyFat
                        .getHeight(),
                bodyFat.getWeightKg());
        bodyItem.setBodyIndex(description);
        bodyItem.setValue(BodyFatDataHelper.formatWeightForScale(settingManager, bodyFat.getWeightKg(), bodyFat.getScaleName()));
        int bodyWeightId = R.mipmap.home_ic_weight_below;
        bodyItem.setImgId(bodyWeightId);
        bodyItem.setHtWeightKg(bodyFat.getWeightKg());
        bodyItem.setHtSex(bodyFat.getSex());
        bodyItem.setHtHeightCm(bodyFat.getHeight());
        bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
        bodyItems.add(bodyItem);

        // Heart rate is added only when one was recorded, so when it is present every later entry
        // moves down one index; for example BMI moves from index 1 to index 2.
        if (bodyFat.getHeartRate() > 0) {
            bodyItem = new BodyItem();
            bodyItem.setId(17);
            bodyItem.setName(getString(R.string.heart_name));
            bodyItem.setHeartRate(bodyFat.getHeartRate());
            description = BodyIndexUtil.getHeartLevelName(this, bodyFat.getHeartRate());
            bodyItem.setBodyIndex(description);
            // %d with Locale.US prints the integral rate followed by the heart unit string, for
            // example 72 and the unit.
            bodyItem.setValue(String.format(Locale.US, "%d%s", bodyFat.getHeartRate(), getString(R.string.heart_unit)));
            int bodyHeartRateId = R.mipmap.home_ic_heartrate_below;
            bodyItem.setImgId(bodyHeartRateId);
            bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
            bodyItems.add(bodyItem);
        }

        bodyItem = new BodyItem();
        bodyItem.setId(1);
        bodyItem.setName(getString(R.string.bmi));
        bodyItem.setHtBMI(bodyFat.getBmi());
        description = BodyIndexUtil.getBmiDescription(this, bodyFat.getBmi());
        bodyItem.setBodyIndex(description);
        // Locale.UK keeps a dot as the decimal separator whatever the device locale is, so 23.46
        // becomes "23.5".
        bodyItem.setValue(String.format(Locale.UK, "%.1f", bodyFat.getBmi()));
        int bmiId = R.mipmap.home_ic_bmi_below;
        bodyItem.setImgId(bmiId);
        bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(2);
        bodyItem.setHtSex(bodyFat.getSex());
        bodyItem.setHtAge(bodyFat.getAge());
        bodyItem.setHtHeightCm(bodyFat.getHeight());

        bodyItem.setHtBodyfatPercentage(bodyFat.getFat());
        bodyItem.setName(getString(R.string.bodyFat));
        // Body fat level is judged by sex and age, not by fat percentage alone.
        description = BodyIndexUtil.getAgeAdjustedLevel(this, bodyFat.getSex(), bodyFat.getAge(), bodyFat
                .getFat());
        bodyItem.setBodyIndex(description);
        bodyItem.setValue(String.format(Locale.UK, "%.1f", bodyFat.getFat()) + "%");

        int fatId = R.mipmap.home_ic_fat_below;
        bodyItem.setImgId(fatId);

        bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
        bodyItems.add(bodyItem);


        bodyItem = new BodyItem();
        bodyItem.setId(3);
        bodyItem.setHtSex(bodyFat.getSex());
        bodyItem.setHtHeightCm(bodyFat.getHeight());
        bodyItem.setHtMuscleKg(bodyFat.getMuscleKg());
        bodyItem.setName(getString(R.string.muscleMass));
        description = BodyIndexUtil.getHeightWeightLevel(this, bodyFat.getSex(), bodyFat.getHeight(),
                bodyFat.getMuscleKg());
        bodyItem.setBodyIndex(description);
        bodyItem.setValue(BodyFatDataHelper.formatWeightWithUnit(settingManager, bodyFat.getMuscleKg()));
        int muscleId = R.mipmap.home_ic_muscle_below;
        bodyItem.setImgId(muscleId);
        bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
        bodyItems.add(bodyItem);


        bodyItem = new BodyItem();
        bodyItem.setId(4);
        bodyItem.setName(getString(R.string.BodyMoistureRate));
        bodyItem.setHtSex(bodyFat.getSex());
        bodyItem.setHtWaterPercentage(bodyFat.getWatercontent());
        description = BodyIndexUtil.getLevelBySex(this, bodyFat.getSex(), bodyFat.getWatercontent());
        bodyItem.setBodyIndex(description);
        bodyItem.setValue(String.format(Locale.UK, "%.1f", bodyFat.getWatercontent()) + "%");
        int moistureId = R.mipmap.home_ic_moisturerate_below;
        bodyItem.setImgId(moistureId);
        bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
        bodyItems.add(bodyItem);


        bodyItem = new BodyItem();
        bodyItem.setId(5);

        // The cast truncates, so a visceral value of 9.7 is stored and shown as 9.
        bodyItem.setHtVFAL((int) bodyFat.getVisceralfat());

        bodyItem.setName(getString(R.string.visceralFat));
        description = BodyIndexUtil.getWaistLevel(this, bodyFat.getVisceralfat());
        bodyItem.setBodyIndex(description);
        bodyItem.setValue((int) bodyFat.getVisceralfat() + "");
        int fatRatingId = R.mipmap.home_ic_obesityrating_below;
        bodyItem.setImgId(fatRatingId);
        bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(6);
        bodyItem.setHtSex(bodyFat.getSex());
        bodyItem.setHtBoneKg(bodyFat.getBoneKg());
        bodyItem.setHtWeightKg(bodyFat.getWeightKg());
        bodyItem.setHtBMI(bodyFat.getBmi());
        bodyItem.setName(getString(R.string.boneMass));
        description = BodyIndexUtil.getMuscleLevel(this, bodyFat.getSex(), bodyFat.getWeightKg(),
                bodyFat.getBoneKg());
        bodyItem.setBodyIndex(description);
        bodyItem.setValue(BodyFatDataHelper.formatWeightWithUnit(settingManager, bodyFat.getBoneKg()));
        int boneMassId = R.mipmap.home_ic_bonemass_below;
        bodyItem.setImgId(boneMassId);
        bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
        bodyItems.add(bodyItem);


        bodyItem = new BodyItem();

        bodyItem.setHtSex(bodyFat.getSex());
        bodyItem.setHtAge(bodyFat.getAge());
        bodyItem.setHtHeightCm(bodyFat.getHeight());
        bodyItem.setHtWeightKg(bodyFat.getWeightKg());
        bodyItem.setHtBMR(bodyFat.getMetabolize());
        bodyItem.setId(7);
        bodyItem.setName(getString(R.string.basicMetabolism));
        description = BodyIndexUtil.getBodyIndexLevel(this, bodyFat.getSex(), bodyFat.getAge(),
                bodyFat.getWeightKg(), bodyFat.getMetabolize());
        bodyItem.setBodyIndex(description);
        // Metabolism is appended as-is with the Kcal suffix, with no locale formatting.
        bodyItem.setValue(bodyFat.getMetabolize() + "Kcal");
        int basicMetabolismId = R.mipmap.home_ic_basalmetabolism_below;
        bodyItem.setImgId(basicMetabolismId);
        bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
        bodyItems.add(bodyItem);

        // Only scale types outside basicScales get the extended entries; basic scales get the body
        // age entry instead, and only when body age is above zero.
        if (!ReferenceRanges.basicScales.contains(bodyFat.getScaleType())) {

            if (!TextUtils.isEmpty(bodyFat.getScaleType())) {
                ReferenceRanges.registeredScales.indexOf(bodyFat.getScaleType());
            }

            bodyItem = new BodyItem();
            bodyItem.setId(8);
            bodyItem.setName(getString(R.string.protein));
            bodyItem.setHtSex(bodyFat.getSex());
            bodyItem.setHtProteinPercentage(bodyFat.getProtein());
            description = BodyIndexUtil.getLowRangeLevel(context, bodyFat.getProtein());
            bodyItem.setBodyIndex(description);
            bodyItem.setValue(String.format(Locale.UK, "%.1f", bodyFat.getProtein()) + "%");
            int proteinId = R.mipmap.home_ic_protein_below;
            bodyItem.setImgId(proteinId);
            bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
            bodyItems.add(bodyItem);


            bodyItem = new BodyItem();
            bodyItem.setId(9);
            bodyItem.setHtBMI(bodyFat.getBmi());
            bodyItem.setName(getString(R.string.obesityLevels));
            description = BodyIndexUtil.getBmiCategory(this, bodyFat.getBmi());

            bodyItem.setValue(String.format(Locale.UK, "%.1f", bodyFat.getBmi()));
            bodyItem.setBodyIndex(description);
            int fatRatingId1 = R.mipmap.home_ic_obesityrating_below;
            bodyItem.setImgId(fatRatingId1);
            bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
            bodyItems.add(bodyItem);

            bodyItem = new BodyItem();
            bodyItem.setId(10);
            bodyItem.setHtSex(bodyFat.getSex());
            // Subcutaneous fat is taken as two thirds of body fat, so 30 % gives 20.0 %; the value
            // is stored through setHtBMI.
            bodyItem.setHtBMI(bodyFat.getFat() * 2 / 3);
            bodyItem.setName(getString(R.string.subcutaneousFat));
            description = BodyIndexUtil.getBodyScoreLevel(this, bodyFat.getSex(),
                    bodyFat.getFat() * 2 / 3);
            bodyItem.setBodyIndex(description);
            bodyItem.setValue(String.format(Locale.UK, "%.1f", bodyFat.getFat() * 2 / 3) + "%");
            int subcutaneousFatId = R.mipmap.home_ic_subcutaneousfatrate_below;
            bodyItem.setImgId(subcutaneousFatId);
            bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
            bodyItems.add(bodyItem);


            if (!TextUtils.isEmpty(bodyFat.getScaleType())) {
                ReferenceRanges.registeredScales.indexOf(bodyFat.getScaleType());
            }

            bodyItem = new BodyItem();
            bodyItem.setId(11);
            bodyItem.setName(getString(R.string.leanBodyMass));
            // Lean mass is weight times the non-fat share: 70 kg at 20 % fat gives 70 * 0.8 = 56
            // kg.
            double bodyFatWeight = (bodyFat.getWeightKg() * (1 - bodyFat.getFat() / 100));
            bodyItem.setHtIdealWeightKg(bodyFatWeight);
            bodyItem.setValue(BodyFatDataHelper.formatWeightWithUnit(settingManager, bodyFatWeight));
            int bodyFatWeightId = R.mipmap.home_ic_fatbodyweight_below;
            bodyItem.setImgId(bodyFatWeightId);
            bodyItems.add(bodyItem);

            bodyItem = new BodyItem();
            bodyItem.setId(13);
            bodyItem.setName(getString(R.string.bodyType));
            // Body type shows only a name and carries no level description or status colour.
            description = BodyIndexUtil.getBodyTypeName(this, bodyFat.getBodyType());
            bodyItem.setValue(description);
            int bodyTypeId = R.mipmap.home_ic_bodytype_below;
            bodyItem.setImgId(bodyTypeId);
            bodyItems.add(bodyItem);

            bodyItem = new BodyItem();
            bodyItem.setId(14);
            bodyItem.setName(getString(R.string.standardWeight));
            // Standard weight uses a BMI of 21.75 with height in centimetres: 170 cm gives 170 *
            // 21.75 * 170 / 10000 ≈ 62.86 kg.
            double bodyPlumpWeight = bodyFat.getHeight() * 21.75 * bodyFat.getHeight() / 10000;
            bodyItem.setValue(BodyFatDataHelper.formatWeightWithUnit(settingManager, bodyPlumpWeight));
            int bodyPlumpId = R.mipmap.home_ic_standardweight_below;
            bodyItem.setImgId(bodyPlumpId);
            bodyItems.add(bodyItem);

        } else {
            if (bodyFat.getBodyAge() > 0) {
                bodyItem = new BodyItem();
                bodyItem.setId(12);
                bodyItem.setName(getString(R.string.bodyAge));
                // The value is the body age followed by the localized years-old suffix.
                bodyItem.setValue(bodyFat.getBodyAge() + getResources().getString(R.string.yearsOld));
                description = BodyIndexUtil.getBodyAgeTitle(this, bodyFat.getAge(), bodyFat.getBodyAge());
                bodyItem.setHtAge(bodyFat.getAge());
                bodyItem.setHtBodyAge(bodyFat.getBodyAge());
                bodyItem.setBodyIndex(description);
                bodyItem.setBodyId(BodyIndexUtil.getStatusBgColor(description, this));
                int dialMapId = R.mipmap.home_ic_moisturerate_below;
                bodyItem.setImgId(dialMapId);
                bodyItems.add(bodyItem);
            }
        }

    }

    /**
     * Deletes on the server first and changes the database and the list only after the server
     * confirms.
     */
    private void deleteBodyFat(BodyFat bodyFat) {
        showLoadingDialog(getString(R.string.dataDeleting));
        // The server takes a JSON array of id strings, so an id of abc is sent as ["abc"].
        final String infoIds = "[\"" + bodyFat.getInfoId() + "\"]";
        ApiService.getInstance().deleteOneBodyFat(infoIds, this, new TextResponseParser() {
            @Override
            public void onError(AsyncResult<String> result) {
                super.onError(result);
                // The loading dialog is closed on both the error path and the success path.
                ToastUtil.showToast(HistoryActivity.this, R.string.netError);
                closeLoadingDialog();

            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                closeLoadingDialog();
                ComMsgCode msgCode = MyApplication.getGson().fromJson(result.getValue(), ComMsgCode.class);
                // Only a parsed reply with code 200 counts as success; a null parse or any other
                // code shows the failure toast and keeps the row.
                if (msgCode != null && msgCode.getCode() == 200) {
                    DbManager.deleteBodyFat(bodyFat);
                    ToastUtil.showToast(HistoryActivity.this, R.string.deleteSuccess);
                    // Removes the record by reference, not by index, so it is found again after
                    // the request without relying on a stored position.
                    bodyFats.remove(bodyFat);
                    adapter.notifyDataSetChanged();
                    Logger.debug("=======response=======" + result.getValue());
                    Logger.debug("=======infoIds=======" + infoIds);
                } else {
                    ToastUtil.showToast(HistoryActivity.this, R.string.deleteFail);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching lets the presenter drop its reference to this view.
            mPresenter.detachView();
        }
    }

    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // The counter moves forward before the query, so the first load-more reads offset 10.
        pageNow++;

        final List<BodyFat> newBodyFats = DbManager.queryBodyFatPage(settingManager.getUid(), pageNow * 10);

        // An empty page ends paging through setNoMoreData, which stays in force until onRefresh
        // resets it.
        if (newBodyFats == null || newBodyFats.isEmpty()) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMore();
            return;
        }

        // The database is read at once; only appending the rows, notifying the adapter and
        // finishing the footer wait 600 ms on mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bodyFats.addAll(newBodyFats);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        }, 600);
    }


    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // Re-enables load-more after an earlier end of data.
        refreshLayout.setNoMoreData(false);

        pageNow = 0;
        if (bodyFats != null) {
            // The old list is emptied and the current adapter notified before the field points at
            // a freshly queried list.
            bodyFats.clear();
            adapter.notifyDataSetChanged();
        }
        bodyFats = DbManager.queryBodyFatPage(settingManager.getUid(), pageNow * 10);

        // With no rows the empty state is shown and the refresh indicator is finished before
        // returning.
        if (bodyFats == null || bodyFats.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            refreshHistoricData.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            return;
        }

        tvNoData.setVisibility(View.GONE);
        refreshHistoricData.setVisibility(View.VISIBLE);

        // The listener is read from the old adapter before it is replaced, so it can be set again
        // on the new adapter below.
        HistoryAdapter.OnItemClickListener deleteListener = adapter.onItemClickListener;
        adapter = new HistoryAdapter(bodyFats, this);
        expandableListView.setAdapter(adapter);
        // The new adapter keeps the delete listener that initEvent gave the first one.
        adapter.setOnItemClickListener(deleteListener);
        adapter.notifyDataSetChanged();

        refreshLayout.finishRefresh();

    }


    @OnClick({R.id.iv_title_share_left, R.id.iv_title_share, R.id.iv_Left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                // The back icon finishes the activity through the navigator's transition.
                ActivityNavigator.finishWithTransition(this);
                break;
            case R.id.iv_title_share:
                if (mTitleMenu.isMenuShowing()) {
                    mTitleMenu.hideMenu();
                } else {
                    mTitleMenu.showMenu();
                }
                break;

            case R.id.iv_title_share_left:
                // Comparing needs at least two records from offset 0; with fewer, a toast asks the
                // user to weigh and no screen opens.
                List<BodyFat> allBodyFats = DbManager.queryBodyFatFrom(settingManager.getUid(), 0);
                if (allBodyFats == null || allBodyFats.size() < 2) {
                    ToastUtil.showToast(context, getString(R.string.go_to_weighing));
                    return;
                }
                Intent intent = new Intent(this, PkListDataActivity.class);
                startActivity(intent);
                break;

        }
    }


}
