/*
 * Draws each Integer in the list as a cup icon. 0 shows the add-water image and any other value
 * shows the unfull image. A value of 1 shows the full image only when the list has more than seven
 * entries and its eighth entry is 1.
 */
package com.dornenex.healthu.business.home.view;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;

import java.util.List;

public class DrinkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
	
	public Context context;
	
	public DrinkAdapter(Context context, List<Integer> data) {
		super(R.layout.home_item_drink_layout_drink, data);
		this.context = context;
	}
	
	@Override
	public void convert(BaseViewHolder helper, Integer item) {
		if (item != null) {
			ImageView imageView = helper.getView(R.id.home_item_drink_id_item_iv_drink);
			helper.getLayoutPosition();
			// For example, with 16 entries whose index 7 is 1, every 1 draws as full; with 8
			// entries whose index 7 is 0, a 1 draws as unfull.
			if (getData() != null && getData().size() > 7) {
				if (getData().get(7) == 1) {
					if (item == 1) {
						imageView.setImageResource(R.mipmap.home_full);
					} else {
						imageView.setImageResource(item == 0 ? R.mipmap.home_add_water : R.mipmap.home_unfull);
					}
				} else {
					imageView.setImageResource(item == 0 ? R.mipmap.home_add_water : R.mipmap.home_unfull);
				}
			} else {
				imageView.setImageResource(item == 0 ? R.mipmap.home_add_water : R.mipmap.home_unfull);
			}
		}
	}
}
