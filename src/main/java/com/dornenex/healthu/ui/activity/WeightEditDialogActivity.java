/*
 * initView shows the unit label from settingManager's weight unit, and save reads the same setting
 * again to convert the typed number with toKg, so the label and the conversion always agree. Each
 * of the three buttons finishes the activity with its own result code; only save adds data, a
 * single double under KEY_WEIGHT.
 */
package com.dornenex.healthu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import unnamed.ToastUtil;
import unnamed.UnitConverter;
import unnamed.WeightValue;

/**
 * Manual weight entry, shown as a dialog over the home or the add-a-scale screen (request 1101).
 * The weight is typed in the user's unit and handed back in kg as KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE
 * with RESULT_OK; "weigh on the scale" answers RESULT_FIRST_USER so the host starts a weighing.
 */
public class WeightEditDialogActivity extends BaseActivity {
    public static final String KEY_WEIGHT = "KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE";

    public EditText etWeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_edit_dialog;
    }

    @Override
    public void initView() {
        etWeight = findViewById(R.id.weight_edit_id_value);
        TextView tvUnit = findViewById(R.id.weight_edit_id_unit);
        int unit = settingManager.getWeightUnit();
        // Every other code, 2 included, falls to the last label, matching the last branch of toKg.
        tvUnit.setText(unit == 0 ? "kg" : unit == 1 ? "lb" : unit == 3 ? "st" : "斤");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        findViewById(R.id.weight_edit_id_save).setOnClickListener(v -> save());
        findViewById(R.id.weight_edit_id_upper_scale).setOnClickListener(v -> {
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        });
        findViewById(R.id.weight_edit_id_cancel).setOnClickListener(v -> {
            // The system back key gives the same RESULT_CANCELED by default.
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }

    private void save() {
        double value;
        try {
            value = Double.parseDouble(etWeight.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text such as "" or "7O" counts as 0 and is rejected below.
            value = 0;
        }
        // !(value > 0) also rejects NaN, because every comparison with NaN is false, and
        // Double.parseDouble accepts both "NaN" and "Infinity"; zero and negative values fail too.
        if (!(value > 0) || Double.isInfinite(value)) {
            ToastUtil.showToast(this, R.string.weight_edit_invalid);
            return;
        }
        // The kg value goes back unrounded; e.g. unit 0 and "72.5" return 72.5.
        setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_WEIGHT, toKg(value, settingManager.getWeightUnit())));
        finish();
    }

    /** The weight unit codes: 0 kg, 1 lb, 3 stone, any other jin (half a kg). */
    static double toKg(double value, int unit) {
        // value is taken as already checked by save; an unknown code is never an error and simply
        // falls through to the jin branch.
        if (unit == 0) {
            return value;
        }
        if (unit == 1) {
            return value * UnitConverter.KG_PER_LB;
        }
        if (unit == 3) {
            return new WeightValue(value).toKg();
        }
        return value / UnitConverter.JIN_PER_KG;
    }
}
