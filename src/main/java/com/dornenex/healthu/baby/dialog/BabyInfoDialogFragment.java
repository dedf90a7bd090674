/*
 * Shows a bottom sheet with a ruler so the user can pick a number and confirm it. The caller
 * attaches a ValueCallback and an optional ValueFormatter through the chained setters before
 * showing the sheet. On each start, the callback fills in the title, ruler, value and unit views
 * and returns the starting value. Each ruler move updates the shown text and mValueNum and is
 * forwarded to the callback, and confirm hands mValueNum to the callback before dismissing.
 */
package com.dornenex.healthu.baby.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornenex.healthu.R;
import com.dornenex.healthu.ui.widget.RulerViewWeight;

public class BabyInfoDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, RulerViewWeight.OnValueChangeListener, RulerViewWeight.OnValueFormatListener {

    /**
     * These views are assigned in onViewCreated and are null before it runs.
     */
    public TextView mTitle;
    public TextView mValue;
    public TextView mUnit;
    public RulerViewWeight rulerViewWeight;

    /**
     * Optional; every use checks it for null, so without it the sheet still works but reports
     * nothing.
     */
    public ValueCallback callback;

    public ValueFormatter onValueFormat;

    /**
     * The number reported on confirm. It is seeded by resolveValue in onStart and overwritten by
     * every ruler change. It stays 0 if there is no callback and the ruler never moves.
     */
    public float mValueNum;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.baby_info_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.baby_info_id_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.baby_info_id_dialog_confirm).setOnClickListener(this);

        mTitle = view.findViewById(R.id.baby_info_id_dialog_title);
        mValue = view.findViewById(R.id.baby_info_id_dialog_value);
        mUnit = view.findViewById(R.id.baby_info_id_dialog_unit);
        rulerViewWeight = view.findViewById(R.id.baby_info_id_dialog_ruler);
        rulerViewWeight.setOnValueChangeListener(this);
        rulerViewWeight.setOnValueFormatListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start of the fragment, not only the first, so the value is re-seeded
        // from the callback each time.
        if (callback != null) {
            mValueNum = callback.resolveValue(mTitle, rulerViewWeight, mValue, mUnit);
        }

        final View view = getView();
        if (view != null) {
            // Posting waits until the view sits inside the bottom sheet container, whose layout
            // params carry the BottomSheetBehavior. If any cast fails, the error is only printed
            // and the sheet stays hideable.
            view.post(() -> {
                try {
                    View parent = (View) view.getParent();
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                    behavior.setHideable(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }
    }

    @Override
    public void onClick(View view) {
        // The confirm case has no break and falls into the cancel case, so both buttons dismiss,
        // but only confirm reports the value.
        switch (view.getId()) {
            case R.id.baby_info_id_dialog_confirm:
                if (callback != null) {
                    callback.onConfirm(mValueNum);
                }
            case R.id.baby_info_id_dialog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onValueChange(float value) {
        if (callback != null) {
            callback.onValueChange(value);
        }

        // The text goes through this fragment's own onValueFormat, so it gets the String.valueOf
        // fallback when no formatter is set.
        mValue.setText(onValueFormat(value));
        mValueNum = value;
    }

    public interface ValueCallback {
        float resolveValue(TextView title, RulerViewWeight rulerView, TextView valueView, TextView unitView);

        void onValueChange(float value);

        void onConfirm(float value);
    }


    /**
     * Both setters return this so a caller can configure and show the dialog in one chain.
     */
    public BabyInfoDialogFragment setCallback(ValueCallback listener) {
        this.callback = listener;
        return this;
    }

    public BabyInfoDialogFragment setOnValueFormat(ValueFormatter onValueFormat) {
        this.onValueFormat = onValueFormat;
        return this;
    }

    @Override
    public String onValueFormat(float value) {
        String format = null;
        if (onValueFormat != null) {
            format = onValueFormat.onValueFormat(value);
        }
        // With no formatter, or one returning null or an empty string, the raw float is shown; for
        // example, 3.5f becomes "3.5".
        return TextUtils.isEmpty(format) ? String.valueOf(value) : format;
    }

    public interface ValueFormatter {

        String onValueFormat(float value);
    }
}
