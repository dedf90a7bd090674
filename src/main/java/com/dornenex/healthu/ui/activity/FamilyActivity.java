/*
 * Shows the stored users of one kind and lets the user pick the current one. onResume reloads the
 * list from the database on every return, so a member just added in the editor appears. switchTo
 * stores the chosen uid, copies the profile into settings for normal users, posts
 * EVENT_STRING_UPDATE_LAST_DATA and closes with RESULT_OK. babyMode is read once in initView and
 * picks the query, the uid setting and whether the add button shows.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DbManager;

/**
 * The family members of this account: tapping one makes it the current user, whose records the
 * home screen shows; the add button opens the profile editor for a new member. Opened with the
 * extra "baby", it lists the babies and switches the current baby instead.
 */
public class FamilyActivity extends BaseActivity {

    public boolean babyMode;
    public final List<UserInfo> users = new ArrayList<>();
    public RecyclerView list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    public void initView() {
        babyMode = getIntent().getBooleanExtra("baby", false);
        list = findViewById(R.id.family_id_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new UserAdapter());
        // Babies cannot be added from here, so the add button is GONE in baby mode and takes no
        // space.
        findViewById(R.id.family_id_add).setVisibility(babyMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        findViewById(R.id.family_id_back).setOnClickListener(v -> ActivityNavigator.finishWithTransition(this));
        findViewById(R.id.family_id_add).setOnClickListener(v -> {
            Intent intent = new Intent(this, UserInfoEditActivity.class);
            intent.putExtra("UPDATE_ADD_DELETE_USER", 2);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that each return rebuilds the list instead of appending duplicates.
        users.clear();
        // Type 2 marks babies, so baby mode lists only them and normal mode lists everyone else.
        List<UserInfo> stored = babyMode ? DbManager.queryUserInfosOfType2() : DbManager.queryUserInfosExcludingType2();
        // A null result leaves the list empty rather than failing on addAll.
        if (stored != null) {
            users.addAll(stored);
        }
        list.getAdapter().notifyDataSetChanged();
    }

    private String currentUid() {
        // The tick in each row and switchTo both go by the mode, so they always read and write the
        // same setting.
        return babyMode ? settingManager.getUidBaby() : settingManager.getUid();
    }

    private void switchTo(UserInfo user) {
        if (babyMode) {
            settingManager.setUidBaby(user.getUid());
        } else {
            settingManager.setUid(user.getUid());
            // Only a normal user's profile is copied into settings; a baby switch changes just the
            // baby uid.
            DbManager.copyUserInfoTo(settingManager, user);
        }
        // Posted before finish so that listeners reload the newly chosen user's data.
        EventBus.getDefault().post("EVENT_STRING_UPDATE_LAST_DATA");
        // RESULT_OK tells a caller that started this screen for a result that the user changed.
        // Leaving through the back arrow finishes without setting it.
        setResult(RESULT_OK);
        finish();
    }

    private class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Each
            // row's views are looked up by id in onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserInfo user = users.get(position);
            View row = holder.itemView;
            ((ImageView) row.findViewById(R.id.family_id_item_icon)).setImageResource(
                    user.getSex() == 1 ? R.mipmap.home_img_avatar_man : R.mipmap.home_img_avatar_woman);
            ((TextView) row.findViewById(R.id.family_id_item_name)).setText(user.getUserName());
            // INVISIBLE keeps the tick's space, so names line up whether or not a row is current.
            row.findViewById(R.id.family_id_item_current).setVisibility(
                    user.getUid() != null && user.getUid().equals(currentUid()) ? View.VISIBLE : View.INVISIBLE);
            // The listener captures this row's user, and rebinding a recycled row replaces it, so
            // a tap always switches to the user shown.
            row.setOnClickListener(v -> switchTo(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
