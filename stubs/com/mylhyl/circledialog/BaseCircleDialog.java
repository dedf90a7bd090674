// Stand-in for CircleDialog's com.mylhyl.circledialog.BaseCircleDialog: the DialogFragment that shows a
// CircleParams on a rounded card; tapping an item or a button closes it, then calls that item's or button's listener.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.view.ScaleTextView;

import java.util.Arrays;
import java.util.List;

public class BaseCircleDialog extends DialogFragment {
    private CircleParams params;

    static BaseCircleDialog newInstance(CircleParams params) {
        BaseCircleDialog dialog = new BaseCircleDialog();
        dialog.params = params;
        params.dialogFragment = dialog;
        dialog.setCancelable(params.dialogParams.cancelable);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (params == null) {
            // recreated by the system without the builder's params: nothing to show
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(params.dialogParams.canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (params == null) {
            return null;
        }
        Context context = requireContext();
        int radius = params.dialogParams.radius;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The card is always white here, while the library paints it from
        // DialogParams.backgroundColor, a field this DialogParams lacks.
        root.setBackground(new CircleDrawable(Color.WHITE, radius, radius, radius, radius));
        if (params.textParams.text != null) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setPadding(dp(20), dp(24), dp(20), dp(24));
            text.setText(params.textParams.text);
            root.addView(text);
        }
        if (params.itemsParams.items != null) {
            root.addView(itemsView(context, params.itemsParams));
        }
        LinearLayout buttons = new LinearLayout(context);
        addButton(buttons, params.negativeParams);
        addButton(buttons, params.positiveParams);
        if (buttons.getChildCount() > 0) {
            root.addView(buttons);
        }
        return root;
    }

    private ListView itemsView(Context context, final ItemsParams itemsParams) {
        Object items = itemsParams.items;
        List<?> list = items instanceof List ? (List<?>) items : Arrays.asList((Object[]) items);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<Object>(context, 0, (List<Object>) list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new ScaleTextView(getContext());
                row.setText(String.valueOf(getItem(position)));
                row.setTextColor(itemsParams.textColor);
                row.setTextSize(itemsParams.textSize);
                row.setHeight(itemsParams.itemHeight);
                if (itemsParams.backgroundColor != 0) {
                    row.setBackgroundColor(itemsParams.backgroundColor);
                }
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            params.dismiss();
            if (params.itemListener != null) {
                params.itemListener.onItemClick(parent, view, position, id);
            }
        });
        return listView;
    }

    private void addButton(LinearLayout buttons, final ButtonParams button) {
        if (button.text == null) {
            return;
        }
        TextView view = new TextView(buttons.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(button.text);
        view.setTextColor(button.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.textSize);
        view.setOnClickListener(v -> {
            params.dismiss();
            if (button.listener != null) {
                button.listener.onClick(v);
            }
        });
        buttons.addView(view, new LinearLayout.LayoutParams(0, dp(50), 1));
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Only clears the window background; the library also sizes the window as a share of the
     * screen width given by setWidth, which this stub never does.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
