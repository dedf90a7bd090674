/*
 * Binds one UserInfo per row into the layout passed to the constructor, which must contain the
 * ivUserHead and tvUserName views.
 */
package com.dornenex.healthu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.UserInfo;

/**
 * The family members readings can be assigned to: avatar and name; the avatar is the tap target.
 */
public class UserHeadAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserHeadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.tvUserName, item.getUserName());
        ImageView head = helper.getView(R.id.ivUserHead);
        // Sex code 1 picks the male avatar and any other value the female one. It is shown while a
        // photo loads and when the user has no photo.
        int placeholder = item.getSex() == 1 ? R.mipmap.home_img_avatar_man : R.mipmap.home_img_avatar_woman;
        if (TextUtils.isEmpty(item.getUserHeadImage())) {
            head.setImageResource(placeholder);
        } else {
            Glide.with(mContext).load(item.getUserHeadImage()).placeholder(placeholder).into(head);
        }
        // Registered as a child click, so avatar taps reach the adapter's item-child click
        // listener rather than its item click listener.
        helper.addOnClickListener(R.id.ivUserHead);
    }
}
