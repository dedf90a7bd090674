/*
 * Fills a list of BodyItem rows with title, value, background, icon and value colour, and opens a
 * screen when a row is tapped. convert binds one row and sets a click listener that passes the
 * item's id, not its list position, to startActivity. startActivity maps a few fixed ids to
 * activities.
 */
package com.dornenex.healthu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.baby.BabyMainActivity;
import com.dornenex.healthu.boundary.BoundaryActivity;
import com.dornenex.healthu.business.soofacye.SoofacyeSearchBleActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.healthu.ui.activity.PkListDataActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.DbManager;
import unnamed.PrefsManager;
import unnamed.ToastUtil;

/**
 * All rows share the item_home_rcv_item_other layout given to the superclass in the constructor.
 */
public class HomeOtherAdapter extends BaseQuickAdapter<BodyItem, BaseViewHolder> {

    public HomeOtherAdapter() {
        super(R.layout.item_home_rcv_item_other);
    }


    /**
     * Runs each time a row is bound. setOnClickListener replaces the previous listener, so a
     * recycled row opens the screen of its current item.
     */
    @Override
    public void convert(BaseViewHolder helper, BodyItem item) {
        TextView mItemIdTitle = helper.getView(R.id.home_item_id_title);
        TextView mItemIdContent = helper.getView(R.id.home_item_id_content);
        LinearLayout mItemIdLayout = helper.getView(R.id.home_item_id_layout);
        ImageView imageView = helper.getView(R.id.home_id_other_menu);
        mItemIdTitle.setText(item.getName());
        mItemIdContent.setText(item.getBodyIndex());
        // getBodyId and getImgId are passed as drawable resource ids, and getImpedance as a colour
        // int, so the item must carry those values in those forms.
        mItemIdLayout.setBackgroundResource(item.getBodyId());
        imageView.setImageResource(item.getImgId());
        mItemIdContent.setTextColor(item.getImpedance());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends item.getId() rather than the adapter position, despite the parameter name
                // position in startActivity.
                startActivity(item.getId());
            }
        });

    }


    /**
     * Opens the screen that belongs to the clicked item.
     *
     * @param position id of the clicked item
     */
    public void startActivity(int position) {
        // Only ids 20, 19, 22 and 16 do anything. Any other id is ignored silently, with no screen
        // and no toast.
        Context mContext = super.mContext;
        if (position == 20) {
            mContext.startActivity(new Intent(mContext, BoundaryActivity.class));
        } else if (position == 19) {
            mContext.startActivity(new Intent(mContext, BabyMainActivity.class));
        } else if (position == 22) {
            // the one-leg stand test starts with the search for the user's scale
            mContext.startActivity(new Intent(mContext, SoofacyeSearchBleActivity.class));
        } else if (position == 16) {
            // the comparison list needs at least two records
            List<BodyFat> list = DbManager.queryBodyFatFrom(PrefsManager.getInstance().getUid(), 0);
            // A null result counts the same as fewer than two records, and the user gets the
            // go_to_weighing toast instead of the list. Records are read for the stored uid with a
            // second argument of 0.
            if (list != null && list.size() >= 2) {
                mContext.startActivity(new Intent(mContext, PkListDataActivity.class));
            } else {
                ToastUtil.showToast(mContext, mContext.getString(R.string.go_to_weighing));
            }

            // The ST23 event is logged on every id-16 tap, whether or not the list opens. When
            // MyApplication.isDebugEnabled is set, the event name is also shown as a toast.
            MobclickAgent.onEvent(mContext, "ST23");
            if (MyApplication.isDebugEnabled) {
                ToastUtil.showToast(mContext, "ST23");
            }
        }
    }
}
