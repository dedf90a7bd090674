/*
 * Renders the baby record list with two row layouts: view type 0 shows one measurement and type 1
 * shows a date header. convert picks the binder from the holder's view type and casts the item to
 * the matching value class. Measurement rows show the time of day, the BMI rounded to one decimal,
 * and the weight converted to the unit chosen in PrefsManager, along with that unit's name.
 */
package com.dornenex.healthu.baby.record;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;
import com.dornenex.healthu.baby.record.vo.BabyRecordDataVo;
import com.dornenex.healthu.baby.record.vo.BabyRecordHeaderVo;
import com.dornenex.healthu.view.NormItemView;

import java.util.List;

import unnamed.BodyFatDataHelper;
import unnamed.DateUtils;
import unnamed.PrefsManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import unnamed.ThemeManager;
import unnamed.UnitConverter;

public class BabyRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public BabyRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        // type 0: measurement row, type 1: date header
        addItemType(0, R.layout.record_item_body);
        addItemType(1, R.layout.record_item_header);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MultiItemEntity recordItem) {
        // Only type 1 is treated as a header; every other type falls to the body branch and is
        // cast to BabyRecordDataVo.
        if (baseViewHolder.getItemViewType() == 1) {
            convertHeaderLayout(baseViewHolder, (BabyRecordHeaderVo) recordItem);
        } else {
            convertBodyLayout(baseViewHolder, (BabyRecordDataVo) recordItem);
        }
    }

    private void convertBodyLayout(BaseViewHolder baseViewHolder, BabyRecordDataVo babyMeasureDataVo) {
        // The date icon comes from ThemeManager, so it follows the current theme rather than a
        // fixed drawable.
        baseViewHolder.setImageResource(R.id.baby_record_item_date, ThemeManager.getInstance(baseViewHolder.itemView.getContext()).getDateIconRes());
        TextView textView = baseViewHolder.getView(R.id.baby_record_item_time);
        // Only hours, minutes and seconds are shown here; the date text is carried by the header
        // rows.
        textView.setText(DateUtils.formatMillis(babyMeasureDataVo.getTimeStamp(), "HH:mm:ss"));
        NormItemView normItemView = baseViewHolder.getView(R.id.baby_record_item_bmi);
        // For example, a BMI of 15.46 is shown as "15.5" if roundOneDecimal rounds half up.
        normItemView.setValue(String.valueOf(UnitConverter.roundOneDecimal(babyMeasureDataVo.getBmi())));
        normItemView = baseViewHolder.getView(R.id.baby_record_item_weight);
        PrefsManager prefsManager = PrefsManager.getInstance(normItemView.getContext());
        // The value and the unit label both read from the same PrefsManager, so the displayed
        // number and its unit agree.
        normItemView.setValue(String.valueOf(BodyFatDataHelper.toUnitFloat(prefsManager, babyMeasureDataVo.getWeight())));
        normItemView.setUnit(BodyFatDataHelper.getWeightUnitName(prefsManager));
    }

    private void convertHeaderLayout(BaseViewHolder baseViewHolder, BabyRecordHeaderVo babyRecordHeaderVo) {
        TextView textView = baseViewHolder.getView(R.id.item_header_id_calendar);
        // The header's timestamp is already a String and is shown unchanged.
        textView.setText(babyRecordHeaderVo.getTimeStamp());
    }
}
