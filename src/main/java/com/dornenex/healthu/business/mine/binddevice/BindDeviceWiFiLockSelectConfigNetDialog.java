/*
 * Dialog fragment that shows the text of its "content" argument and sends each of its three
 * buttons to one listener method. With a listener set, the listener decides what happens and must
 * dismiss the dialog itself, since it is passed the dialog. Without a listener, each button only
 * dismisses it. Cancelling by back key or outside tap also reaches the listener's onCancel.
 */
package com.dornenex.healthu.business.mine.binddevice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dornenex.healthu.R;

/**
 * Shown when the scale found while binding can also go on Wi-Fi: the reading ("content" argument)
 * and three choices, set up its Wi-Fi now, bind it without Wi-Fi, or drop it and search again.
 * Going back counts as the last.
 */
public class BindDeviceWiFiLockSelectConfigNetDialog extends DialogFragment {

    public interface OnSelectListener {
        void onSkip(@NonNull DialogFragment dialog);

        void onConfirm(@NonNull DialogFragment dialog);

        void onCancel(@NonNull DialogFragment dialog);
    }

    /**
     * Held only by this instance; while it is null, every button just dismisses the dialog.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bind_device_wifi_select, container, false);
        TextView content = view.findViewById(R.id.bind_wifi_select_id_content);
        Bundle args = getArguments();
        // With no arguments or no "content" key, the text is empty.
        content.setText(args == null ? "" : args.getString("content", ""));
        view.findViewById(R.id.bind_wifi_select_id_confirm).setOnClickListener(v -> {
            if (onSelectListener != null) {
                onSelectListener.onConfirm(this);
            } else {
                dismiss();
            }
        });
        view.findViewById(R.id.bind_wifi_select_id_skip).setOnClickListener(v -> {
            if (onSelectListener != null) {
                onSelectListener.onSkip(this);
            } else {
                dismiss();
            }
        });
        view.findViewById(R.id.bind_wifi_select_id_cancel).setOnClickListener(v -> {
            if (onSelectListener != null) {
                onSelectListener.onCancel(this);
            } else {
                dismiss();
            }
        });
        return view;
    }

    /**
     * The system calls this on a back key or an outside tap, but not on dismiss(). A listener that
     * dismisses from a button's onCancel is therefore not called a second time.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onSelectListener != null) {
            onSelectListener.onCancel(this);
        }
    }
}
