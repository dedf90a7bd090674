/*
 * Shows a dialog with a three-page swipe guide whose pages shift their inner views at different
 * speeds while swiping. onViewCreated fills the pager through addGuide, which adds each child page
 * to the adapter and records its root view id with its child view ids in mLayoutViewIdsMap;
 * ParallaxTransformer reads that map on every scroll frame. When a page is selected, two text
 * views are updated by index from stepText and contentText, so those lists must follow the order
 * in which pages are added. The close button dismisses the dialog, allowing state loss, and then
 * notifies dismissListener.
 */
package com.dornenex.healthu.ui.guide

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import androidx.viewpager.widget.ViewPager.PageTransformer
import com.dornenex.healthu.R
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType
import unnamed.DismissListener

/**
 *  APP指导弹窗
 */
class GuideTipsDialogFragment : AbDialogFragment(), OnPageChangeListener {

    /**
     * Called only from the close button, after dismissAllowingStateLoss, and always with true.
     */
    var dismissListener: DismissListener? = null

    /**
     * Lazy, so childFragmentManager is first read from onViewCreated, when the fragment is
     * attached.
     */
    private val mAdapter by lazy {
        FragmentAdapter(childFragmentManager)
    }

    /**
     * Indexed by page position in onPageSelected; it needs one entry per page added in
     * initViewPagerAdapter, or it throws IndexOutOfBoundsException.
     */
    private val stepText by lazy {
        arrayListOf(
            R.string.guide_step_1,
            R.string.guide_step_2,
            R.string.guide_step_3
        )
    }

    private val contentText by lazy {
        arrayListOf(
            R.string.guide_step_1_text,
            R.string.guide_step_2_text,
            R.string.guide_step_3_text
        )
    }

    /**
     * Key is a page's root view id; the value lists the view ids that the transformer shifts, in
     * order from fastest to slowest.
     */
    var mLayoutViewIdsMap: SparseArray<IntArray> = SparseArray()
    //视差因子  就是 滑动屏幕要进入下一页  左滑的距离 * 视差因子就是  上一个fragment要切到下一个fragment消失掉的速度快
    private val PARALLAX_COEFFICIENT = 1.2f


    // 跳转动画的因子  这里是0.5
    private val DISTANCE_COEFFICIENT = 0.5f

    /**
     * Serves pages in the order they were added; the count is the list size.
     */
    inner class FragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = mutableListOf<Fragment>()
        fun addItem(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }


    //ParallaxTransformer  视差
    inner class ParallaxTransformer(
        val parallaxCoefficient: Float,
        val distanceCoefficient: Float,
        val mLayoutViewIdsMap: SparseArray<IntArray>
    ) : PageTransformer {
        /**
         * Gives each listed view a translationX of page width × parallaxCoefficient × position,
         * and each later view moves distanceCoefficient times as far. Example: width 1000 and
         * position 0.5 give 600, then 300, then 150 px.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        override fun transformPage(page: View, position: Float) {
            var mX = page.width * parallaxCoefficient //因子距
            val group = page as ViewGroup
            // The map lookup only matches if this first child's id was registered as a key in
            // addGuide.
            val bgView = group.getChildAt(0)

            // Pages with no entry get an empty array, so none of their views move.
            val viewIds = mLayoutViewIdsMap[bgView.id] ?: IntArray(0)

            for (i in viewIds.indices) {
                val offView1 = page.findViewById<View>(viewIds[i])
                // Ids that are missing from this page are skipped, but mX is still scaled for the
                // next id.
                if (offView1 != null) {
                    offView1.translationX = mX * position //每张图的x轴 偏移了距离
                }
                mX *= distanceCoefficient

            }
        }

    }

    /**
     * Keeps the adapter order and the map entries in step for each page.
     */
    private fun addGuide(fragment: GuideTipsDialogChildFragment) {
        mAdapter.addItem(fragment)
        mLayoutViewIdsMap.put(fragment.getRootViewId(), fragment.getChildViewIds())
    }


    private fun initViewPagerAdapter() {
        addGuide(
            GuideTipsDialog1Fragment()
        )
        addGuide(
            GuideTipsDialog2Fragment()
        )
        addGuide(
            GuideTipsDialog3Fragment()
        )

        requireView().findViewById<ViewPager>(R.id.guide_id_parallax_container)
            .setAdapter(mAdapter)
        // A limit equal to the page count keeps every page's view alive, so none are rebuilt
        // mid-swipe.
        requireView().findViewById<ViewPager>(R.id.guide_id_parallax_container)
            .setOffscreenPageLimit(mAdapter.count)
        // true draws pages in reverse order.
        requireView().findViewById<ViewPager>(R.id.guide_id_parallax_container)
            .setPageTransformer(
                true,
                ParallaxTransformer(
                    PARALLAX_COEFFICIENT,
                    DISTANCE_COEFFICIENT,
                    mLayoutViewIdsMap
                )
            )
        requireView().findViewById<PageIndicatorView>(R.id.guide_id_pageIndicator)
            .setAnimationType(AnimationType.WORM)
        requireView().findViewById<PageIndicatorView>(R.id.guide_id_pageIndicator)
            .setViewPager(requireView().findViewById(R.id.guide_id_parallax_container))

        // onPageSelected does not fire for the initial page, only when the page changes.
        requireView().findViewById<ViewPager>(R.id.guide_id_parallax_container)
            .addOnPageChangeListener(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.guide_layout_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs requireView(), so it must run after the view exists; running it again would add
        // the pages a second time.
        initViewPagerAdapter()
        requireView().findViewById<ImageView>(R.id.guide_id_close).setOnClickListener {
            dismissAllowingStateLoss()
            dismissListener?.onDismiss(true)
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * The same position indexes both text lists.
     */
    override fun onPageSelected(position: Int) {
        requireView().findViewById<TextView>(R.id.guide_id_text_1).setText(
            stepText[position]
        )
        requireView().findViewById<TextView>(R.id.guide_id_text_2).setText(
            contentText[position]
        )
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun setOnGuideDialogOptionDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    /**
     * Wraps the lambda in BlockDismissListener and stores it as dismissListener.
     */
    fun setOnGuideDialogOptionDismissListener(block: (Boolean) -> Unit) {
        this.setOnGuideDialogOptionDismissListener(BlockDismissListener(block))
    }
}
