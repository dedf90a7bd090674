/*
 * show builds a full-screen PopupWindow sized from the display metrics, with a centred spinner
 * over a translucent black background, and shows it over the anchor. The popup is tied to the
 * anchor's attachment: when the anchor leaves its window the popup is dismissed, which fires the
 * dismiss listener and then the caller's callback.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * Covers the screen with a dimmed veil and a spinner while the next screen opens. The veil goes
 * away by itself when the anchor's window goes (the screen finishes), and then the callback hears
 * of it.
 */
public class PopupHelper {

    public interface PopupCallback {
        void onDismiss();
    }

    public static void show(View anchor, WindowManager windowManager, PopupCallback callback) {
        // A popup needs the window token of an attached view, and showAtLocation would throw
        // without one, so nothing is shown and the callback never fires.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        FrameLayout content = new FrameLayout(anchor.getContext());
        ProgressBar progressBar = new ProgressBar(anchor.getContext());
        content.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The popup is focusable so it takes all touches and the back key while it covers the
        // screen.
        final PopupWindow popupWindow = new PopupWindow(content, metrics.widthPixels, metrics.heightPixels, true);
        // An alpha of 0x66 is 102 of 255, about a 40% black veil; setting a background also lets
        // the back key dismiss the focusable popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0x66, 0, 0, 0)));
        popupWindow.setOnDismissListener(() -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself so it fires only once and the anchor stops holding a
                // reference to this popup.
                v.removeOnAttachStateChangeListener(this);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
