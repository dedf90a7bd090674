/*
 * Shows a three-page welcome pager with a row of three dots and a highlight image that slides
 * along the dots as the pages scroll. initView inflates the pages, builds the dots and installs a
 * page transformer. initData hands the same page views to the pager through its adapter. initEvent
 * wires the start button, which is visible only while page index 2 is the scroll position and
 * leads to UserInfoEditActivity with first-launch extras. The highlight's offset uses distance,
 * which is measured once after the first layout pass. The transformer fades and shrinks the page
 * on the right as it is uncovered.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.Logger;
import unnamed.ScaleImageUtils;

public class HelloViewPageActivity extends BaseActivity {

    @BindView(R.id.vp_Welcome)
    public ViewPager vpWelcome;
    @BindView(R.id.ll_point)
    public LinearLayout llPoint;
    @BindView(R.id.iv_vp_garden)
    public ImageView ivVpGarden;
    @BindView(R.id.tv_vp_btn)
    public TextView tvVpBtn;

    /**
     * Smallest scale of the right-hand page, reached at transform position 1.
     */
    public static final float MIN_SCALE = 0.75f;
    /**
     * The activity owns these three page views. The adapter adds and removes the same instances,
     * so each page is inflated only once.
     */
    public ArrayList<View> viewArrayList;
    /**
     * Pixel gap between the left edges of the first two dots. It is 0 until the layout listener
     * runs, so the highlight stays put before then.
     */
    public int distance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hrlloviewpage;
    }

    @Override
    public void initData() {
        vpWelcome.setAdapter(new MyViewPageAdapter());
    }

    @Override
    public void initEvent() {
        tvVpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the hello page as shown and opens the profile editor with three
                // first-launch extras set to 1, then finishes this screen. A new UUID prefix is
                // stored only when MyApplication.taskCount is 1.
                settingManager.setHelloPageShown(true);
                Intent intent = new Intent(getApplication(), UserInfoEditActivity.class);
                intent.putExtra("UPDATE_ADD_DELETE_USER", 1);
                intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                intent.putExtra("FLAG_HEELO_PAGER_TO_USER_INFO_EDIT", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
                settingManager.setLauncher(false);
                if (MyApplication.taskCount == 1) {
                    String strPrefixId = UUID.randomUUID().toString();

                    settingManager.setAppPrefixId(strPrefixId);
                    Logger.log("HelloViewPageActivity.java->initEvent(): strPrefixId=" + strPrefixId);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Passing true reverses the drawing order so the left page is drawn above the right one.
        // That lets the shrinking right page appear underneath as the left page slides away.
        vpWelcome.setPageTransformer(true,new DepthPageTransformer());
        viewArrayList = new ArrayList<>();
        // Inflated without a parent. The pager's container supplies layout parameters when
        // instantiateItem adds each view.
        viewArrayList.add(LayoutInflater.from(this).inflate(R.layout.welcom_1, null));
        viewArrayList.add(LayoutInflater.from(this).inflate(R.layout.welcom_2, null));
        viewArrayList.add(LayoutInflater.from(this).inflate(R.layout.welcom_3, null));
        initWelComeViw();
        ScaleImageUtils.with(context).scale(tvVpBtn);
    }

    /**
     * 初始化引导页面
     */
    private void initWelComeViw() {
        // One params object is shared by all three dots. The 15-pixel right margin sets the
        // spacing that distance later measures.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 15, 0);
        ImageView label = new ImageView(this);
        // Every dot uses the same drawable. The current page is marked by the sliding ivVpGarden
        // image, not by changing dot images.
        label.setImageResource(R.drawable.vp_bg_2);
        llPoint.addView(label, params);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a dot jumps straight to its page, 0 to 2 in the order the dots were
                // added.
                vpWelcome.setCurrentItem(0);

            }
        });

        ImageView labe2 = new ImageView(this);
        labe2.setImageResource(R.drawable.vp_bg_2);
        llPoint.addView(labe2, params);
        labe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpWelcome.setCurrentItem(1);

            }
        });

        ImageView labe3 = new ImageView(this);
        labe3.setImageResource(R.drawable.vp_bg_2);
        llPoint.addView(labe3, params);
        labe3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpWelcome.setCurrentItem(2);

            }
        });

        // 布局完成后计算指示点之间的距离
        ivVpGarden.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, with dot 0 at left 0 and dot 1 at left 45, distance becomes 45.
                // This needs at least two dots already added, which the code above guarantees.
                distance = llPoint.getChildAt(1).getLeft() - llPoint.getChildAt(0).getLeft();
                // Removed after the first pass so the setLayoutParams calls in onPageScrolled,
                // which trigger new layouts, do not re-measure.
                ivVpGarden.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        vpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge and positionOffset its fraction scrolled.
                // With distance 45, position 1 and offset 0.5 give a margin of 67, and settling on
                // page 2 gives 90.
                int leftMargin = (int) (distance * (position + positionOffset));
                // RelativeLayout 父容器布局
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivVpGarden.getLayoutParams();
                params.leftMargin = leftMargin;
                ivVpGarden.setLayoutParams(params);
                // position only equals 2 once page 2 is fully the leftmost page. So the button
                // appears after settling there and hides as soon as a drag back toward page 1
                // begins.
                if (position == 2) {
                    tvVpBtn.setVisibility(View.VISIBLE);
                } else {
                    if (tvVpBtn.getVisibility()==View.VISIBLE) {
                        tvVpBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public class MyViewPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count always matches the three inflated views.
            return viewArrayList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page's key object is its view, because instantiateItem returns the view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is removed again in destroyItem, so re-adding the same instance later does
            // not fail because it still has a parent.
            container.addView(viewArrayList.get(position));
            return viewArrayList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(viewArrayList.get(position));
        }
    }

    public class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0f);
            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1f);
                // Resets the translation and scale left over from when this page sat on the right,
                // so it slides in at full size.
                view.setTranslationX(0f);
                view.setScaleX(1f);
                view.setScaleY(1f);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = (float) (MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)));
                // For example, position 0.5 gives 0.75 + 0.25 × 0.5 = 0.875, so the right page is
                // drawn at 87.5% size and 50% alpha.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0f);
            }
        }
    }

}
