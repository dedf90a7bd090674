// Stand-in for OkGo 3.x com.lzy.okgo.db.BaseDao: rows of one table of a SQLite helper, read and written through
// the subclass's row mapping (parseCursor / toContentValues); only the members the app's copies call.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {

    protected final SQLiteOpenHelper helper;

    public BaseDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public abstract String getTableName();

    public abstract T parseCursor(Cursor cursor);

    public abstract ContentValues toContentValues(T t);

    /** Whether a row matches the selection. */
    public synchronized boolean exists(String selection, String[] selectionArgs) {
        try (Cursor cursor = helper.getReadableDatabase().query(getTableName(), null, selection, selectionArgs,
                null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }

    public synchronized List<T> query(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(getTableName(), null, selection, selectionArgs,
                null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(parseCursor(cursor));
            }
        }
        return list;
    }

    /** Inserts the row, replacing one with the same primary key. */
    public synchronized boolean save(T t) {
        return helper.getWritableDatabase().replace(getTableName(), null, toContentValues(t)) != -1;
    }
}
