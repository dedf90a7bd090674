/*
 * Counts down on a send-code button. Each tick disables the view and shows the whole seconds left,
 * and the finish enables it and puts back the text it had when the timer was built. The caller
 * starts it with start().
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a send-code button down: it shows the seconds left and cannot be tapped until the time is
 * up, then shows its own text again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    public Activity activity;
    public TextView textView;
    public CharSequence text;

    public CountDownTimerUtils(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        // The text is captured here, so a change to the button's text made while the countdown
        // runs is lost at the finish.
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division drops the remainder, for example 59,500 ms left shows "59s".
        textView.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(text);
    }
}
