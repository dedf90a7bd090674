/*
 * Detects when the soft keyboard appears or disappears over a view. The watcher registers as a
 * global-layout listener. On each layout it compares the view's height, or its width in landscape
 * mode, with the window's visible frame. It calls the listener only when the shown or hidden state
 * flips.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.BarUtils;

/**
 * 软键盘显示和隐藏状态监听类
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public Rect visibleRect;

    public int mode;

    public boolean keyboardShown = false;

    public View view;

    public KeyboardListener listener;


    public KeyboardHeightWatcher(View view, int mode) {
        this.view = view;
        this.mode = mode;
        visibleRect = new Rect();
    }

    public static KeyboardHeightWatcher watchActivity(Activity activity) {
        // Watches the activity's content root and always measures height, as in portrait.
        return watchView(activity.findViewById(android.R.id.content), Configuration.ORIENTATION_PORTRAIT);
    }

    public static KeyboardHeightWatcher watchActivityWithMode(
            Activity activity, int orientation) {
        return watchView(activity.findViewById(android.R.id.content), orientation);
    }

    public static KeyboardHeightWatcher watchView(View view, int orientation) {
        KeyboardHeightWatcher kbw = new KeyboardHeightWatcher(view, orientation);
        view.getViewTreeObserver().addOnGlobalLayoutListener(kbw);
        return kbw;
    }

    @Override
    public void onGlobalLayout() {
        // Cleared first so a stale frame from the previous layout cannot survive if the call below
        // fills nothing.
        visibleRect.setEmpty();

        view.getWindowVisibleDisplayFrame(visibleRect);

        int keyboardHeight = 0;

        switch (mode) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Example: view height 1920 and visible frame from 80 to 1100 give 1920 − 1020 =
                // 900.
                keyboardHeight = view.getHeight() - (visibleRect.bottom - visibleRect.top);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                keyboardHeight = view.getWidth() - (visibleRect.right - visibleRect.left);
                // Any mode other than these two leaves the height at 0, which always reads as
                // hidden.
                break;
        }

        //键盘高度阈值，大于阈值，认为键盘显示
        int keyboardHeightThreshold;
        if (BarUtils.isSupportNavBar()) {
            keyboardHeightThreshold = BarUtils.getNavBarHeight();
        } else {
            keyboardHeightThreshold = 0;
        }

        // The keyboard counts as shown only when height > threshold. For example, with a 126 px
        // bar, 126 is hidden and 800 is shown. With no bar any positive height counts as shown.
        if (keyboardHeight > keyboardHeightThreshold) {
            // Fires only on the hidden-to-shown change; repeated layouts while shown just keep the
            // flag set.
            if (!keyboardShown && listener != null) {
                listener.onKeyboardShown(mode, keyboardHeight);
            }

            keyboardShown = true;
        } else {
            if (keyboardShown && listener != null) {
                listener.onKeyboardHidden(mode);
            }

            keyboardShown = false;
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int mode, int height);

        void onKeyboardHidden(int mode);
    }


}
