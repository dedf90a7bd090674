// Stand-in for PhotoView 1.x (not served by any registry): GingerScroller, the fling scroller of the
// zoomable view, over the platform OverScroller. Only what unnamed/ApiScroller uses.
package uk.co.senab.photoview.scrollerproxy;

import android.content.Context;
import android.widget.OverScroller;

public class GingerScroller {

    protected final OverScroller mScroller;

    public GingerScroller(Context context) {
        mScroller = new OverScroller(context);
    }

    /**
     * One call to OverScroller here; PhotoView's GingerScroller calls it twice on the first scroll
     * to correct the first values it returns.
     */
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }
}
