/*
 * Both public methods query weighings through DbManager and pass them to export. export writes the
 * weighings to an .xls file with jxl and then opens an email intent carrying the file. An empty
 * list ends in an "empty" toast and any exception ends in a "failed" toast. All of it runs on the
 * calling thread, including the database query and the file write.
 */
package unnamed;

import android.content.Context;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Exports a user's stored weighings (all of them, or this month's) as an Excel sheet and hands the
 * file to a mail app, addressed to the signed-in account.
 */
public class HistoryPresenter extends BasePresenter<HistoryView> {

    public void loadAllData(Context context, String uid) {
        export(context, DbManager.queryNonDeletedBodyFatByUid(uid), "all");
    }

    public void loadMonthData(Context context, String uid) {
        // The yyyy-MM text selects the month and also names both the sheet and the file.
        String month = DateFormatter.formatWithPattern(System.currentTimeMillis(), "yyyy-MM", context);
        export(context, DbManager.queryBodyFatByUidAndDate(uid, month), month);
    }

    /** Writes one row per weighing, newest first, and returns the file, or null when none. */
    private File writeSheet(Context context, List<BodyFat> bodyFats, String name) throws Exception {
        // Null or empty gives null, which export turns into the empty-records toast rather than an
        // error.
        if (bodyFats == null || bodyFats.isEmpty()) {
            return null;
        }
        PrefsManager prefs = PrefsManager.getInstance(context);
        // Prefers app-specific external storage and falls back to internal files when it is
        // unavailable. Each export of the same name replaces the file, as with history_all.xls.
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File file = new File(dir, "history_" + name + ".xls");
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet(name, 0);
        // Header order must follow the column indexes written below, from time in column 0 to BMR
        // in column 8.
        int[] titles = {R.string.export_time, R.string.export_weight, R.string.export_bmi, R.string.export_body_Fat,
                R.string.export_muscle_mass, R.string.export_body_Water, R.string.export_visceral_fat,
                R.string.export_bone, R.string.export_bmr};
        for (int col = 0; col < titles.length; col++) {
            sheet.addCell(new Label(col, 0, context.getString(titles[col])));
        }
        for (int i = 0; i < bodyFats.size(); i++) {
            BodyFat b = bodyFats.get(i);
            // Row 0 holds the headers, so the weighing at index i goes to row i + 1, and the first
            // one lands on row 1.
            int row = i + 1;
            sheet.addCell(new Label(0, row, DateFormatter.formatDateTime(b.getTimeStamp(), context)));
            // Weights go in as text labels with the unit from prefs, while BMI and the percentages
            // go in as numbers rounded to one decimal.
            sheet.addCell(new Label(1, row, BodyFatDataHelper.formatWeightForScale(prefs, b.getWeightKg(), b.getScaleName())));
            sheet.addCell(new Number(2, row, UnitConverter.roundOneDecimal(b.getBmi())));
            sheet.addCell(new Number(3, row, UnitConverter.roundOneDecimal(b.getFat())));
            sheet.addCell(new Label(4, row, BodyFatDataHelper.formatWeightWithUnit(prefs, b.getMuscleKg())));
            sheet.addCell(new Number(5, row, UnitConverter.roundOneDecimal(b.getWatercontent())));
            sheet.addCell(new Number(6, row, UnitConverter.roundOneDecimal(b.getVisceralfat())));
            sheet.addCell(new Label(7, row, BodyFatDataHelper.formatWeightWithUnit(prefs, b.getBoneKg())));
            // BMR is written as a number without rounding.
            sheet.addCell(new Number(8, row, b.getMetabolize()));
        }
        // write puts the cells into the file and close then releases it, so the file is complete
        // only after both.
        workbook.write();
        workbook.close();
        return file;
    }

    private void export(Context context, List<BodyFat> bodyFats, String name) {
        try {
            File file = writeSheet(context, bodyFats, name);
            if (file == null) {
                ToastUtil.showToast(context, context.getString(R.string.records_export_empty));
                return;
            }
            // Addressed to the stored account email, with a MIME type that marks the attachment as
            // an Excel sheet.
            EmailIntents.sendFileByEmail(context, PrefsManager.getInstance(context).getEmail(), file, "application/vnd.ms-excel");
        } catch (Exception e) {
            Logger.e("history export failed: " + e);
            ToastUtil.showToast(context, context.getString(R.string.records_export_failed));
        }
    }
}
