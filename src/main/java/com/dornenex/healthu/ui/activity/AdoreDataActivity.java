/*
 * Shows body-fat measurements that arrive as a sticky EventBus list, lets the user select some or
 * all of them, and assigns the selection to a user when that user's head image is tapped. initData
 * registers for events, builds the adapters and wraps each measurement in an unselected
 * BodyFatRecord. selectArrayList is kept in step by the select-all checkbox and the item
 * callbacks. Assigning a selection saves each record locally, uploads the batch when logged in and
 * online, and removes the records from the list. The screen closes once the list is empty, or
 * through a confirm dialog on back.
 */
package com.dornenex.healthu.ui.activity;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.healthu.R;
import com.dornenex.healthu.adapter.AdoreHistoryAdapter;
import com.dornenex.healthu.adapter.UserHeadAdapter;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BodyFatDataHelper;
import unnamed.BodyFatRecord;
import unnamed.DbManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;

public class AdoreDataActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, AdoreHistoryAdapter.OnShowItemClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.rcv_offline_1)
    public RecyclerView rcvOffline1;
    @BindView(R.id.rcv_offline_2)
    public RecyclerView rcvOffline2;
    @BindView(R.id.cb_selectAll)
    public CheckBox cbSelectAll;
    @BindView(R.id.iv_Back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public AdoreHistoryAdapter histroyAdapter;
    public UserHeadAdapter headAdapter;
    /**
     * Starts empty so initMapListData adds nothing when no event has arrived.
     */
    public ArrayList<BodyFat> mapArrayList = new ArrayList<>();
    public ArrayList<BodyFatRecord> dataList;
    public ArrayList<BodyFatRecord> selectArrayList;
    public List<UserInfo> userInfoList;
    public ArrayList<BodyFat> saveMapList = new ArrayList<>();

    /**
     * Appends one unselected record per measurement to dataList, so dataList must already exist; a
     * list of three gives three records after any already present.
     */
    private void initMapListData(ArrayList<BodyFat> mapArrayList) {
        if (!mapArrayList.isEmpty()) {
            for (int i = 0; i < mapArrayList.size(); i++) {
                dataList.add(new BodyFatRecord(false, mapArrayList.get(i)));
            }
        }
    }


    /**
     * Sticky delivery means a list posted before this screen opened still reaches it on register.
     * An empty list is ignored, so the previous list stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ArrayList<BodyFat> mapArrayList) {
        if (!mapArrayList.isEmpty()) {
            this.mapArrayList = mapArrayList;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.adore_data_activity;
    }


    @Override
    public void initData() {
        // The guard stops a second register of the same subscriber, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The lists and adapters are created here, so initEvent, which attaches listeners to both
        // adapters, depends on this method running first.
        dataList = new ArrayList<>();
        selectArrayList = new ArrayList<>();
        histroyAdapter = new AdoreHistoryAdapter(this, dataList);
        rcvOffline1.setAdapter(histroyAdapter);

        headAdapter = new UserHeadAdapter(R.layout.item_adore_rcv);
        rcvOffline2.setAdapter(headAdapter);

        // The head adapter shows this same list, so a click position on it indexes userInfoList
        // directly.
        userInfoList = DbManager.queryUserInfosExcludingType2();
        headAdapter.setNewData(userInfoList);

        // Runs after register, so a sticky list already posted before register, when delivered on
        // the main thread during register, is in mapArrayList by now.
        initMapListData(mapArrayList);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.adoreHistory);

        rcvOffline1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvOffline2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rcvOffline2.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rcvOffline1.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }


    @Override
    public void initEvent() {
        headAdapter.setOnItemChildClickListener(this);
        cbSelectAll.setOnCheckedChangeListener(this);
        histroyAdapter.setOnShowItemClickListener(this);

        // The back icon goes through the same confirm dialog as the hardware back key.
        ivBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                showBackClearComfirmDlg();
            }
        });
    }

    /**
     * Checking marks every record selected; unchecking clears the selection.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Only unselected records are flipped, and contains() stops duplicates: with three
            // records, one already selected and listed, two are added for a total of three.
            for (BodyFatRecord record : dataList) {
                if (record.getSelected() == false) {
                    record.setSelected(true);
                    if (!selectArrayList.contains(record)) {
                        selectArrayList.add(record);
                    }
                }
            }
        } else {
            for (BodyFatRecord record : dataList) {
                record.setSelected(false);
            }
            selectArrayList.clear();
        }
        histroyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowItemClick(BodyFatRecord bodyFatRecord) {
        // Brings selectArrayList in line with the record's flag; it adds only when missing and
        // removes only when present, so repeated calls change nothing.
        if (bodyFatRecord.getSelected() && !selectArrayList.contains(bodyFatRecord)) {
            selectArrayList.add(bodyFatRecord);
        } else if (!bodyFatRecord.getSelected() && selectArrayList.contains(bodyFatRecord)) {
            selectArrayList.remove(bodyFatRecord);
        }
    }

    @Override
    public void onShowItem2Click(View view, int position) {
        // This flips the flag and redraws the whole list; selectArrayList is left as it is here.
        BodyFatRecord record = dataList.get(position);
        if (record.getSelected()) {
            record.setSelected(false);
        } else {
            record.setSelected(true);
        }
        histroyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the head image are handled; other child views of the head list do nothing.
        if (view.getId() == R.id.ivUserHead) {
            if (!userInfoList.isEmpty()) {
                String uid = userInfoList.get(position).getUid();
                // Cleared each time so saveMapList holds only this tap's batch for upload.
                if (!saveMapList.isEmpty()) {
                    saveMapList.clear();
                }
                if (!selectArrayList.isEmpty()) {
                    for (int i = 0; i < selectArrayList.size(); i++) {
                        BodyFat bodyFat = selectArrayList.get(i).getBodyFat();
                        // A stored BMI of 10 or below, 0 for example, is replaced by the value
                        // calcBmi derives from the record before saving.
                        if (bodyFat.getBmi() <= 10d) {
                            double bmi = BodyFatDataHelper.calcBmi(bodyFat);
                            bodyFat.setBmi(bmi);
                        }
                        // Every selected record is given the tapped user's uid and flag 0 before
                        // it is saved.
                        bodyFat.setUid(uid);
                        bodyFat.setFlag(0);
                        DbManager.saveBodyFat(bodyFat);
                        saveMapList.add(bodyFat);
                    }
                }
                //上传至服务器
                if (settingManager.isLoggedIn() && NetworkUtils.isNetworkAvailable(getApplication())) {
                    BodyFatDataHelper.uploadBodyFatList2(saveMapList, this);
                }
                if (!selectArrayList.isEmpty() && selectArrayList.size() > 0) {
                    // Assigned records leave the list so they can't be assigned twice; the
                    // selection is then cleared for the next round.
                    dataList.removeAll(selectArrayList);
                    histroyAdapter.notifyDataSetChanged();
                    selectArrayList.clear();
                }
                // Once every measurement has been assigned the screen closes by itself.
                if (dataList.isEmpty()) {
                    finish();
                }
            }
        }
    }

    /**
     * On confirm the list is cleared and the screen finishes; the dialog is dismissed in both
     * cases.
     */
    private void showBackClearComfirmDlg() {
        showDialog(getString(R.string.endDel),
                (dialog, valid) -> {
                    if (valid) {
                        if (dataList != null) {
                            if (!dataList.isEmpty()) {
                                dataList.clear();
                            }
                        }
                        finish();
                    }
                    dialog.dismiss();
                });
    }

    /**
     * Back shows the confirm dialog and is consumed; the screen closes only when confirmed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackClearComfirmDlg();
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
