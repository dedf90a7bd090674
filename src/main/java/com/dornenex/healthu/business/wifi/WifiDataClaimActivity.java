/*
 * Lists the stored unclaimed Wi-Fi readings, newest first, with a claim button on each row. claim
 * turns a reading into a BodyFat record of the current user and saves it unless the same record is
 * already stored, uploading it only when logged in. It then deletes the waiting reading, reports
 * the claim key, posts a refresh event and reloads the list. readings is shared with the inner
 * adapter, so loadReadings notifies the adapter after each rebuild.
 */
package com.dornenex.healthu.business.wifi;

import android.app.Activity;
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
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.WifiUnclaimData;
import com.norveto.ppscale.vo.PPUserModel;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.ActivityNavigator;
import unnamed.BodyFatDataHelper;
import unnamed.BodyMeasurement;
import unnamed.DbManager;
import unnamed.DeviceSnUtils;
import unnamed.UserSexConverter;
import unnamed.WifiUnclaimRepo;

/**
 * Wi-Fi scale readings that matched no single user. Claiming one makes it a body record of the
 * current user (figures worked out with the user's profile), drops it from the readings waiting
 * here and tells the server it is taken.
 */
public class WifiDataClaimActivity extends BaseActivity {
    public RecyclerView rvClaim;
    public TextView tvEmpty;
    /**
     * Rebuilt in place by loadReadings. The adapter reads it directly, so it is final and never
     * replaced.
     */
    public final List<WifiUnclaimData> readings = new ArrayList<>();
    public final ClaimAdapter adapter = new ClaimAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_data_claim;
    }

    @Override
    public void initView() {
        ImageView ivLeft = findViewById(R.id.iv_Left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithTransition(WifiDataClaimActivity.this);
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wifi_claim_title);
        tvEmpty = findViewById(R.id.tv_claim_empty);
        rvClaim = findViewById(R.id.rv_claim);
        rvClaim.setLayoutManager(new LinearLayoutManager(this));
        rvClaim.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadReadings();
    }

    @Override
    public void initEvent() {
    }

    public void loadReadings() {
        // Cleared first, so a reload after a claim no longer holds the deleted reading.
        readings.clear();
        List<WifiUnclaimData> stored = DbManager.queryWifiUnclaimDataAll();
        if (stored != null) {
            readings.addAll(stored);
        }
        // Newest first; timestamps are epoch milliseconds as text.
        Collections.sort(readings, (a, b) -> Long.compare(millis(b), millis(a)));
        adapter.notifyDataSetChanged();
        // The empty label shows only when no reading is left, for example after the last one is
        // claimed.
        tvEmpty.setVisibility(readings.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Takes the reading as the current user's weighing. */
    public void claim(WifiUnclaimData data) {
        // The profile comes from the current settings, with height truncated to an int. The
        // figures are therefore worked out for the user as now set, not as at weighing time.
        PPUserModel user = new PPUserModel.b()
                .c((int) settingManager.getHeight())
                .a(settingManager.getAge())
                .a(UserSexConverter.fromSexCode(settingManager.getSex()))
                .a();
        // The serial number gives the model name, which is passed twice to the measurement, and
        // the device type stored on the record.
        String model = DeviceSnUtils.getModelName(data.getSn());
        BodyMeasurement measurement = new BodyMeasurement(data.getWeight(), data.getImpedance(), model, user, model);
        // The reading's own id is kept when present; a reading with no id gets a random one.
        String infoId = data.getInfoId() != null ? data.getInfoId() : UUID.randomUUID().toString();
        BodyFat record = new BodyFat(measurement, millis(data), infoId, settingManager.getUid(),
                data.getHeartRate(), DeviceSnUtils.getDeviceType(data.getSn()));
        // An already stored record is neither saved nor uploaded again, but the reading is still
        // deleted and reported below.
        if (!DbManager.hasBodyFat(record)) {
            DbManager.saveBodyFat(record);
            // When logged out, the record stays only on the device.
            if (settingManager.isLoggedIn()) {
                List<BodyFat> upload = new ArrayList<>();
                upload.add(record);
                BodyFatDataHelper.uploadBodyFatList2(upload, this);
            }
        }
        DbManager.deleteWifiUnclaimData(data);
        List<String> claimKeys = new ArrayList<>();
        claimKeys.add(data.getClaimKey());
        // The local delete above does not depend on this call, so the reading leaves this list
        // whatever the server answers.
        WifiUnclaimRepo.submitClaim(2, settingManager.getUid(), claimKeys, null);
        EventBus.getDefault().post("REFRESH_CURVE_DATA");
        // RESULT_OK tells the screen that opened this one that a reading was claimed.
        setResult(Activity.RESULT_OK);
        loadReadings();
    }

    /**
     * Turns the timestamp text into epoch milliseconds. Null or non-numeric text such as "abc"
     * gives 0, which shows as the epoch start in the list and sorts last.
     */
    private static long millis(WifiUnclaimData data) {
        try {
            return Long.parseLong(data.getTimestamp());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.Holder> {

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView tvTime;
            public final TextView tvWeight;
            public final TextView tvClaim;

            public Holder(View item) {
                super(item);
                tvTime = item.findViewById(R.id.tv_claim_time);
                tvWeight = item.findViewById(R.id.tv_claim_weight);
                tvClaim = item.findViewById(R.id.tv_claim);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_data_claim, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final WifiUnclaimData data = readings.get(position);
            // A new formatter is made on every bind, in the device locale and time zone, showing
            // the time to the minute.
            holder.tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis(data))));
            holder.tvWeight.setText(BodyFatDataHelper.formatWeightWithUnit(settingManager, data.getWeight()));
            // Each bind sets a new listener holding this row's reading, so a recycled row never
            // claims an earlier reading.
            holder.tvClaim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claim(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            return readings.size();
        }
    }
}
