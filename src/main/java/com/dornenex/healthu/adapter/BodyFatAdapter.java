/*
 * Fills each card of the home figure grid from its BodyItem and adds a change badge taken from the
 * changes map, which maps a card id to the difference since the previous weighing. The map starts
 * empty, so every badge stays hidden until invalidateWithCompare replaces the map and redraws all
 * cards. The badge shows the size of the change as text and its sign as an up or down arrow.
 */
package com.dornenex.healthu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.BodyFatDataHelper;
import unnamed.BodyItemBuilder;
import unnamed.PrefsManager;

/**
 * The home grid of body figures: each card shows its name, value, level and, once the user has two
 * weighings, how much the figure rose or fell since the weighing before.
 */
public class BodyFatAdapter extends BaseQuickAdapter<BodyItem, BaseViewHolder> {
    /** Cards whose change is a mass, shown in the user's weight unit: weight, muscle, bone, lean and standard weight. */
    private static final List<Integer> MASS_IDS = Arrays.asList(0, 3, 6, 13, 15);

    /** Change of each figure between the two latest weighings, by card id. */
    public Map<Integer, Double> changes = new HashMap<>();

    public BodyFatAdapter() {
        super(R.layout.item_home_rcv_item_body);
    }

    /**
     * Reads the changes again from the stored weighings and redraws the cards with them.
     */
    public void invalidateWithCompare() {
        changes = BodyItemBuilder.getEnergyMap();
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, BodyItem item) {
        helper.getView(R.id.home_body_item_id_layout).setBackgroundResource(item.getBodyId());
        helper.setImageResource(R.id.home_body_item_id_icon, item.getImgId());
        helper.setText(R.id.home_body_item_id_name, item.getName());
        helper.setText(R.id.home_body_item_id_value, item.getValue() + (item.getUnit() == null ? "" : item.getUnit()));
        helper.setText(R.id.home_body_item_id_level, item.getBodyIndex() == null ? "" : item.getBodyIndex());

        TextView changeText = helper.getView(R.id.home_body_item_id_change);
        ImageView changeIcon = helper.getView(R.id.home_body_item_id_change_icon);
        // A null map, a missing entry and a zero change all hide both badge views. Hiding them
        // here also matters because rows are recycled and may still show an earlier card's badge.
        Double change = changes == null ? null : changes.get(item.getId());
        if (change == null || change == 0) {
            changeText.setVisibility(View.GONE);
            changeIcon.setVisibility(View.GONE);
            return;
        }
        // The sign goes to the arrow, so the text shows only the size. For example, a change of
        // -0.46 on a card outside MASS_IDS reads "0.5" with the down arrow.
        double size = Math.abs(change);
        // Mass cards go through the user's weight unit. Other cards print one decimal with a dot
        // whatever the device locale is, because Locale.US is used.
        changeText.setText(MASS_IDS.contains(item.getId())
                ? String.valueOf(BodyFatDataHelper.toUnitFloat(PrefsManager.getInstance(mContext), size))
                : String.format(Locale.US, "%.1f", size));
        changeIcon.setImageResource(change > 0 ? R.mipmap.pk_up : R.mipmap.pk_down);
        changeText.setVisibility(View.VISIBLE);
        changeIcon.setVisibility(View.VISIBLE);
    }
}
