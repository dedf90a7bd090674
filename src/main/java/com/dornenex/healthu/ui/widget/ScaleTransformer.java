/*
 * Enlarges each ViewPager page by how close it is to the centre, from 1.12 at position 0 down to
 * 1.05 at position 1 and beyond to the right, and nudges side pages about two pixels toward the
 * centre.
 */
package com.dornenex.healthu.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 1.05F;
    public static final float MAX_SCALE = 1.12F;

    @Override
    public void transformPage(View page, float position) {
            if (position <= 1) {
                float diffPercent = 1 - Math.abs(position); //边缘系数
                // Linear interpolation between the two scales, for example position 0.5 gives
                // diffPercent 0.5 and scale 0.07 * 0.5 + 1.05 = 1.085.
                float scaleFactor = (MAX_SCALE - MIN_SCALE) * diffPercent + MIN_SCALE;
                page.setScaleX(scaleFactor);

                // 拖住两边进行移动的效果
                if (position > 0) {
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }

                page.setScaleY(scaleFactor);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
    }
}
