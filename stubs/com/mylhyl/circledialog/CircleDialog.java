// Stand-in for CircleDialog's com.mylhyl.circledialog.CircleDialog (no registry serves the library): its Builder
// collects a message, a list of items, a positive and a negative button, and shows them as a DialogFragment.
package com.mylhyl.circledialog;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.callback.ConfigButton;

public class CircleDialog {

    /**
     * Lacks setTitle, setWidth and the other setters of the library's Builder; only a message,
     * items, two buttons and the cancel flags are kept.
     */
    public static class Builder {
        private final FragmentActivity activity;
        private final CircleParams params = new CircleParams();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            params.dialogParams.radius = Math.round(12 * metrics.density);
            params.itemsParams.itemHeight = Math.round(50 * metrics.density);
            int buttonTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, metrics));
            params.positiveParams.textSize = buttonTextSize;
            params.negativeParams.textSize = buttonTextSize;
        }

        public Builder setText(String text) {
            params.textParams.text = text;
            return this;
        }

        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            params.itemsParams.items = items;
            params.itemListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            params.positiveParams.text = text;
            params.positiveParams.listener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton configButton) {
            configButton.onConfig(params.positiveParams);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            params.negativeParams.text = text;
            params.negativeParams.listener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.dialogParams.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            params.dialogParams.canceledOnTouchOutside = cancel;
            return this;
        }

        public DialogFragment show() {
            BaseCircleDialog dialog = BaseCircleDialog.newInstance(params);
            dialog.show(activity.getSupportFragmentManager(), "circleDialog");
            return dialog;
        }
    }
}
