/*
 * Extends the RulerView library's ruler unchanged, exposing only the one- and two-argument
 * constructors that code and layout inflation use.
 */
package com.dornenex.healthu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zkk.view.rulerview.RulerView;

/**
 * Age ruler of the profile editor: the RulerView library's ruler, reporting to its
 * RulerView.OnValueChangeListener.
 */
public class RulerViewAge extends RulerView {

    public RulerViewAge(Context context) {
        super(context);
    }

    public RulerViewAge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
