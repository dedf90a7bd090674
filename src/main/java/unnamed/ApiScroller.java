package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * Delegates scrolling to the platform scroller.
 */
@TargetApi(14)
public class ApiScroller extends ScrollerBase {

    public ApiScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
