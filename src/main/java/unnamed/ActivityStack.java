/*
 * Keeps a process-wide registry of live Activity instances keyed by class name, so it holds at
 * most one instance per Activity class. Callers register with addActivity, drop an entry with
 * removeActivity, and can finish one class through finishActivity or every registered Activity
 * through finishAll; hasActivity reports whether a class is registered. The map is a plain HashMap
 * with no locking of its own.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity栈管理
 */
public class ActivityStack {

    public static ActivityStack instance;

    /**
     * 定义一个Map用于存储Activity
     */
    public Map<String, Activity> activities;


    public ActivityStack() {
        activities = new HashMap<>();    // 实例化Map
    }


    /**
     * Creates the shared instance lazily under a lock on the class; the inner null check stops two
     * threads that both passed the outer check from each creating one.
     */
    public static ActivityStack getInstance() {
        // synchronized 保证多线程安全
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 删除一个activity
     *
     * @param activity
     */
    public Activity removeActivity(Activity activity) {
        if (null == activities ||
                activities.isEmpty() ||
                null == activity) {
            return null;
        }
        // Removes the stored instance for this class only if it is the one passed in.
        String key = activity.getClass().getName();
        return activities.get(key) == activity ? activities.remove(key) : null;
    }

    /**
     * 添加Activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        if (null == activities) {
            return;
        }
        if (null == activity) {
            return;
        }
        // A second instance of the same class overwrites the first, so the earlier one can no
        // longer be finished or removed through this registry.
        activities.put(activity.getClass().getName(), activity);
    }


    /**
     * 结束指定的Activity
     *
     * @param clazz
     */
    public void finishActivity(Class<?> clazz) {
        if (null == activities ||
                activities.isEmpty() ||
                null == clazz) {
            return;
        }
        String key = clazz.getName();
        // Removing first means a class that was never registered, or was already finished here,
        // returns without calling finish.
        Activity activity = activities.remove(key);
        if (null == activity) {
            return;
        }
        activity.finish();
    }


    public boolean hasActivity(Class<?> clazz) {
        boolean result = false;
        if (null != activities && !activities.isEmpty() && null != clazz) {
            Logger.log("*****name-->" + clazz.getName());
            result = activities.containsKey(clazz.getName());
        }
        Logger.log("***hasActivity***" + result);
        return result;
    }


    /**
     * 获取当前Activity（始终返回null）
     *
     * @return
     */
    public Activity getCurrentActivity() {
        Activity activity = null;
        if (null == activities) {
            return activity;
        }
        if (activities.isEmpty()) {
            return activity;
        }

        return activity;
    }


    /**
     * 结束所有Activity
     */
    public void finishAll() {
        if (null == activities) {
            return;
        }
        if (activities.isEmpty()) {
            return;
        }
        for (Activity activity : activities.values()) {
            activity.finish();
        }
        activities.clear();
    }
}
