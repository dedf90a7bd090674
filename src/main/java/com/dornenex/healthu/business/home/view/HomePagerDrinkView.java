/*
 * Shows the home-page water card: a grid of cups, a slider and ml labels, where each cup counts
 * 250 ml against a fixed 2000 ml. The cup count comes from three sources: the end of a slider
 * drag, a tap on a cup, or setTitleAndContent reading today's stored DrinkEntity. Each source
 * rebuilds a 0/1 list that DrinkAdapter draws. Slider drags and taps also save today's count
 * through DrinkDao, report it to the listener, and fire onDrinkNumReached when the count crosses
 * from under eight to eight or more.
 */
package com.dornenex.healthu.business.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornenex.healthu.R;
import com.dornenex.healthu.business.home.HomeDrinkSuggestActivity;
import com.dornenex.healthu.entity.DrinkEntity;
import com.dornenex.healthu.ui.activity.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.DateUtils;
import unnamed.DrinkDao;
import unnamed.PrefsManager;

public class HomePagerDrinkView extends LinearLayout {
	public RecyclerView drinkRecycler;
	public TextView contentText;
	public TextView drankValueText;
	public TextView maxValueText;
	public TextView titleText;
	public DrinkAdapter drinkAdapter;
	public List<Integer> drinkList;
	/**
	 * refreshDrinks sets this to count minus one, so it is -1 when no cup is filled.
	 */
	public int cupNum;//最后一杯的下标
	/**
	 * Snapshot of the cup list taken just before a tap rebuilds it.
	 */
	public List<Integer> prevDrinkList;
	/**
	 * Number of cup cells in the list, either 8 or 16.
	 */
	public int slotCount = 8;
	public OnDrinkNumChangeListener drinkNumListener;
	public SeekBarLayoutImpl progressBar;
	
	public HomePagerDrinkView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public HomePagerDrinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs, defStyleAttr);
	}
	
	public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_home_rcv_item_drink, this);
		titleText = view.findViewById(R.id.home_item_drink_id_title);
		contentText = view.findViewById(R.id.home_item_drink_id_content);
		drankValueText = view.findViewById(R.id.home_item_drink_id_drank_value);
		maxValueText = view.findViewById(R.id.home_item_drink_id_max_value);
		drinkRecycler = view.findViewById(R.id.home_item_drink_id_drinkRecycleView);
		ImageView helper = view.findViewById(R.id.home_item_drink_id_helper);
		progressBar = view.findViewById(R.id.home_drink_id_progress_bar);
		progressBar.setOnSeekBarProgressListener(new SeekBarLayoutImpl.OnSeekBarProgressListener() {
			@Override
			public void onProgressChanged(float progress) {
			
			}
			
			@Override
			public void onProgressFinished(float progress) {
				if (progress >= 0) {
					// Converts the slider fraction into eighths and truncates. For example, 0.3
					// gives 0.3 / 0.125 = 2.4, so v = 2; the bar then snaps to 0.25 and two cups
					// are filled.
					float w = 1f / 8;
					int v = (int) (progress / w);
					if (v - (progress / w) > 0.005f) {
						v += 1;
					}
					// Captured before refreshDrinks overwrites cupNum, so the reached check sees
					// the old value.
					int prevCupNum = cupNum;
					progressBar.setProgress(v * w);
					refreshDrinks(v);
					saveDrink(v);
					if (drinkNumListener != null) {
						drinkNumListener.onDrinkNumChanged(v);
						// Fires only on crossing the goal. For example, with prevCupNum 5 (six
						// cups) and v = 8, it fires; if the count was already eight, it does not.
						if (prevCupNum < 7 && v >= 8) {
							drinkNumListener.onDrinkNumReached();
						}
					}
				}
			}
		});
		
		initAdapter();
		// Starts with eight empty cells until setTitleAndContent loads today's record.
		refreshDrinks(0);
		helper.setOnClickListener(this::onHelperClick);
	}
	
	public void onHelperClick(View view) {
		if (view.getId() == R.id.home_item_drink_id_helper) {
			ActivityNavigator.startActivity(getContext(), HomeDrinkSuggestActivity.class, false);
		}
	}
	
	public final void saveDrink(int cupNum) {
		DrinkEntity mDrink = new DrinkEntity();
		mDrink.setCupNum(cupNum);
		// The record is keyed by the user id and today's "yyyy-MM-dd" date; setTitleAndContent
		// reads back the same pair.
		mDrink.setDrinkTime(DateUtils.formatNow("yyyy-MM-dd"));
		mDrink.setUpdateTime(System.currentTimeMillis());
		mDrink.setUserId(PrefsManager.getInstance().getUid());
		mDrink.setFlag(0);
		DrinkDao.getInstance().save(mDrink);
	}
	
	public final void initAdapter() {
		drinkAdapter = new DrinkAdapter(getContext(), new ArrayList<>());
		// The grid is created here with slotCount columns while slotCount is 8, so a 16-item list
		// wraps into two rows.
		drinkRecycler.setLayoutManager(new WrapContentGridLayoutManager(getContext(), slotCount, RecyclerView.VERTICAL, false));
		drinkRecycler.setAdapter(drinkAdapter);
		prevDrinkList = new ArrayList<>();
		drinkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				List<Integer> tempList = baseQuickAdapter.getData();
				prevDrinkList.clear();
				prevDrinkList.addAll(tempList);
				tempList.clear();
				// Tapping index 7 gives 16 cells if the eighth cell was empty and 8 if it was
				// filled. Any other index gives 8 cells below index 7 and 16 from index 8 upward.
				if (i == 7) {
					slotCount = prevDrinkList.get(7) == 0 ? 16 : 8;
				} else {
					slotCount = i + 1 < 8 ? 8 : 16;
				}
				int num = 0;
				for (int j = 0; j < slotCount; j++) {
					Integer drunk = 0;
					// When the old list covers every new cell, cells before the tap are filled and
					// cells after it are emptied. The tapped cell fills (num = i+1) unless it was
					// the last filled cup, in which case it empties (num = i). For example, with 3
					// cups (cupNum 2), tapping index 2 leaves 2 cups.
					if (tempList != null && prevDrinkList.size() >= slotCount) {//是否需要组装数据
						Integer drink = prevDrinkList.get(j);
						if (j < i) {
							drunk = 1;
							
						} else if (j == i) {
							if (cupNum != i) {
								drunk = 1;
								num = i + 1;
							} else {
								if (drink != 0) {
									drunk = 0;
									num = i;
								} else {
									num = i + 1;
									drunk = 1;
								}
							}
						} else {
							drunk = 0;
						}
					} else {//直接根据点击的数据
						if (j < i) {
							drunk = 1;
							
						} else if (j == i) {
							if (drunk == 0) {//当前还是未喝
								num = i + 1;
								drunk = 1;
							} else {
								num = i;
								drunk = 0;
							}
						} else {
							drunk = 0;
						}
						
					}
					drinkList.add(drunk);
				}
				drinkAdapter.setNewData(drinkList);
				
				if (drinkNumListener != null) {
					drinkNumListener.onDrinkNumChanged(num);
				}
				// Runs before cupNum is overwritten below, so the check compares against the
				// previous last-cup index.
				if (cupNum < 7 && num >= 8) {
					if (drinkNumListener != null) {
						drinkNumListener.onDrinkNumReached();
					}
				}
				saveDrink(num);
				maxValueText.setText(String.format(Locale.US, "%dml", 250 * 8));
				drankValueText.setText(String.format(Locale.US, "%dml", 250 * num));
				drankValueText.setVisibility(num <= 0 ? INVISIBLE : VISIBLE);
				cupNum = i;
				// Moves the slider to match the tap. For example, num 3 gives 0.375; counts above
				// eight clamp to 1 in setProgress.
				progressBar.setProgress(num * (1f / 8));
			}
		});
	}
	
	/**
	 * Text is only replaced when non-empty. The cup count is always reloaded from today's stored
	 * record, or set to 0 when none exists.
	 */
	public void setTitleAndContent(String title, String content) {
		if (!TextUtils.isEmpty(title) && titleText != null) {
			titleText.setText(title);
		}
		if (!TextUtils.isEmpty(content) && contentText != null) {
			contentText.setText(content);
		}
		DrinkEntity drinkEntity = DrinkDao.getInstance().findDrink(PrefsManager.getInstance().getUid(), DateUtils.formatNow("yyyy-MM-dd"));
		refreshDrinks(drinkEntity != null ? drinkEntity.getCupNum() : 0);
	}
	
	/**
	 * Builds i filled cells followed by empty ones. For example, i = 10 gives 16 cells with 10
	 * filled, cupNum 9 and a "2500ml" label, while i = 3 gives 8 cells and "750ml". The drank
	 * label is hidden at zero.
	 */
	public void refreshDrinks(int i) {
		drinkList = new ArrayList<>();
		slotCount = i >= 8 ? 16 : 8;
		for (int j = 0; j < slotCount; j++) {
			if (j < i) {
				drinkList.add(1);
			} else {
				drinkList.add(0);
			}
		}
		cupNum = i - 1;
		if (drankValueText != null) {
			maxValueText.setText(String.format(Locale.US, "%dml", 250 * 8));
			drankValueText.setVisibility(i <= 0 ? INVISIBLE : VISIBLE);
			drankValueText.setText(String.format(Locale.US, "%dml", 250 * i));
		}
		
		if (drinkAdapter != null) {
			drinkAdapter.setNewData(drinkList);
		}
	}
	
	
	public void setOnDrinkNumChangeListener(OnDrinkNumChangeListener listener) {
		this.drinkNumListener = listener;
	}
	
	/**
	 * onDrinkNumChanged receives the new cup count; onDrinkNumReached signals that the eight-cup
	 * goal was crossed.
	 */
	public interface OnDrinkNumChangeListener {
		void onDrinkNumReached();
		
		void onDrinkNumChanged(int num);
	}
}
