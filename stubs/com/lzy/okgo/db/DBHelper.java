// Stand-in for OkGo 3.x com.lzy.okgo.db.DBHelper: the SQLite database of OkGo's cache (table "cache": key, data),
// opened on the context given to OkGo.init.
package com.lzy.okgo.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_CACHE_NAME = "okgo.db";
    public static final int DB_CACHE_VERSION = 1;
    public static final String TABLE_CACHE = "cache";

    public DBHelper() {
        super(OkGo.getInstance().getContext(), DB_CACHE_NAME, null, DB_CACHE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only this table is made here, whereas OkGo's helper also makes cookie, download and
        // upload tables.
        db.execSQL("CREATE TABLE " + TABLE_CACHE + " (" + CacheEntity.KEY + " VARCHAR PRIMARY KEY, "
                + CacheEntity.DATA + " BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        onCreate(db);
    }
}
