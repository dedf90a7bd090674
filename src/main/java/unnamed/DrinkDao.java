/*
 * Reads and writes drink records through a greenDAO DrinkEntityDao taken from the DbManager
 * session when the singleton is built. If no session exists at that moment, drinkDao stays null
 * for the life of the instance and each instance method returns without effect or with null. save
 * treats user id plus drink time as the identity of a record, and queryDrinks reads one period's
 * records with raw SQL into new entities.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.dornenex.healthu.db.DrinkEntityDao;
import com.dornenex.healthu.entity.DrinkEntity;

import java.util.ArrayList;
import java.util.List;

public class DrinkDao {

    public DrinkEntityDao drinkDao;
    public volatile static DrinkDao instance;

    public DrinkDao() {
        if (DbManager.getDaoSession() != null) {
            drinkDao = DbManager.getDaoSession().getDrinkEntityDao();
        }
    }

    /**
     * Double-checked creation on the volatile field, so only one instance is built even under
     * concurrent first calls.
     */
    public static DrinkDao getInstance() {
        if (instance == null) {
            synchronized (DrinkDao.class) {
                if (instance == null) {
                    instance = new DrinkDao();
                }
            }
        }
        return instance;
    }

    public void save(DrinkEntity drink) {
        if (drink == null)
            return;
        if (drinkDao != null) {
            // A record with the same user and drink time lends its id, so insertOrReplace
            // overwrites that row instead of adding a second one; with no match the drink's own id
            // decides.
            DrinkEntity dbSleep = findDrink(drink.getUserId(), drink.getDrinkTime());
            if (dbSleep != null) {// update
                drink.setId(dbSleep.getId());
                drinkDao.insertOrReplace(drink);
            } else {// insert
                drinkDao.insertOrReplace(drink);
            }
        }
    }

    public List<DrinkEntity> getUnsyncedDrinks() {
        // Unsynced records are those whose Flag is 0.
        if (drinkDao!=null)
            return drinkDao.queryBuilder().where(DrinkEntityDao.Properties.Flag.eq(0)).list();
        return null;
    }

    public void saveAll(List<DrinkEntity> drinks) {
        if (drinks == null)
            return;
        if (drinkDao != null) {
            for (DrinkEntity drink : drinks) {
                save(drink);
            }
        }
    }

    /***
     * @param uid
     * @param whatTwo 0 历史
     *                1 最近一周
     *                2 最近一月
     *                3 最近一年
     * @return
     */
    public List<DrinkEntity> queryDrinks(String uid, int whatTwo) {
        // Null means the user id was empty or there is no DAO; an empty list means no matching
        // rows.
        if (TextUtils.isEmpty(uid) || drinkDao == null)
            return null;

        String selectString = null;
        if (whatTwo == 0) {
            // History takes every record up to today; GROUP BY returns one row per distinct
            // DRINK_TIME, ordered oldest first.
            selectString = new StringBuilder().append("SELECT UPDATE_TIME, DRINK_ID, USER_ID, CUP_NUM, DRINK_TIME FROM DRINK_ENTITY WHERE USER_ID=? ")
                    .append("AND DRINK_TIME<=date('now','localtime')")
                    .append(" GROUP BY DRINK_TIME ORDER BY DRINK_TIME ASC").toString();
        } else if (whatTwo == 1) {
            // The week covers seven calendar days counting today, both ends inclusive; the month
            // and year branches use the same end with one or twelve months back. date() gives text
            // in YYYY-MM-DD form and the comparison is textual, so DRINK_TIME must be stored that
            // way for these ranges to hold.
            selectString = new StringBuilder().append("SELECT UPDATE_TIME, DRINK_ID, USER_ID, CUP_NUM, DRINK_TIME FROM DRINK_ENTITY WHERE USER_ID=? ")
                    .append("AND DRINK_TIME BETWEEN date('now','localtime','start of day','-6 day') and date('now','localtime','start of day','+0 day')")
                    .append(" GROUP BY DRINK_TIME ORDER BY DRINK_TIME ASC").toString();
        } else if (whatTwo == 2) {
            selectString = new StringBuilder().append("SELECT UPDATE_TIME, DRINK_ID, USER_ID, CUP_NUM, DRINK_TIME FROM DRINK_ENTITY WHERE USER_ID=? ")
                    .append("AND DRINK_TIME BETWEEN date('now','localtime','start of day','-1 month') and date('now','localtime','start of day','+0 day')")
                    .append(" GROUP BY DRINK_TIME ORDER BY DRINK_TIME ASC").toString();
        } else if (whatTwo == 3) {
            selectString = new StringBuilder().append("SELECT UPDATE_TIME, DRINK_ID, USER_ID, CUP_NUM, DRINK_TIME FROM DRINK_ENTITY WHERE USER_ID=? ")
                    .append("AND DRINK_TIME BETWEEN date('now','localtime','start of day','-12 month') and date('now','localtime','start of day','+0 day')")
                    .append(" GROUP BY DRINK_TIME ORDER BY DRINK_TIME ASC").toString();
        } else {
            // 0返回历史所有饮水记录,1返回最近一周,2返回最近一月,3返回最近一年
            selectString = "select ";
        }

        Cursor cursor = drinkDao.getDatabase().rawQuery(selectString, new String[] { uid });

        List<DrinkEntity> drinks = new ArrayList<DrinkEntity>();
        while (cursor.moveToNext()) {
            String drinkTime = cursor.getString(cursor.getColumnIndex("DRINK_TIME"));
            long update_time = cursor.getLong(cursor.getColumnIndex("UPDATE_TIME"));
            String drink_id = cursor.getString(cursor.getColumnIndex("DRINK_ID"));
            String user_id = cursor.getString(cursor.getColumnIndex("USER_ID"));
            int cup_num = cursor.getInt(cursor.getColumnIndex("CUP_NUM"));

            DrinkEntity drinkEntity = new DrinkEntity();
            drinkEntity.setDrinkTime(drinkTime);
            drinkEntity.setUpdateTime(update_time);
            drinkEntity.setDrinkId(drink_id);
            drinkEntity.setUserId(user_id);
            drinkEntity.setCupNum(cup_num);
            drinks.add(drinkEntity);
        }
        cursor.close();

        return drinks;
    }

    /**
     * Returns the first record matching both user id and drink time, or null when either is empty,
     * nothing matches or there is no DAO.
     */
    public DrinkEntity findDrink(String uid, String dateString) {
        if (TextUtils.isEmpty(dateString) || TextUtils.isEmpty(uid))
            return null;
        if (drinkDao != null) {
            List<DrinkEntity> drinks = drinkDao.queryBuilder().where(DrinkEntityDao.Properties.DrinkTime.eq(dateString), DrinkEntityDao.Properties.UserId.eq(uid)).listLazy();
            if (drinks != null && !drinks.isEmpty()) {
                return drinks.get(0);
            }
        }
        return null;
    }

    public void clearAll() {
        try {
            if (drinkDao != null) {
                // Deletes the rows of every user, not only the current one; a failure is printed
                // and swallowed.
                drinkDao.deleteAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
