/*
 * Every guide page inflates the shared guide_layout_tips_page layout and sets its own picture in
 * it, so the ids from getRootViewId and getChildViewIds are valid on every page. Each subclass
 * passes its picture through a no-argument constructor, which the fragment manager needs to
 * recreate a page.
 */
package com.dornenex.healthu.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dornenex.healthu.R

/**
 * One page of the guide pager: its background view (the page's first child, whose id keys the
 * parallax offsets) and the views the parallax transformer moves, nearest first.
 */
abstract class GuideTipsDialogChildFragment(private val pictureRes: Int) : Fragment() {

    fun getRootViewId(): Int = R.id.guide_page_id_bg

    fun getChildViewIds(): IntArray = intArrayOf(R.id.guide_page_id_picture)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.guide_layout_tips_page, container, false)
        view.findViewById<ImageView>(R.id.guide_page_id_picture).setImageResource(pictureRes)
        return view
    }
}

/** Step 1: weighing on the scale. */
class GuideTipsDialog1Fragment : GuideTipsDialogChildFragment(R.drawable.round_color_1)

/** Step 2: the readings on the home tab. */
class GuideTipsDialog2Fragment : GuideTipsDialogChildFragment(R.drawable.round_color_2)

/** Step 3: the trends on the Curve tab. */
class GuideTipsDialog3Fragment : GuideTipsDialogChildFragment(R.drawable.round_color_3)
