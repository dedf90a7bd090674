/*
 * Changes only how labels read: the range, the step and the touch handling all come from
 * RulerViewWeight. formatLabel is overridden so that unit type 0 prints feet and inches, while any
 * other type keeps the base label.
 */
package com.dornenex.healthu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Height ruler of the profile editor. Unit type 1 works in centimetres; unit type 0 works in
 * inches and labels its ticks in feet and inches, e.g. 66 as 5'6".
 */
public class CustormRulerView extends RulerViewWeight {

    /**
     * Declared so that callers can name CustormRulerView.OnValueChangeListener; it adds nothing,
     * and the base setter accepts it.
     */
    public interface OnValueChangeListener extends RulerViewWeight.OnValueChangeListener {
    }

    private int unitType = 1;

    public CustormRulerView(Context context) {
        super(context);
    }

    public CustormRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustormRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        // The redraw shows the labels in the new unit; the value itself is not converted.
        invalidate();
    }

    @Override
    protected String formatLabel(float value) {
        if (unitType == 0) {
            int inches = Math.round(value);
            // Rounds first, so 65.6 becomes 66, shown as 5'6", and 60 is shown as 5'0".
            return inches / 12 + "'" + inches % 12 + "\"";
        }
        return super.formatLabel(value);
    }
}
