/*
 * Data-access object for the "cache" table, built on BaseDao with its own DBHelper. It turns rows
 * into CacheEntity objects and back through parseCursor and toContentValues, and lets callers
 * check, fetch and save entries by key. Callers normally share the single instance that
 * getInstance returns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.BaseDao;
import com.lzy.okgo.db.DBHelper;

import java.util.List;

/**
 * 缓存数据操作类
 */
public class CacheEntityDao extends BaseDao<CacheEntity<?>> {

    public static CacheEntityDao getInstance() {
        // Delegates to the nested holder, whose INSTANCE is created when the holder class is first
        // initialized.
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final CacheEntityDao INSTANCE = new CacheEntityDao();

        public static CacheEntityDao getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public CacheEntityDao() {
        super(new DBHelper());
    }

    /**
     * 是否含有对应key的缓存
     */
    public boolean hasKey(String key) {
        // A null key returns false without querying.
        if (key == null) {
            return false;
        }
        return exists("key=?", new String[]{key});
    }

    /**
     * 获取对应key值的缓存
     */
    public CacheEntity<?> getByKey(String key) {
        if (key == null) {
            return null;
        }
        List<CacheEntity<?>> list = query("key=?", new String[]{key});
        // If several rows share the key, the first one the query returns is used; no match gives
        // null.
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public <T> CacheEntity<T> saveEntity(String key, CacheEntity<T> entity) {
        // The given key replaces any key already on the entity before saving, and the same object
        // is returned.
        entity.setKey(key);
        save(entity);
        return entity;
    }

    @Override
    public CacheEntity<?> parseCursor(Cursor cursor) {
        return CacheEntity.parseCursorToBean(cursor);
    }

    @Override
    public ContentValues toContentValues(CacheEntity<?> cacheEntity) {
        return CacheEntity.getContentValues(cacheEntity);
    }

    @Override
    public String getTableName() {
        // BaseDao uses this table, and the selections above rely on its "key" column.
        return "cache";
    }
}
