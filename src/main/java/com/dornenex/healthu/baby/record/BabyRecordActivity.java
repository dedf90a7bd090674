/*
 * Shows the current baby's measurement history as a list of date headers and measurement rows, and
 * lets the user delete a row by long-pressing it. initView sets up the RecyclerView with an empty
 * adapter. initData asks the presenter for the records of the baby uid stored in PrefsManager. The
 * presenter answers through queryBabyRecordWithUid, which switches between the list and a no-data
 * label. After a confirmed deletion the activity queries again, so the list refreshes through that
 * same callback.
 */
package com.dornenex.healthu.baby.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.healthu.R;
import com.dornenex.healthu.baby.record.vo.BabyRecordDataVo;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;

import java.util.List;

import unnamed.BabyRecordPresenter;
import unnamed.BabyRecordView;
import unnamed.PrefsManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BabyRecordActivity extends BaseMvpActivity<BabyRecordView, BabyRecordPresenter> implements BabyRecordView, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.iv_Left)
    public ImageView mLeft;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.baby_record_id_content)
    public RecyclerView recyclerView;
    @BindView(R.id.baby_record_id_NoData)
    public TextView tvNoData;

    public BabyRecordAdapter babyRecordAdapter;

    @Override
    public BabyRecordPresenter creatPresenter() {
        return new BabyRecordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.baby_record_layout;
    }

    @Override
    public void initView() {
        mLeft.setVisibility(View.VISIBLE);
        mLeft.setOnClickListener(v -> onBackPressed());
        mTitle.setText(R.string.baby_record_title);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; rows arrive later through setNewData in
        // queryBabyRecordWithUid.
        babyRecordAdapter = new BabyRecordAdapter(null);
        recyclerView.setAdapter(babyRecordAdapter);
        babyRecordAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        mPresenter.queryBabyRecords(PrefsManager.getInstance(this).getUidBaby());
    }

    @Override
    public void queryBabyRecordWithUid(List<MultiItemEntity> babyPrimRecords) {
        // On null or empty results the list is only hidden. Rows already in the adapter stay there
        // and reappear if a later result is non-empty.
        if (babyPrimRecords == null || babyPrimRecords.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            babyRecordAdapter.setNewData(babyPrimRecords);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // only measurement rows (type 0) can be deleted, not date headers
        if (adapter.getItemViewType(position) == 0) {
            onDeleteDialog(position);
            // Returning true consumes the long press; header rows return false and let it pass on.
            return true;
        }
        return false;
    }

    /**
     * position is captured at the time of the long press and used only after the user confirms, so
     * it indexes whatever the adapter holds at that moment.
     */
    private void onDeleteDialog(final int position) {
        showDialog(getString(R.string.deleteTheData), (dialogs, which) -> {
            // which is a boolean; only the confirming choice proceeds, and any other choice leaves
            // the data untouched.
            if (which) {
                BaseQuickAdapter adapter = babyRecordAdapter;
                if (adapter != null) {
                    try {
                        List<MultiItemEntity> list = adapter.getData();
                        // The cast and index assume position still points at a BabyRecordDataVo. A
                        // ClassCastException or IndexOutOfBoundsException is caught below, so
                        // neither the delete nor the re-query runs.
                        mPresenter.deleteRecord(((BabyRecordDataVo) list.get(position)).getInfoId());
                        // Re-querying right after deleteRecord returns lets queryBabyRecordWithUid
                        // redraw the list, or show the no-data label if nothing is left.
                        mPresenter.queryBabyRecords(PrefsManager.getInstance(this).getUidBaby());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
