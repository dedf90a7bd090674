/*
 * Connects ThemeColorActivity to its layout by looking up the colour grid, back arrow and title by
 * id, storing them in the activity's fields, and routing back-arrow clicks to the activity's
 * onClick. unbind clears those fields and that listener, and it may run only once.
 */
package com.dornenex.healthu.business.mine.subActivity.themeColor.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.healthu.R;

/**
 * 切换主题
 */

public class ThemeColorActivity_ViewBinding implements Unbinder {
    public ThemeColorActivity target;
    public View ivLeftView;

    @UiThread
    public ThemeColorActivity_ViewBinding(final ThemeColorActivity target, View source) {
        this.target = target;

        View view;
        // The grid and title are only assigned, while the back arrow also becomes a click source,
        // so it alone is kept in ivLeftView for unbind.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.iv_Left, "field 'iv_Left' and method 'onClick'");
        target.iv_Left = Utils.castView(view, R.id.iv_Left, "field 'iv_Left'", ImageView.class);
        ivLeftView = view;
        // Clicks are debounced, so rapid taps on the back arrow reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeColorActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.iv_Left = null;
        target.tv_title = null;

        // The listener captures the activity, so it is detached to release that reference.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
