package com.dornenex.healthu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import unnamed.BodyFatDataHelper;
import unnamed.UnitConverter;
import unnamed.WeightValue;

/**
 * Manual weight entry, shown as a dialog. The weight is typed in the user's unit and handed back
 * in kg under KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE with RESULT_OK; "go to weighing" answers
 * RESULT_FIRST_USER, which asks the caller to weigh on the scale instead.
 */
public class WeightEditDialogActivity extends BaseActivity {
    public EditText weightEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_edit_dialog;
    }

    @Override
    public void initView() {
        weightEdit = findViewById(R.id.weight_edit_id_value);
        ((TextView) findViewById(R.id.weight_edit_id_unit)).setText(BodyFatDataHelper.getWeightUnitName(settingManager));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        findViewById(R.id.weight_edit_id_save).setOnClickListener(v -> save());
        findViewById(R.id.weight_edit_id_scale).setOnClickListener(v -> {
            setResult(Activity.RESULT_FIRST_USER);
            finish();
        });
    }

    private void save() {
        double value;
        try {
            value = Double.parseDouble(weightEdit.getText().toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            weightEdit.setError(getString(R.string.unit_convert_weight_hint));
            return;
        }
        Intent data = new Intent();
        data.putExtra("KEY_WEIGHT_EDIT_DIALOG_INIT_VALUE", toKg(value, settingManager.getWeightUnit()));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** Unit codes as in the settings: 0 kg, 1 lb, 2 jin, 3 st. */
    private static double toKg(double value, int unit) {
        switch (unit) {
            case 1:
                return UnitConverter.lbToKg(value);
            case 2:
                return value / UnitConverter.JIN_PER_KG;
            case 3:
                return new WeightValue(value).toKg();
            default:
                return value;
        }
    }
}
