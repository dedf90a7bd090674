/*
 * Shows the stored alarm clocks as a list and lets the user switch each one on or off or pick a
 * new time for it. The adapter renders each row and reports taps on the switch or the time text,
 * and every change is written through the presenter before the row is redrawn. The list is filled
 * only when the presenter calls back queryAllAlarmClockSuccess after initData has asked it to set
 * up and query the clocks.
 */
package com.dornenex.healthu.clock;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;

import java.util.List;

import unnamed.AlarmClockEntity;
import unnamed.AlarmClockPresenter;
import unnamed.AlarmClockView;
import unnamed.PermissionChecker;
import unnamed.PermissionRequester;

/**
 * 闹钟设置
 **/
public class AlarmClockActivity extends BaseMvpActivity<AlarmClockView, AlarmClockPresenter>
        implements AlarmClockView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.alarm_clock_id_content)
    public RecyclerView mContent;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.iv_Left)
    public ImageView mLeft;

    public AlarmClockAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.alarm_clock_layout;
    }

    @Override
    public void initView() {
        mLeft.setVisibility(View.VISIBLE);
        mLeft.setOnClickListener(view -> onBackPressed());
        mTitle.setText(R.string.unitClock);

        mContent.setLayoutManager(new LinearLayoutManager(this));
        // Offsets example: if this dimension resolves to 30 px, each row gets 30 px at left and
        // right, 60 px above and none below, so the first row is also pushed down from the top of
        // the list.
        final int dp = getResources().getDimensionPixelOffset(R.dimen.dimens_10dp);
        mContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                outRect.set(dp, 2 * dp, dp, 0);
            }
        });

        mAdapter = new AlarmClockAdapter();
        mContent.setAdapter(mAdapter);
        // The adapter forwards taps on the child views it registers, the switch and the time text,
        // to onItemChildClick below.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public AlarmClockPresenter creatPresenter() {
        return new AlarmClockPresenter();
    }

    @Override
    public void initData() {
        // The presenter sets up its clocks before they are queried; rows only appear once
        // queryAllAlarmClockSuccess is called back.
        mPresenter.initAlarmClocks(this);
        mPresenter.queryAllAlarmClock(this);
    }

    @Override
    public void initEvent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permissions are granted at run time only from Android 6, so older versions skip the
            // check.
            if (!PermissionChecker.hasPermission(this)) {
                PermissionRequester.request(this, "");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AlarmClockEntity item = (AlarmClockEntity) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The switch flips the flag between 1 (on) and 0, and any value other than 1 becomes 1.
        // The change is persisted before the row is redrawn so the list and the store agree. Any
        // other registered child, the time text, opens the picker.
        if (view instanceof ToggleButton) {
            item.setFlag(item.getFlag() == 1 ? 0 : 1);
            mPresenter.updateAlarmClock(this, item);
            adapter.notifyItemChanged(position);
        } else {
            showDateDialog(adapter, position, item);
        }
    }

    @Override
    public void queryAllAlarmClockSuccess(List<AlarmClockEntity> data) {
        // Replaces the whole list with the queried clocks.
        mAdapter.setNewData(data);
    }

    private void showDateDialog(final BaseQuickAdapter adapter, final int position,
                                final AlarmClockEntity entity) {
        // The dialog starts from the clock's current time; only a confirmed choice reaches
        // onDateSelected, and cancelling leaves the entity untouched.
        new AlarmClockDialog()
                .setTimeStamp(entity.getTimeStamp())
                .setOnDateSelectListener(new AlarmClockDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(long date) {
                        try {
                            // The entity is changed in place, persisted, put back in its slot and
                            // redrawn; an exception at any step is only printed and the later
                            // steps are skipped.
                            entity.setTimeStamp(date);
                            mPresenter.updateAlarmClock(AlarmClockActivity.this, entity);
                            adapter.getData().set(position, entity);
                            adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show(getSupportFragmentManager(), "AlarmClockDialog");
    }

}
