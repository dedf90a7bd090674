// Stand-in for OkGo 3.x com.lzy.okgo.cache.CacheEntity: one cached reply (its key and data), and its row in the
// "cache" table of DBHelper (the data column holds the serialized value).
package com.lzy.okgo.cache;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheEntity<T> implements Serializable {

    public static final String KEY = "key";
    public static final String DATA = "data";

    private String key;
    private T data;

    public void setKey(String key) {
        this.key = key;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only key and data are stored here, whereas OkGo's row also keeps the reply headers and the
     * local expiry time.
     */
    public static ContentValues getContentValues(CacheEntity<?> entity) {
        ContentValues values = new ContentValues();
        values.put(KEY, entity.key);
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(entity.data);
            out.flush();
            values.put(DATA, bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalArgumentException("cache data is not serializable", e);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    public static <T> CacheEntity<T> parseCursorToBean(Cursor cursor) {
        CacheEntity<T> entity = new CacheEntity<>();
        entity.key = cursor.getString(cursor.getColumnIndexOrThrow(KEY));
        byte[] data = cursor.getBlob(cursor.getColumnIndexOrThrow(DATA));
        if (data != null) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                entity.data = (T) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                entity.data = null;
            }
        }
        return entity;
    }
}
