package unnamed;

import com.health.update.update.ScoreDialog;

/**
 * Answers of the rating prompt's two buttons.
 */
public interface ScoreListener {
    void onStart(ScoreDialog dialog);

    void onCancel(ScoreDialog dialog);
}
