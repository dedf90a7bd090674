/*
 * Hosts three child fragments (the weight, boundary and drink curves) in a ViewPager that a
 * RadioGroup drives, and keeps the two in step through the shared index field. Checking a radio
 * button moves the pager, and a page change checks the matching button. Each side updates index
 * before acting, so the other side's callback sees an equal index and does not react again. index
 * also decides where the title-bar button leads and whether it is shown, and each change is
 * reported to the OnPagerSelectListener.
 */
package com.dornenex.healthu.business.curve;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.mvp.BaseMvpFragment;
import com.dornenex.healthu.boundary.record.BoundaryRecordActivity;
import com.dornenex.healthu.business.curve.boundary.CurveBoundaryFragment;
import com.dornenex.healthu.business.curve.drink.CurveDrinkFragment;
import com.dornenex.healthu.business.curve.weight.WeightCurveFragment;
import com.dornenex.healthu.ui.activity.history.HistoryActivity;
import com.dornenex.healthu.view.viewpager.NoScrollViewPager;
import com.dornenex.healthu.view.viewpager.ViewPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter;

public class CurveFragment extends BaseMvpFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.curve_id_radiou_group)
    public RadioGroup mRadioGroup;
    @BindView(R.id.curve_id_viewpager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_title_share)
    public ImageView ivTitleShare;

    /**
     * Current page, shared by the radio group, the pager and getIntentClass. It starts at 0.
     */
    public int index;
    public List<Fragment> fragments;
    public static final String PERIOD_TYPE = "PERIOD_TYPE";
    public static final String STYLE_TYPE = "STYLE_TYPE";

    public static final int REQUESTCODE_CURVEACTIVITY = 1001;

    public OnPagerSelectListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.curve_layout;
    }

    @Override
    public BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
    }

    /**
     * Runs from onResume, so the texts are set again each time the fragment resumes. The modulo
     * keeps the lookup in range if the group has more than three buttons.
     */
    private void initLanguage() {
        tvTitle.setText(R.string.curve_);
        int count = mRadioGroup.getChildCount();
        int[] radioNames = new int[]{R.string.weight,R.string.curve_string_boundary,R.string.curve_string_drink};
        for(int i = 0;i<count;i++)
        {
            ((RadioButton)mRadioGroup.getChildAt(i)).setText(radioNames[i%radioNames.length]);
        }
    }

    @Override
    public void initView() {
        ivTitleShare.setImageResource(R.mipmap.curve_navright_history);
        mRadioGroup.setOnCheckedChangeListener(this);
        fragments = new ArrayList<>();
        WeightCurveFragment weightCurveFragment = new WeightCurveFragment();
        CurveBoundaryFragment curveBoundaryFragment = new CurveBoundaryFragment();
        CurveDrinkFragment curveDrinkFragment = new CurveDrinkFragment();

        fragments.add(weightCurveFragment);
        fragments.add(curveBoundaryFragment);
        fragments.add(curveDrinkFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new MyPagerChangeListener(this));
        // Opens on the current index without animation.
        mViewPager.setCurrentItem(index, false);

    }

    @OnClick({R.id.iv_title_share})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_title_share:
                // Pages 0 and 1 open their history screens. On page 2 there is no target and the
                // click does nothing; the button is also hidden there.
                Class cls = getIntentClass();
                if (null != cls) {
                    Intent intent = new Intent(view.getContext(), cls);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    clickEventCallBack("ST31");
                }
                break;
        }
    }

    public void invalidateMenu() {
        if (listener != null)
            listener.onPagerSelect(index);
    }

    /**
     * Maps index to an activity: 0 to HistoryActivity, 1 to BoundaryRecordActivity, and any other
     * value to null.
     */
    public Class getIntentClass() {
        Class<?> cls = null;
        switch (index) {
            case 0:
                cls = HistoryActivity.class;
                break;
            case 1:
                cls = BoundaryRecordActivity.class;
                break;
        }
        return cls;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioBtn;
        radioBtn = group.findViewById(checkedId);
        if (radioBtn != null) {
            if (radioBtn.isChecked()) {
                RadioButton button = group.findViewById(checkedId);
                int i = group.indexOfChild(button);

                // This comparison prevents a loop: when onPageSelected calls check(), index
                // already equals i and this callback does nothing further.
                if (index != i) {
                    index = i;
                    if (mViewPager != null) {
                        // setCurrentItem fires onPageSelected for the new page, which updates the
                        // visibility of the share button.
                        mViewPager.setCurrentItem(index, false);
                    }
                    invalidateMenu();
                }

            }
        }

    }

    public static class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * A weak reference, so the pager that holds this listener does not keep a destroyed
         * fragment alive; callbacks that come after collection are ignored.
         */
        public WeakReference<CurveFragment> weakReference;

        public MyPagerChangeListener(CurveFragment fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int index) {
            CurveFragment curveFragment = weakReference.get();
            if (curveFragment != null) {
                if (curveFragment.index != index) {
                    curveFragment.index = index;
                    if (curveFragment.mRadioGroup != null) {
                        View radioButton = curveFragment.mRadioGroup.getChildAt(index);
                        // Checking the button re-enters onCheckedChanged, which finds index
                        // already set and stops.
                        curveFragment.mRadioGroup.check(radioButton.getId());
                    }
                    curveFragment.invalidateMenu();
                }
                if (curveFragment.ivTitleShare != null) {
                    // The title button is hidden on page 2 because getIntentClass has no screen
                    // for that page.
                    if (index == 2) {
                        curveFragment.ivTitleShare.setVisibility(View.GONE);
                    } else {
                        curveFragment.ivTitleShare.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public void setOnPagerChangeListener(OnPagerSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPagerSelectListener {
        void onPagerSelect(int index);
    }

    @Override
    public void onResume() {
        super.onResume();
        initLanguage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not resume its children, so the onResume of the visible
        // page is invoked directly here.
        if (!hidden && fragments != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                fragment.onResume();
            }
        }
    }

}
