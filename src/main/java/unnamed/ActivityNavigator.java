/*
 * Static helpers that start activities, optionally finish the caller, and play slide transitions.
 * All five launch methods share one duplicate-launch guard kept in the static lastStartTime and
 * lastClassName. startActivity and startActivityAndFinish refuse any launch within 1000 ms of the
 * previous one, whatever its class. The Intent-taking and result-returning methods refuse only a
 * repeat of the same class in that window. Each method arms the guard before launching. The class
 * also checks whether another package's activity is on top, looks for a running service by class
 * name, and unwraps a Context to its Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dornenex.istep.R;

import java.util.List;

/**
 * 页面跳转的管理类
 */

public class ActivityNavigator {

    /**
     * Time in milliseconds of the last launch that passed the guard, written by every launch
     * method; 0 lets the first launch through.
     */
    public static long lastStartTime = 0;
    /**
     * Class name of that last launch; the per-class guards compare against it, so it must be
     * updated together with lastStartTime.
     */
    public static String lastClassName = null;

    /**
     * 启动activity
     *
     * @param context     context
     * @param classz      要启动的activity
     * @param bNeedFinish 是否需要关闭当前页面
     */
    public static void startActivity(Context context, Class<?> classz, boolean bNeedFinish) {
        //防止短时间内重复启动页面
        if ((System.currentTimeMillis() - lastStartTime < 1000) && !TextUtils.isEmpty(lastClassName)) {
            Logger.log("Can't start pages repeatedly");
            return;
        }
        // The guard is armed before the launch, so a launch that throws still blocks the next
        // second: a call at 5000 ms blocks one at 5600 ms and allows one at 6100 ms.
        lastStartTime = System.currentTimeMillis();
        lastClassName = classz.getName();

        Intent intent = new Intent();
        intent.setClass(context, classz);
        context.startActivity(intent);
        if (bNeedFinish) {
            // getActivity follows ContextWrapper base contexts down to an Activity; for a context
            // with no Activity beneath it, it returns null and nothing is finished.
            Activity activity = getActivity(context);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 判断当前应用程序是否处于后台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the top task; true means its top activity belongs to another package,
        // while an empty or null list or a null top activity gives false.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 启动activity
     *
     * @param context     context
     * @param classz      要启动的activity
     * @param bNeedFinish 是否需要关闭当前页面
     */
    public static void startActivityAndFinish(Activity context, Class<?> classz, boolean bNeedFinish) {
        //防止短时间内重复启动页面
        if ((System.currentTimeMillis() - lastStartTime < 1000) && !TextUtils.isEmpty(lastClassName)) {
            Logger.log("Can't start pages repeatedly");
            return;
        }
        lastStartTime = System.currentTimeMillis();
        lastClassName = classz.getName();

        Intent intent = new Intent();
        intent.setClass(context, classz);
        context.startActivity(intent);
        if (bNeedFinish) {
            context.finish();
        }
    }

    /**
     * 启动activity,能带Intent的
     *
     * @param context     context
     * @param classz      要启动的activity
     * @param bNeedFinish true 要关闭
     */
    public static void startActivityWithIntent(Activity context, Class<?> classz, Intent intent, boolean bNeedFinish) {
        // Unlike startActivity, a different class passes at once: A at 0 ms then B at 200 ms both
        // launch, but A again at 200 ms is refused.
        if ((System.currentTimeMillis() - lastStartTime < 1000) && !TextUtils.isEmpty(lastClassName) && lastClassName.equals(classz.getName())) {
            Logger.log("Can't start pages repeatedly");
            return;
        }
        lastStartTime = System.currentTimeMillis();
        lastClassName = classz.getName();

        // A null intent or context skips the launch, yet the finish step below still runs when
        // bNeedFinish is true.
        if (intent != null && context != null) {
            intent.setClass(context, classz);
            context.startActivity(intent);
        }
        if (bNeedFinish) {
            context.finish();
        }
    }

    /**
     * 启动activity,带返回结果
     *
     * @param context     context
     * @param classz      要启动的activity
     * @param intent      intent
     * @param bNeedFinish 未使用
     */
    public static void startActivityForResult(Activity context, Class<?> classz, Intent intent, int code, boolean bNeedFinish) {
        if ((System.currentTimeMillis() - lastStartTime < 1000) && !TextUtils.isEmpty(lastClassName) && lastClassName.equals(classz.getName())) {
            Logger.log("Can't start pages repeatedly");
            return;
        }
        lastStartTime = System.currentTimeMillis();
        lastClassName = classz.getName();

        // With a null intent nothing starts, but the guard has already been armed for this class.
        if (intent != null) {
            intent.setClass(context, classz);
            context.startActivityForResult(intent, code);
        }
    }

    /**
     * 启动activity,能带Intent的
     *
     * @param context 起传值的fragment
     * @param classz  要启动的activity
     * @param intent  可传数值
     * @param code    返回requestCode
     */
    public static void startFragmentActivityForResult(Fragment context, Class<?> classz, Intent intent, int code) {
        if ((System.currentTimeMillis() - lastStartTime < 1000) && !TextUtils.isEmpty(lastClassName) && lastClassName.equals(classz.getName())) {
            Logger.log("Can't start pages repeatedly");
            return;
        }
        lastStartTime = System.currentTimeMillis();
        lastClassName = classz.getName();

        try {
            if (intent == null) {
                // A missing intent becomes an empty one, so the launch always goes ahead with only
                // the target class set.
                intent = new Intent();
            }
            if (intent != null) {
                // Needs the fragment to be attached so getActivity is non-null; any exception here
                // is caught and printed, and the guard stays armed.
                intent.setClass(context.getActivity(), classz);
                context.startActivityForResult(intent, code);
                // Applied after starting so the new page slides in from the left.
                context.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishWithTransition(Activity activity) {
        activity.finish();
        // Called after finish so the closing page uses the right-slide pair rather than the
        // default animation.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 当前服务是否开启
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 40 running services are examined; the match on class name is exact, so a
        // service outside those 40 reports false.
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(40);
        if (serviceList.size() <= 0) {
            return false;
        }
        boolean isRunning = false;
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 通过context取activity
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Recurses through nested wrappers until it reaches an Activity or a context that is
            // not a wrapper.
            return getActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }
}
