/*
 * Lists the user's boundary records and lets them be selected and deleted. initData asks the
 * presenter for records by the stored uid, and the presenter answers through
 * queryBoundaryRecordWithUidSuccess, which fills the adapter or shows the empty message. The
 * title's right icon toggles the adapter's selection mode, item taps show the delete button while
 * anything is selected, and a delete goes to the presenter, whose success callback reloads the
 * list.
 */
package com.dornenex.healthu.boundary.record;

import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.boundary.vo.BoundaryRecordBodyVo;

import java.util.List;

import unnamed.BoundaryRecordPresenter;
import unnamed.BoundaryRecordView;
import unnamed.PrefsManager;
import unnamed.ThemeManager;

public class BoundaryRecordActivity extends BaseMvpActivity<BoundaryRecordView, BoundaryRecordPresenter> implements BoundaryRecordView {
    @BindView(R.id.boundary_record_id_content)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_Left)
    public ImageView mLeft;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.iv_title_share)
    public ImageView mRight;
    @BindView(R.id.boundary_record_id_action)
    public Button mRecordAction;
    @BindView(R.id.boundary_record_id_NoData)
    public TextView mNoData;
    @BindView(R.id.boundary_record_id_layout)
    public LinearLayout mLayout;

    public BoundaryRecordAdapter mAdapter;

    /**
     * Passing true hides the right icon; passing false hides the delete button and shows the icon.
     * onRightClick passes true when entering selection mode and false when leaving it.
     */
    private void resetAction(boolean isEmpty) {
        if (isEmpty) {
            mRight.setVisibility(View.INVISIBLE);
        } else {
            mRecordAction.setVisibility(View.GONE);
            mRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        mPresenter.queryBoundaryRecordWithUid(PrefsManager.getInstance(this).getUid());
    }

    @Override
    public void initEvent() {
        mLeft.setOnClickListener(view -> onBackPressed());
        // Uses mAdapter, so initView must already have created the adapter. The delete button
        // shows only while at least one item is selected.
        mAdapter.setOnItemClickListener(new BoundaryRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position, BoundaryRecordBodyVo cheekData) {
                List<BoundaryRecordBodyVo> selectData = mAdapter.getSelectData();
                mRecordAction.setVisibility(selectData != null && selectData.size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        ThemeManager.getInstance(this).applyThemeColor(findViewById(R.id.boundary_record_id_action));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new BoundaryRecordAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnChildAttachStateChangeListener(mAdapter);
        // Every item gets a 10dp gap above it.
        final int dp10 = getResources().getDimensionPixelOffset(R.dimen.dimens_10dp);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                outRect.set(0, dp10, 0, 0);
            }
        });
        // With no item animator, item changes such as a selection toggle are redrawn at once
        // without animation.
        recyclerView.setItemAnimator(null);

        mLeft.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.boundary_record_title);
        mRight.setImageResource(R.mipmap.boundary_ic_record_del);
        mRight.setVisibility(View.VISIBLE);
    }

    public boolean isHasSelectData() {
        return mAdapter.getCaheMap() != null && mAdapter.getCaheMap().size() > 0;
    }

    @Override
    public void onBackPressed() {
        // While in selection mode, back leaves that mode and clears the selection instead of
        // closing the screen.
        if (mAdapter.isSelect()) {
            onRightClick(null);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.boundary_record_id_action)
    public void onDeleteClick(View view) {
        // Deletion is skipped when the adapter's cache map is null or empty.
        if (isHasSelectData()) {
            mPresenter.removeBoundaryRecords(mAdapter.getSelectData());
        }
    }

    @OnClick(R.id.iv_title_share)
    public void onRightClick(View view) {
        boolean isStart = mAdapter.isSelect();
        // Toggles selection mode and drops any current selection, so leaving the mode with items
        // checked forgets them.
        mAdapter.setSelect(!isStart);
        mAdapter.clearCache();
        resetAction(!isStart);
    }

    @Override
    public void queryBoundaryRecordWithUidSuccess(List<MultiItemEntity> result) {
        // A null result is treated the same as an empty list.
        boolean isNodata = result == null || result.isEmpty();
        resetAction(isNodata);
        if (!isNodata) {
            mAdapter.setNewData(result);
            mLayout.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeBoundaryRecordsSuccess() {
        mRight.setVisibility(View.VISIBLE);
        // Reloads from the presenter so the list reflects the deletion, then resetAction(false)
        // hides the delete button.
        initData();
        resetAction(false);
    }

    @Override
    public BoundaryRecordPresenter creatPresenter() {
        return new BoundaryRecordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.boundary_record_layout;
    }
}
