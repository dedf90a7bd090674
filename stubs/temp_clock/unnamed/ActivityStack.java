// TEMP (branch clock): stands in for the app's unnamed.ActivityStack (src/main/java, not yet compiled), with only
// the members BaseActivity calls. Drop it when the real class is brought in.
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ActivityStack {
    public static ActivityStack instance;
    public Map<String, Activity> activities = new HashMap<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.put(activity.getClass().getName(), activity);
    }

    public Activity removeActivity(Activity activity) {
        return activities.remove(activity.getClass().getName());
    }
}
