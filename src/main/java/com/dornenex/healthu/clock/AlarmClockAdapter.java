/*
 * Renders each alarm clock as one list row from a single item layout, showing its formatted time
 * and an on/off switch, and registers the switch and the time text as clickable children so the
 * hosting screen's child-click listener receives those taps.
 */
package com.dornenex.healthu.clock;

import android.content.Context;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;

import unnamed.AlarmClockEntity;
import unnamed.DateFormatter;

public class AlarmClockAdapter extends BaseQuickAdapter<AlarmClockEntity, BaseViewHolder> {

    public AlarmClockAdapter() {
        super(R.layout.alarm_clock_item_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmClockEntity item) {
        Context context = helper.itemView.getContext();
        String date = DateFormatter.formatTime(item.getTimeStamp(), context);
        helper.setText(R.id.alarm_clock_item_id_time, date);

        ToggleButton button = helper.getView(R.id.alarm_clock_item_id_switch);
        // The switch is checked only when the flag is exactly 1.
        button.setChecked(item.getFlag() == 1);
        helper.addOnClickListener(R.id.alarm_clock_item_id_switch);
        helper.addOnClickListener(R.id.alarm_clock_item_id_time);
    }
}
