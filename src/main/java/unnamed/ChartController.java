package unnamed;

import androidx.annotation.NonNull;

import com.rd.animation.controller.AnimationController;
import com.rd.animation.controller.ValueController;
import com.rd.draw.data.Indicator;

public class ChartController {

    public AnimationController presenter;

    public ChartController(@NonNull Indicator settings, @NonNull
            ValueController.UpdateListener config) {
        presenter = new AnimationController( settings, config);
    }

    public void release() {
        if (presenter != null) {
            presenter.end();
            // Release ends the running animation and then starts the basic one. Pause below only
            // ends it.
            presenter.basic();
        }
    }

    public void pause() {
        if (presenter != null) {
            presenter.end();
        }
    }

    /**
     * Set the animation progress.
     *
     * @param progress progress value
     */
    public void setProgress(float progress) {

        if (presenter != null) {
            // The value is forwarded as is; no range check happens here.
            presenter.interactive(progress);
        }
    }

}
