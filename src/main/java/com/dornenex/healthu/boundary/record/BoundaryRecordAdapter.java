/*
 * Shows a list of body-circumference records. Date header rows (type 1) are mixed with measurement
 * rows (type 0), and each measurement row shows eleven measures in the user's chosen unit. In
 * selection mode each body row shows a checkbox. A tap toggles the row in a map keyed by its
 * adapter position, and that map sets the checkbox icon on rebind and feeds getSelectData. Each
 * bound row's horizontal scroll view goes into a second map, and a scroll reported to onScrollTo
 * is replayed on every entry so the rows move together. setNewData and onDetachedFromRecyclerView
 * empty that registry.
 */
package com.dornenex.healthu.boundary.record;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;
import com.dornenex.healthu.boundary.vo.BoundaryRecordBodyVo;
import com.dornenex.healthu.boundary.vo.BoundaryRecordHeaderVo;
import com.dornenex.healthu.boundary.widget.HScrollView;
import com.dornenex.healthu.view.NormItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.PrefsManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import unnamed.ThemeManager;
import unnamed.UnitConverter;
import unnamed.DateUtils;

public class BoundaryRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, HScrollView.OnScrollListener,
        RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Selected body rows keyed by adapter position as a string; presence here, not the CheckBox's
     * checked state, decides which icon a row shows.
     */
    public Map<String, BoundaryRecordBodyVo> map = new HashMap<>();
    /**
     * Scroll views of bound rows keyed by the view's toString plus "#" and the position;
     * onScrollTo walks every value.
     */
    public Map<String, HScrollView> hScrollViewMap = new HashMap<>();
    /**
     * True while selection mode is on; it shows the checkboxes and lets row taps change the
     * selection.
     */
    public boolean isSelect;
    /**
     * Called after each selection toggle, both when a row is added and when it is removed.
     */
    public OnItemClickListener onItemClickListener;

    public BoundaryRecordAdapter() {
        this(null, false);
    }

    /**
     * Type 1 uses the header layout and type 0 the measurement layout, and convert's casts rely on
     * each item's type matching its class. The adapter registers itself through super because the
     * public override below ignores outside listeners.
     */
    public BoundaryRecordAdapter(List<MultiItemEntity> data, boolean isSelect) {
        super(data);
        addItemType(1, R.layout.record_item_header);
        addItemType(0, R.layout.boundary_record_item_layout);
        super.setOnItemClickListener(this);
        this.isSelect = isSelect;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any type other than 1 is cast to the body VO, so an entity of another class under
        // another type throws ClassCastException.
        if (helper.getItemViewType() == 1) {
            coverHeader(helper, (BoundaryRecordHeaderVo) item);
        } else {
            coverBody(helper, (BoundaryRecordBodyVo) item);
        }
    }

    private void coverHeader(BaseViewHolder helper, BoundaryRecordHeaderVo t) {
        helper.setText(R.id.item_header_id_calendar, t.getTimeStamp());
    }

    private void coverBody(final BaseViewHolder helper, BoundaryRecordBodyVo t) {
        CheckBox checkBox = helper.getView(R.id.boundary_record_item_check);
        final View itemView = helper.itemView;
        Context context = itemView.getContext();
        // The key is the holder's current adapter position, the same form updateSelect uses for
        // this row.
        int position = helper.getAdapterPosition();
        if (isSelect) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        String key = String.valueOf(position);
        if (map.containsKey(key)) {
            int p = ThemeManager.getInstance(context).getCheckedIcon();
            checkBox.setBackgroundResource(p);
        } else {
            checkBox.setBackgroundResource(R.mipmap.historicdata_n);
        }
        // A change to the box clicks the whole row, so selection goes through the row's click
        // handling like a tap on the row.
        checkBox.setOnCheckedChangeListener(new MyOnChexckedChangeListener(itemView));
        helper.setImageResource(R.id.boundary_record_item_date, ThemeManager.getInstance(context).getDateIconRes());
        // The timestamp string must hold epoch milliseconds; a non-numeric value makes parseLong
        // throw NumberFormatException.
        helper.setText(R.id.boundary_record_item_time,
                DateUtils.formatMillis(Long.valueOf(Long.parseLong(t.getTimeStamp())), "HH:mm:ss"));
        // 0 selects feet and inches; any other value means centimetres, both here and in getUtil.
        int unitType = PrefsManager.getInstance(context).getHeightKgIn();
        NormItemView normItemView1 = helper.getView(R.id.boundary_record_item_neck);
        normItemView1.setValue(getValue(t.getNeck(), unitType));
        NormItemView normItemView2 = helper.getView(R.id.boundary_record_item_shoulder);
        normItemView2.setValue(getValue(t.getShoulder(), unitType));
        NormItemView normItemView3 = helper.getView(R.id.boundary_record_item_bust);
        normItemView3.setValue(getValue(t.getBust(), unitType));
        NormItemView normItemView4 = helper.getView(R.id.boundary_record_item_arm_left);
        normItemView4.setValue(getValue(t.getArmLeft(), unitType));
        NormItemView normItemView5 = helper.getView(R.id.boundary_record_item_arm_right);
        normItemView5.setValue(getValue(t.getArmRight(), unitType));
        NormItemView normItemView6 = helper.getView(R.id.boundary_record_item_waist);
        normItemView6.setValue(getValue(t.getWaist(), unitType));
        NormItemView normItemView7 = helper.getView(R.id.boundary_record_item_hipline);
        normItemView7.setValue(getValue(t.getHipline(), unitType));
        NormItemView normItemView8 = helper.getView(R.id.boundary_record_item_thigh_left);
        normItemView8.setValue(getValue(t.getThighLeft(), unitType));
        NormItemView normItemView9 = helper.getView(R.id.boundary_record_item_thigh_right);
        normItemView9.setValue(getValue(t.getThighRight(), unitType));
        NormItemView normItemView10 = helper.getView(R.id.boundary_record_item_shank_left);
        normItemView10.setValue(getValue(t.getShankLeft(), unitType));
        NormItemView normItemView11 = helper.getView(R.id.boundary_record_item_shank_right);
        normItemView11.setValue(getValue(t.getShankRight(), unitType));
        setViewUnit(unitType, normItemView1, normItemView2, normItemView3,
                normItemView4, normItemView5, normItemView6, normItemView7,
                normItemView8, normItemView9, normItemView10, normItemView11);
        // 滚动设置;
        HScrollView hScrollView = helper.getView(R.id.boundary_record_item_scroll);
        hScrollView.setOnScrollListener(this);
        // The position in the key lets onChildViewDetachedFromWindow rebuild the same key form
        // when the row leaves the window.
        hScrollViewMap.put(hScrollView.toString().concat("#").concat(key), hScrollView);
    }

    /**
     * Zero or negative means no measurement and shows "--". Centimetres are shown rounded (36.6
     * gives 37), or as feet and inches of the whole inches.
     */
    private String getValue(double value, int unit) {
        return value <= 0 ? "--" : (unit == 0 ? UnitConverter.formatFeetInches(UnitConverter.cmToInch(value)) : String.valueOf(Math.round(value)));
    }

    private void setViewUnit(int unit, NormItemView... views) {
        for (NormItemView itemView : views) {
            itemView.setUnit(getUtil(unit));
        }
    }

    /**
     * Unit label for every measure view: 0 gives the ft/in string, every other value gives cm.
     */
    @StringRes
    private int getUtil(int unit) {
        if (unit == 0) {
            return R.string.ft_in;
        } else {
            return R.string.cm;
        }
    }

    /**
     * Returns a new list, so callers can change it without touching the selection; its order
     * follows the HashMap, not row positions.
     */
    public List<BoundaryRecordBodyVo> getSelectData() {
        return new ArrayList<>(map.values());
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Turning selection off drops every selected entry, and rebinding the whole range then shows
     * or hides all checkboxes and resets their icons.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if (!isSelect) {
            map.clear();
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    public Map<String, BoundaryRecordBodyVo> getCaheMap() {
        return map;
    }

    public void clearCache() {
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Both maps hold views and items of this list, so they are emptied when the adapter leaves
        // the RecyclerView.
        hScrollViewMap.clear();
        map.clear();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Header rows have no scroll view, so only body rows reach the removal.
        HScrollView hScrollView = view.findViewById(R.id.boundary_record_item_scroll);
        if (hScrollView == null) {
            return;
        }
        // The key is rebuilt from the position in the view's layout params, the same way coverBody
        // builds it.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        hScrollViewMap.remove(hScrollView.toString().concat("#").concat(String.valueOf(pos)));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem gives null for a position outside the data, and such clicks are ignored.
        MultiItemEntity item = getItem(position);
        if (item == null) {
            return;
        }
        // Only body rows toggle, and only in selection mode; header taps do nothing.
        if (item.getItemType() == 0 && isSelect) {
            updateSelect(position, (BoundaryRecordBodyVo) item);
        }
    }

    /**
     * Flips membership. For pos 3, the first call stores key "3" and the next removes it. The row
     * is then rebound to refresh its icon, and the listener is told in both cases.
     */
    public void updateSelect(int pos, BoundaryRecordBodyVo item) {
        if (!isSelect) return;
        String key = String.valueOf(pos);
        if (map.containsKey(key)) {
            map.remove(key);
        } else {
            map.put(key, item);
        }
        notifyItemChanged(pos);
        if (onItemClickListener != null) {
            onItemClickListener.onItemSelected(pos, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public synchronized void onScrollTo(View source, int x, int y) {
        Iterator iterator = hScrollViewMap.values().iterator();
        while (iterator.hasNext()) {
            HScrollView scrollView = (HScrollView) iterator.next();
            scrollView.scrollToNotify(x, y, false);
        }
    }

    @Override
    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {

    }

    @Override
    public void setNewData(@Nullable List<MultiItemEntity> data) {
        // New rows register their own scroll views when bound, and each new data set starts
        // outside selection mode.
        hScrollViewMap.clear();
        isSelect = false;
        super.setNewData(data);
    }

    /**
     * Holds the row's item view so that a checkbox change can be turned into a click on that row.
     */
    private class MyOnChexckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private View itemView;

        public MyOnChexckedChangeListener(View itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            itemView.performClick();
        }
    }

    /**
     * position is the adapter position that also serves as the selection key.
     */
    public interface OnItemClickListener {
        void onItemSelected(int position, BoundaryRecordBodyVo boundaryRecordBodyVo);
    }
}
