/*
 * Scroller proxy for API level 14 whose computeScrollOffset returns the inherited mScroller's own
 * computeScrollOffset result directly.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

import uk.co.senab.photoview.scrollerproxy.GingerScroller;

@TargetApi(14)
public class ApiScroller extends GingerScroller {

    public ApiScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }
}
