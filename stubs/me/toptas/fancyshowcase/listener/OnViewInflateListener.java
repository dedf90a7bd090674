// Stand-in for FancyShowcaseView (not served by any registry): the callback given the inflated custom view.
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
