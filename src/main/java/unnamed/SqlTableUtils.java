/*
 * Checks a SQLite database against a TableEntity schema. tableExists asks sqlite_master, and
 * tableMatchesSchema compares the live table's columns with the schema's.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lzy.okgo.db.TableEntity;
import com.lzy.okgo.utils.OkLogger;

public class SqlTableUtils {

    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        // A null name, or a null or closed database, counts as no table rather than as an error.
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = null;
        try {
            // The name is bound as a parameter; any query error is logged and reported as false.
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
            if (!cursor.moveToFirst()) {
                return false;
            }
            int count = cursor.getInt(0);
            return count > 0;
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    // Returns true when the table is missing or its columns differ from the schema
    public static boolean tableMatchesSchema(SQLiteDatabase db, TableEntity schema) {
        if (!tableExists(db, schema.tableName)) {
            return true;
        }
        // Selecting from the table yields its column names even when it has no rows.
        Cursor cursor = db.rawQuery("select * from " + schema.tableName, null);
        if (cursor == null) {
            return false;
        }
        try {
            int numFields = schema.getColumnCount();
            // Live columns a, b, c against a schema of a and b give 3 versus 2, so the result is
            // true.
            if (numFields != cursor.getColumnCount()) {
                return true;
            }
            // Order is not compared: each live column name only has to appear somewhere in the
            // schema.
            for (int i = 0; i < numFields; i++) {
                if (schema.indexOfColumn(cursor.getColumnName(i)) == -1) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }
}
