package unnamed;

import androidx.annotation.NonNull;

public class ChartController {

    public AnimationPresenter presenter;

    public ChartController(@NonNull ChartConfig settings, @NonNull
            ChartAnimator.AnimatorConfig config) {
        presenter = new AnimationPresenter( settings, config);
    }

    public void release() {
        if (presenter != null) {
            presenter.cancel();
            // Release cancels and then resets the presenter. Pause below only cancels, so the
            // presenter's state is kept.
            presenter.reset();
        }
    }

    public void pause() {
        if (presenter != null) {
            presenter.cancel();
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
            presenter.setProgress(progress);
        }
    }

}
