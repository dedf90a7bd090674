/*
 * Adapter for the comparison list. Each row is either a day header (type 1) or a measurement row
 * (type 0) whose metrics sit in a horizontally scrolling HScrollView. Every bound measurement row
 * registers its HScrollView in hScrollViewMap with the adapter as scroll listener, so scrolling
 * any row moves all registered rows to the same offset. Entries leave the map when a row detaches
 * from the window, when new data is set, or when the adapter leaves the RecyclerView.
 * isHasHeartRate, set with the data, decides whether every row shows the heart-rate column.
 */
package com.dornenex.healthu.business.curve.weight.pk;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;
import com.dornenex.healthu.boundary.widget.HScrollView;
import com.dornenex.healthu.entity.PkItemEventHeaderVo;
import com.dornenex.healthu.entity.PkItemEventVo;
import com.dornenex.healthu.view.NormItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BodyFatDataHelper;
import unnamed.BodyIndexUtil;
import unnamed.DateUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import unnamed.PrefsManager;
import unnamed.ThemeManager;

public class WeightMoreDataCompareAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, HScrollView.OnScrollListener, RecyclerView.OnChildAttachStateChangeListener {
    public boolean isHasHeartRate;
    public ItemClickListener onItemClickListener;
    /**
     * Each key is the scroll view's toString() plus "#" plus its adapter position at bind time.
     * Removal rebuilds the same string, so coverBody and onChildViewDetachedFromWindow must keep
     * this format in step.
     */
    public Map<String, HScrollView> hScrollViewMap = new HashMap();

    public interface ItemClickListener {
    }

    public WeightMoreDataCompareAdapter() {
        this(null);
    }

    /**
     * The flag is stored before the data is handed over, so rows bound for the new list already
     * see it.
     */
    public void setNewData(@Nullable List<MultiItemEntity> list, boolean hasHeart) {
        this.isHasHeartRate = hasHeart;
        setNewData(list);
    }

    /**
     * Non-positive values show as "--"; others are rounded to the nearest whole number, so 21.5
     * gives "22" and 0.4 gives "0".
     */
    private String getValue(double value) {
        if (value <= 0.0) {
            return "--";
        }
        return String.valueOf(Math.round(value));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        // View type 1 was registered for the header layout in the constructor; any other type is
        // treated as a measurement row.
        if (baseViewHolder.getItemViewType() == 1) {
            coverHeader(baseViewHolder, (PkItemEventHeaderVo) item);
        } else {
            coverBody(baseViewHolder, (PkItemEventVo) item);
        }
    }

    private void coverHeader(BaseViewHolder baseViewHolder, PkItemEventHeaderVo pkItemEventHeaderVo) {
        baseViewHolder.setText(R.id.item_header_id_calendar, pkItemEventHeaderVo.getTimeStamp());
    }

    private void coverBody(BaseViewHolder baseViewHolder, PkItemEventVo pkItemEventVo) {
        Context context = baseViewHolder.itemView.getContext();
        // The position as a string is used only for the scroll-view map key.
        String valueOf = String.valueOf(baseViewHolder.getAdapterPosition());
        baseViewHolder.setImageResource(R.id.weight_compare_item_date, ThemeManager.getInstance(context).getDateIconRes());
        baseViewHolder.setText(R.id.weight_compare_item_time, DateUtils.formatMillis(Long.valueOf(pkItemEventVo.getTimeStamp()), "HH:mm:ss"));
        NormItemView normItemView = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_weight);
        // Mass values are converted to the user's chosen unit and shown through String.valueOf,
        // without the "--" rule that getValue applies to the other metrics.
        normItemView.setValue(String.valueOf(BodyFatDataHelper.toUnitFloat(PrefsManager.getInstance(), pkItemEventVo.getWeightKg())));
        normItemView.setUnit(BodyFatDataHelper.getWeightUnitName(PrefsManager.getInstance()));
        NormItemView normItemView2 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_heart_rate);
        String value = getValue(pkItemEventVo.getHeartRate());
        normItemView2.setValue(value);
        normItemView2.setUnit("bpm");
        // BaseViewHolder.setGone treats its flag as visible. The heart-rate value and its divider
        // are shown when isHasHeartRate is true and removed from layout otherwise.
        baseViewHolder.setGone(R.id.weight_compare_item_heart_rate_line, this.isHasHeartRate);
        baseViewHolder.setGone(R.id.weight_compare_item_heart_rate, this.isHasHeartRate);
        NormItemView normItemView3 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_bmi);
        normItemView3.setValue(getValue(pkItemEventVo.getBmi()));
        normItemView3.setUnit("");
        NormItemView normItemView4 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_bodyfat);
        normItemView4.setValue(getValue(pkItemEventVo.getFat()));
        normItemView4.setUnit("%");
        NormItemView normItemView5 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_muscleMass);
        normItemView5.setValue(String.valueOf(BodyFatDataHelper.toUnitFloat(PrefsManager.getInstance(), pkItemEventVo.getMuscleKg())));
        normItemView5.setUnit(BodyFatDataHelper.getWeightUnitName(PrefsManager.getInstance()));
        NormItemView normItemView6 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_water_percentage);
        normItemView6.setValue(getValue(pkItemEventVo.getWatercontent()));
        normItemView6.setUnit("%");
        NormItemView normItemView7 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_visceralFat);
        normItemView7.setValue(getValue(pkItemEventVo.getVisceralfat()));
        normItemView7.setUnit("");
        NormItemView normItemView8 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_boneMass);
        normItemView8.setValue(String.valueOf(BodyFatDataHelper.toUnitFloat(PrefsManager.getInstance(), pkItemEventVo.getBoneKg())));
        normItemView8.setUnit(BodyFatDataHelper.getWeightUnitName(PrefsManager.getInstance()));
        NormItemView normItemView9 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_bmr);
        normItemView9.setValue(getValue(pkItemEventVo.getMetabolize()));
        normItemView9.setUnit(context.getString(R.string.kcal));
        NormItemView normItemView10 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_protein);
        normItemView10.setValue(getValue(pkItemEventVo.getProtein()));
        normItemView10.setUnit("%");
        NormItemView normItemView11 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_subcutaneousFat);
        normItemView11.setValue(getValue(pkItemEventVo.getSubFat()));
        normItemView11.setUnit("%");
        NormItemView normItemView12 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_obesityLevels);
        normItemView12.setValue(getValue(pkItemEventVo.getObsLevel()));
        normItemView12.setUnit("");
        NormItemView normItemView13 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_bodyType);
        String bodyTypeName = BodyIndexUtil.getBodyTypeName(context, pkItemEventVo.getBodyType());
        normItemView13.setValue(bodyTypeName);
        normItemView13.setUnit("");
        // The body-type value is text rather than a number, so its value TextView is set to 14sp
        // with adjusted margins. The margins are in pixels, and the cast requires the TextView's
        // parent to be a LinearLayout.
        TextView textView = (TextView) normItemView13.findViewById(R.id.norm_item_id_value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        layoutParams2.bottomMargin = 5;
        layoutParams2.topMargin = 23;
        textView.setLayoutParams(layoutParams2);
        NormItemView normItemView14 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_leanBodyMass);
        normItemView14.setValue(String.valueOf(BodyFatDataHelper.toUnitFloat(PrefsManager.getInstance(), pkItemEventVo.getNofatWeightKg())));
        normItemView14.setUnit(BodyFatDataHelper.getWeightUnitName(PrefsManager.getInstance()));
        NormItemView normItemView15 = (NormItemView) baseViewHolder.getView(R.id.weight_compare_item_standardWeight);
        normItemView15.setValue(String.valueOf(BodyFatDataHelper.toUnitFloat(PrefsManager.getInstance(), pkItemEventVo.getStandardWeightKg())));
        normItemView15.setUnit(BodyFatDataHelper.getWeightUnitName(PrefsManager.getInstance()));
        HScrollView hScrollView = (HScrollView) baseViewHolder.getView(R.id.weight_compare_item_scroll);
        // Making the adapter each row's listener is what lets onScrollTo pass one row's scroll out
        // to the others.
        hScrollView.setOnScrollListener(this);
        this.hScrollViewMap.put(hScrollView.toString() + "#" + valueOf, hScrollView);
    }

    public WeightMoreDataCompareAdapter(List<MultiItemEntity> list) {
        super(list);
        // Both item types must be registered before any row is created, because
        // BaseMultiItemQuickAdapter picks the layout by item type.
        addItemType(1, R.layout.record_item_header);
        addItemType(0, R.layout.weight_compare_more_data_item_layout);
        // Calls the base setter directly because this class overrides setOnItemClickListener with
        // a method that ignores its argument.
        super.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MultiItemEntity item = getItem(i);
        if (item == null || item.getItemType() == 0) {
            return;
        }
    }

    @Override
    public void setNewData(@Nullable List<MultiItemEntity> list) {
        // Cleared first because the positions in the existing keys belong to the old list.
        this.hScrollViewMap.clear();
        super.setNewData(list);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Header rows have no scroll view, so the lookup returns null for them and nothing is
        // removed.
        HScrollView hScrollView = (HScrollView) view.findViewById(R.id.weight_compare_item_scroll);
        if (hScrollView != null) {
            // The key is rebuilt from the detached row's current adapter position, so the entry is
            // removed only if that position still equals the one used at bind time.
            this.hScrollViewMap.remove(hScrollView.toString().concat("#").concat(String.valueOf(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition())));
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    // The adapter keeps itself as the item click listener; outside listeners are ignored
    @Override
    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
    }

    // Keeps the horizontal scroll position of all visible rows in sync
    @Override
    public synchronized void onScrollTo(View view, int l, int t) {
        // Every registered row, the scrolled one included, is told to move to (l, t).
        if (this.hScrollViewMap.size() > 0) {
            for (HScrollView hv : this.hScrollViewMap.values()) {
                hv.scrollToNotify(l, t, false);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared after the base call so no scroll views from the old RecyclerView stay in the
        // map.
        this.hScrollViewMap.clear();
    }
}
