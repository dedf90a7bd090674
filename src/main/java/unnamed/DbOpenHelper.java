/*
 * Opens the app's database through greenDAO and creates all tables when the file is new, with the
 * schema version taken from DaoMaster.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the app's database file and creates every table of the schema on first use.
 */
public class DbOpenHelper extends DatabaseOpenHelper {

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // The file name and cursor factory come from the caller; the version always follows
        // DaoMaster.SCHEMA_VERSION.
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        // onCreate runs only for a file that has no schema yet, so plain CREATE TABLE cannot meet
        // an existing table here.
        DaoMaster.createAllTables(db, false);
    }
}
