/*
 * Lists the user's stored body-fat records page by page and lets the user pick records to compare.
 * Records come from DbManager in pages of ten: pull-to-refresh reloads from the start and
 * load-more appends the next page. Selections arrive as PkItemEvent messages on the EventBus. Each
 * selected record adds a date/time card to a horizontal strip, and a deselect event or the card's
 * delete icon removes it again. The selections live in a static list that static isSelectedPkItem
 * reads and onDestroy clears. After each change a Handler scrolls the strip to its end, and the
 * compare button opens a pair or multi-item comparison depending on how many records are selected.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.business.curve.weight.pk.WeightMoreDataCompareActivity;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.PkItemEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PkListAdapter;
import unnamed.DateFormatter;
import unnamed.DbManager;
import unnamed.ActivityNavigator;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import unnamed.LocaleHelper;
import unnamed.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThemeManager;

public class PkListDataActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Message code that PkHandler answers by scrolling the selection strip fully right; it is the
     * only code onDestroy removes from the queue.
     */
    public static final int WHAT_SCOLL_VIEW_MOVE_RIGHT = 1;//horizontal scroll view will move to right

    /**
     * Created in initView and set to null in onDestroy; the delayed work in moveScrollVIewToRight
     * checks it for null so nothing is sent after destruction.
     */
    public PkHandler handler;

    @BindView(R.id.iv_Left)
    public ImageView iv_Left;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.lyCompareData)
    public LinearLayout lyCompareData;

    @BindView(R.id.weight_history_compare_item_scroll)
    public HorizontalScrollView mHScollView; //selected item scroll view

    @BindView(R.id.tvStartCompare)
    public TextView tvStartCompare;

    @BindView(R.id.weight_history_compare_item_id_select_num)
    public TextView mSelectNum;//number of items selected

    @BindView(R.id.lyBottom)
    public RelativeLayout lyBottom;

    @BindView(R.id.refreshHistoricData)
    public SmartRefreshLayout refreshHistoricData;

    @BindView(R.id.listView)
    public ListView listView;

    @BindView(R.id.tvNotData)
    public TextView tvNotData; //rendered when list is empty

    /**
     * Rows behind customAdapter; initData and onRefresh replace this list and onLoadMore appends
     * to it.
     */
    public List<BodyFat> bodyFats;//list of bodyfat data
    public PkListAdapter customAdapter;
    /**
     * Zero-based index of the last page loaded; the query offset is offSet * pageNow, so page 2
     * starts at record 20.
     */
    public int pageNow = 0;//page number
    public final int offSet = 10;//record number per page
    public static final int MAX_SELECT_NUM = 9;// maximum number of items can be selected
    /**
     * Static, so it can be read through isSelectedPkItem without an instance; each entry holds a
     * record and its card in lyCompareData, and both are added and removed together.
     */
    public static ArrayList<PkItemEvent> pkItemEventList = new ArrayList<>(); //selected items

    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_data;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

        // pageNow is still 0 here, so the first load starts at offset 0.
        bodyFats = DbManager.queryBodyFatFrom(settingManager.getUid(), offSet * pageNow);
        if (bodyFats != null) {
            // Drops records without a positive weight in place; i-- steps back so the element
            // shifted into slot i is checked too, e.g. weights [0, 0, 60] lose both zeros and keep
            // 60.
            for (int i = 0; i < bodyFats.size(); i++) {
                if (bodyFats.get(i).getWeightKg() <= 0D) {
                    bodyFats.remove(i--);
                }
            }
        }

        if (bodyFats == null || bodyFats.size() <= 0) {
            // Without a bound view the method returns here, skipping the theme and compare-button
            // setup below.
            if (tvNotData == null) return;
            tvNotData.setVisibility(View.VISIBLE);
            refreshHistoricData.setVisibility(View.GONE);
        } else {
            // Reuses an existing adapter, so a repeat call only swaps its data.
            if (customAdapter == null) {
                customAdapter = new PkListAdapter(this, bodyFats);
                listView.setAdapter(customAdapter);
            } else {
                customAdapter.setData(bodyFats);
            }
        }

        ThemeManager.getInstance(context).applyThemeColor(tvStartCompare);
        //two items open the pair comparison, three up to MAX_SELECT_NUM open the multi-item comparison
        tvStartCompare.setOnClickListener(v -> {
            if (pkItemEventList.size() == 2) {
                Intent intent = new Intent(PkListDataActivity.this, PkActivity.class);
                startActivity(intent);
            } else if (pkItemEventList.size() > 2 && pkItemEventList.size() <= MAX_SELECT_NUM){
                Intent intent = new Intent(PkListDataActivity.this, WeightMoreDataCompareActivity.class);
                startActivity(intent);
            }

            // Reported on every click, even when no screen opens, e.g. with a single selection.
            clickEventCallBack("ST27");

        });
    }

    @Override
    public void initView() {
        // EventBus throws when the same subscriber registers twice, so this check makes a repeated
        // initView harmless.
        if (!EventBus.getDefault().isRegistered(this)){ //event bus register
            EventBus.getDefault().register(this);
        }

        // Must exist before any selection change or load-more, since both post through it.
        handler = new PkHandler(this);

        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.Data_comparison));
        LocaleHelper.applyCurrentLocale(context);



        // Header and footer drive pull-to-refresh and load-more, which call back onRefresh and
        // onLoadMore on this activity.
        refreshHistoricData.setRefreshHeader(new ClassicsHeader(this));
        refreshHistoricData.setRefreshFooter(new ClassicsFooter(this));
        refreshHistoricData.setEnableRefresh(true);
        refreshHistoricData.setEnableLoadMore(true);
        refreshHistoricData.setOnRefreshListener(this);
        refreshHistoricData.setOnLoadMoreListener(this);
    }

    /**
     * click back arrow
     */
    @OnClick({R.id.iv_Left})
    public void onViewClicked(View view) {
        // Only the back arrow is routed here by the @OnClick ids.
        switch (view.getId()) {
            case R.id.iv_Left:
                ActivityNavigator.finishWithTransition(this);
                break;
        }
    }


    /**
     * Inner class that reaches the activity only through the weak reference and ignores messages
     * once the activity is finishing or destroyed.
     */
    public class PkHandler extends Handler {
        //weak reference to the activity
        public WeakReference<PkListDataActivity> activityRef;

        public PkHandler(PkListDataActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PkListDataActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;

            switch (msg.what) {
                case WHAT_SCOLL_VIEW_MOVE_RIGHT://move view to right
                    if (activity.mHScollView != null) {
                        // Scrolls to the last card so the newest selection is in view.
                        activity.mHScollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                    break;
                default://ignore other message
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further PkItemEvents from touching views being torn down;
        // clearing the static list keeps selections from carrying into the next instance.
        EventBus.getDefault().unregister(this);
        pkItemEventList.clear();
        if (handler != null){
            // Removes only queued scroll messages; a runnable already posted by
            // moveScrollVIewToRight still runs, but it finds handler null and sends nothing.
            handler.removeMessages(WHAT_SCOLL_VIEW_MOVE_RIGHT);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * delete item selected
     *
     * @param date date key of the item to remove
     */
    private void deleteContentByDate(final String date) {
        // Matches on the record timestamp formatted by formatDateTime, the same formatting onEvent
        // applies to the deselected record; only the first match is removed. A null date removes
        // nothing but still refreshes the bar.
        if (date != null) {
            for (int i = 0; i < pkItemEventList.size(); ++i) {
                if (date.equals(DateFormatter.formatDateTime(pkItemEventList.get(i).getBodyFat().getTimeStamp(),context))) {
                    lyCompareData.removeView(pkItemEventList.get(i).getView());
                    pkItemEventList.remove(i);
                    break;
                }
            }
        }

        updateCompareBtn();
    }

    /**
     * change visibility of button, selected item, etc.
     */
    private void updateCompareBtn() {
        if (lyBottom != null) {

            // The bottom bar with the compare button shows from two cards upward; the strip itself
            // shows from one card.
            lyBottom.setVisibility(lyCompareData.getChildCount() > 1 ? View.VISIBLE : View.GONE);

            mHScollView.setVisibility(lyCompareData.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            mSelectNum.setText(String.valueOf(lyCompareData.getChildCount()));

            //reset width of selected items
            int childViewWidth;
            int leftAndRightMarginPx;
            leftAndRightMarginPx = DensityUtils.dpToPx(this, 10);
            // With a 1000 px strip, up to two cards get 1000/2 = 500 px and three or more get
            // (int)(1000/2.5) = 400 px, so a partial third card shows there is more to scroll; the
            // margins come off that, e.g. 400 - 2*30 = 340 px if 10 dp is 30 px.
            if (lyCompareData.getChildCount() <= 2) {//show two items when number <=2
                childViewWidth = mHScollView.getWidth() / 2;
            } else {//only can show 2.5 items when larger than 2
                childViewWidth = (int) (mHScollView.getWidth() / 2.5);
            }

            for (int i = 0; i < lyCompareData.getChildCount(); ++i) {
                View childView = lyCompareData.getChildAt(i);
                if (childView != null) {
                    // Every child gets fresh params because the width depends on the current
                    // count.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childViewWidth - 2 * leftAndRightMarginPx,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMarginStart(leftAndRightMarginPx);
                    params.setMarginEnd(leftAndRightMarginPx);
                    childView.setLayoutParams(params);
                    childView.requestLayout();
                }
            }
        }

        // Runs even when lyBottom is null.
        moveScrollVIewToRight();
    }

    private void moveScrollVIewToRight() {
        if (handler != null) {
            // The 300 ms delay lets the layout requested above run first, so the scroll uses the
            // new card widths.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (handler != null){
                        handler.sendEmptyMessage(WHAT_SCOLL_VIEW_MOVE_RIGHT);
                    }
                }
            }, 300);
        }
    }

    /**
     * delete item selected by clicking its delete icon
     *
     * @param view the selected item view
     */
    private void deleteContentByView(final View view) {
        if (view != null) {
            for (int i = 0; i < pkItemEventList.size(); ++i) {
                // Compares by reference against the card stored when the item was added.
                if (view == pkItemEventList.get(i).getView()) {
                    lyCompareData.removeView(view);
                    pkItemEventList.remove(i);
                    // Refreshes the list rows after the selection shrinks.
                    customAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        updateCompareBtn();
    }

    /**
     * check if item selected
     *
     * @param infoId id of the record
     * @return true when the record is already selected
     */
    public static boolean isSelectedPkItem(final String infoId) {
        // A null or empty id never counts as selected; otherwise the method scans every entry and
        // compares record ids.
        if (!TextUtils.isEmpty(infoId)) {
            if (pkItemEventList != null && !pkItemEventList.isEmpty()) {//item exists in list
                for (int i = 0; i < pkItemEventList.size(); ++i) {
                    if (pkItemEventList.get(i).getBodyFat().getInfoId().equals(infoId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * add new item selected when select
     *
     * @param pkItemEvent the selection event
     */
    private void addSelectedItem(final PkItemEvent pkItemEvent) {
        if (pkItemEvent == null) {
            Logger.log("###addSelectedItem(): pkItemEvent == null");
            return;
        }

        // Each selection gets a new card inflated without a parent and attached to lyCompareData
        // below.
        final View view = View.inflate(context, R.layout.item_pk_selected, null);
        if (view != null && lyCompareData != null) {


            TextView dateView = view.findViewById(R.id.weight_compare_item_id_date); //show date
            TextView timeView = view.findViewById(R.id.weight_compare_item_id_time); //time

            String dateText = DateFormatter.formatDate(pkItemEvent.getBodyFat().getTimeStamp(), context);
            String timeText = DateFormatter.formatTime(pkItemEvent.getBodyFat().getTimeStamp(), context);
            // The time text is set only when the date text is non-empty.
            if (dateView != null && !TextUtils.isEmpty(dateText)) {
                dateView.setText(dateText);
                timeView.setText(timeText);
            }

            //delete selected item when its delete icon is clicked
            ImageView delImageView = view.findViewById(R.id.weight_compare_item_id_delete);
            if (delImageView != null) {
                // The lambda captures this card, so deleteContentByView can find its entry by
                // identity.
                delImageView.setOnClickListener(v -> {
                    Logger.log("###addSelectedItem()->onClick():");
                    deleteContentByView(view);
                });
            }

            // The view and the list entry are added together, which keeps lyCompareData's children
            // and pkItemEventList in step.
            lyCompareData.addView(view);
            pkItemEvent.setView(view);
            pkItemEvent.setBodyFat(pkItemEvent.getBodyFat());
            pkItemEventList.add(pkItemEvent);
        }
        // Runs even when inflation failed or lyCompareData is unbound.
        updateCompareBtn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkItemEvent pkItemEvent) {
        if (pkItemEvent == null) return;

        Logger.log("###onEvent() pkItemEvent=" + pkItemEvent.toString());
        String eventType = pkItemEvent.getEventType();
        if (TextUtils.isEmpty(eventType)) return;

        // getBodyFat() is read for every event type, before the type is checked.
        final String infoId = pkItemEvent.getBodyFat().getInfoId();
        //add items when selected
        if (eventType.equals("EVENT_STRING_OF_PK_ITEM_SELECTED")) {
            // Ignores a selection without an id, one made once MAX_SELECT_NUM (9) cards exist, or
            // one already selected, so duplicates never reach the strip.
            if (infoId == null || pkItemEventList.size() >= MAX_SELECT_NUM
                    || isSelectedPkItem(infoId)) return;

            addSelectedItem(pkItemEvent);
        } else if (eventType.equals("EVENT_STRING_OF_PK_ITEM_DESELECTED")) {
            //delete items selected
            deleteContentByDate(DateFormatter.formatDateTime(pkItemEvent.getBodyFat().getTimeStamp(),context));
        }
    }

    /**
     * load the next page
     */
    @Override
    public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
        // Advances before querying, so the first load-more after a fresh start asks for offset 10.
        pageNow++;
        final List<BodyFat> moreBodyFats = DbManager.queryBodyFatPage(settingManager.getUid(), offSet * pageNow);
        // An empty page marks the end, so the footer stops offering load-more until onRefresh
        // resets it.
        if (moreBodyFats == null || moreBodyFats.isEmpty()) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMore();
            return;
        }

        if (handler != null){
            // New rows are appended 200 ms later on the handler, and finishLoadMore is called only
            // at that point.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bodyFats.addAll(moreBodyFats);
                    customAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                }
            }, 200);
        }
    }

    /**
     * pull to refresh: reload the first page
     */
    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // Clears any end-of-data state left by onLoadMore.
        refreshLayout.setNoMoreData(false);
        pageNow = 0;
        // Empties and notifies the old adapter so it shows no stale rows during the reload.
        if (bodyFats != null) {
            bodyFats.clear();
            customAdapter.notifyDataSetChanged();
        }

        bodyFats = DbManager.queryBodyFatPage(settingManager.getUid(), offSet * pageNow);
        if (bodyFats == null || bodyFats.isEmpty()) {
            tvNotData.setVisibility(View.VISIBLE);
            refreshHistoricData.setVisibility(View.GONE);
        } else {
            tvNotData.setVisibility(View.GONE);
            refreshHistoricData.setVisibility(View.VISIBLE);
            // A new adapter is built because bodyFats now refers to a different list object than
            // the old adapter holds.
            customAdapter = new PkListAdapter(this, bodyFats);
            listView.setAdapter(customAdapter);
            customAdapter.notifyDataSetChanged();
        }

        refreshLayout.finishRefresh();
    }

}
