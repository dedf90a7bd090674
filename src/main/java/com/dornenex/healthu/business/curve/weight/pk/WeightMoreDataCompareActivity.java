/*
 * Shows a list of body-composition measurements to compare, grouped by calendar day, and can save
 * a snapshot of that list as a JPEG. initView builds the RecyclerView and its adapter, and
 * initData then fills the adapter, so initData relies on mAdapter already existing. The
 * measurements come from PkListDataActivity.pkItemEventList, copied into pkItemEvents. Tapping the
 * share icon checks storage permission, captures the list once into a bitmap, and saves it under a
 * timestamped file name.
 */
package com.dornenex.healthu.business.curve.weight.pk;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.PkItemEvent;
import com.dornenex.healthu.entity.PkItemEventHeaderVo;
import com.dornenex.healthu.entity.PkItemEventVo;
import com.dornenex.healthu.ui.activity.PkListDataActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.BodyFatDataHelper;
import unnamed.ComparePresenter;
import unnamed.ImageSaver;
import unnamed.Logger;
import unnamed.ToastUtil;

public class WeightMoreDataCompareActivity extends BaseMvpActivity {
    @BindView(R.id.iv_Left)
    public ImageView mLeft;
    @BindView(R.id.iv_title_share)
    public ImageView mRight;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    public WeightMoreDataCompareAdapter mAdapter;
    @BindView(R.id.boundary_record_id_content)
    public RecyclerView recyclerView;
    /**
     * Local copy of the shared comparison list; onDestroy clears only this copy and leaves the
     * source list as it is.
     */
    public ArrayList<PkItemEvent> pkItemEvents;
    public final int RESULT_CODE_OF_REQUEST_PERMISSION = 5009;
    public final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public boolean isCreatedImage = false;
    public Bitmap bitmap = null;

    @Override
    public int getLayoutId() {
        return R.layout.weight_compare_more_data_layout;
    }

    @Override
    public void initData() {
        boolean showHeartRate;
        // Day key for grouping: the date plus the weekday name in the device locale, so two
        // measurements on the same date share a key whatever their time of day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.getDefault());
        this.pkItemEvents = new ArrayList<>();
        this.pkItemEvents.addAll(PkListDataActivity.pkItemEventList);
        boolean hasHeartRate = false;
        // LinkedHashMap keeps days in the order their first measurement appears. For example,
        // measurements on Mon, Tue, Mon give keys Mon then Tue, and both Mon entries sit under the
        // first header.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (!this.pkItemEvents.isEmpty()) {
            for (PkItemEvent pkItemEvent : this.pkItemEvents) {
                BodyFat bodyFat = pkItemEvent.getBodyFat();
                if (bodyFat != null) {
                    String format = simpleDateFormat.format(Long.valueOf(bodyFat.getTimeStamp()));
                    PkItemEventVo pkItemEventVo = new PkItemEventVo(bodyFat);
                    if (linkedHashMap.containsKey(format)) {
                        ((List) linkedHashMap.get(format)).add(pkItemEventVo);
                    } else {
                        ArrayList dayItems = new ArrayList();
                        dayItems.add(pkItemEventVo);
                        linkedHashMap.put(format, dayItems);
                    }
                    // Becomes true as soon as any measurement has a heart rate above zero and
                    // never resets within the loop.
                    if (!hasHeartRate && bodyFat.getHeartRate() > 0) {
                        hasHeartRate = true;
                    }
                }
            }
        }
        // Each day gets a header row followed by that day's measurements
        ArrayList items = new ArrayList();
        // Flattened result for the example above: header Mon, Mon item 1, Mon item 2, header Tue,
        // Tue item.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            items.add(new PkItemEventHeaderVo((String) entry.getKey()));
            items.addAll((Collection) entry.getValue());
        }
        // The heart-rate column is shown if any measurement has a heart rate, or if a secondary
        // scale device is present even when no heart rate was recorded.
        if (!hasHeartRate && !BodyFatDataHelper.hasSecondaryScaleDevice()) {
            showHeartRate = false;
        } else {
            showHeartRate = true;
        }
        this.mAdapter.setNewData(items, showHeartRate);
    }

    @Override
    public void initEvent() {
        this.mLeft.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.mAdapter = new WeightMoreDataCompareAdapter();
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dimens_10dp);
        this.recyclerView.setAdapter(this.mAdapter);
        // Registers the adapter so it can drop a row's scroll view from its sync map when the row
        // leaves the window.
        this.recyclerView.addOnChildAttachStateChangeListener(this.mAdapter);
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, int i, RecyclerView recyclerView) {
                // Adds a top gap of the dimens_10dp size above every row, headers included.
                rect.set(0, dimensionPixelOffset, 0, 0);
            }
        });
        this.mLeft.setVisibility(View.VISIBLE);
        this.mTitle.setText(R.string.Data_comparison);
        this.mRight.setImageResource(R.mipmap.pk_download_n);
        this.mRight.setVisibility(View.VISIBLE);
    }

    @Override
    public ComparePresenter creatPresenter() {
        return new ComparePresenter();
    }

    @Override
    public void onDestroy() {
        this.pkItemEvents.clear();
        super.onDestroy();
    }

    /**
     * Returns true only if write permission is already granted (0 is
     * PackageManager.PERMISSION_GRANTED). Otherwise it starts the request for both storage
     * permissions and returns false, so the current click saves nothing.
     */
    private boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(this, this.PERMISSIONS, 5009);
        return false;
    }

    private void save2Ambulance() {
        if (!checkPermissions()) {
            Logger.log("###save2Ambulance()->checkPermissions() return false");
            return;
        }
        // The list snapshot is taken only once and reused on later saves
        if (!this.isCreatedImage) {
            // The flag is set before the capture, so if captureRecyclerView returns null, no later
            // click retries it.
            this.isCreatedImage = true;
            this.bitmap = ImageSaver.captureRecyclerView(this.recyclerView);
        }
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            // Locale.US keeps the 14-digit name (year, month, day, hour, minute, second run
            // together) in ASCII digits whatever the device locale.
            String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(System.currentTimeMillis()));
            String savedPath = ImageSaver.saveBitmap2(this.context, this.bitmap, format + ".jpg");
            // A toast appears only for a non-empty saved path; a null or empty result shows
            // nothing.
            if (savedPath != null && !savedPath.isEmpty()) {
                ToastUtil.showToast(this.context, this.context.getResources().getString(R.string.soofacye_share_save_success, savedPath));
            }
        }
    }

    @OnClick(R.id.iv_title_share)
    public void onRightClick(View view) {
        save2Ambulance();
        // The click is reported after the save attempt, whether or not anything was saved.
        clickEventCallBack("ST29");
    }
}
