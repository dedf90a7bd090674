/*
 * Runs three local database lookups for one uid and passes their results to the view in a single
 * callback.
 */
package unnamed;

import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;

/**
 * Loads the current baby for the baby home screen: the profile, the latest weighing and the change
 * in weight since the weighing before it.
 */
public class BabyMainPresenter extends BasePresenter<BabyMainView> {

    public void queryCurrentBaby(String uid) {
        UserInfo info = DbManager.getUserInfo(uid);
        BodyFat lastBabyFat = DbManager.getLatestBodyFat(uid);
        // 0 when there are fewer than two weighings.
        double compareWeightKg = DbManager.getWeightChange(uid);
        // The lookups run even when no view is attached, and their results are then dropped.
        BabyMainView view = viewReference == null ? null : viewReference.get();
        if (view != null) {
            view.queryCurrentBabySuccess(info, lastBabyFat, compareWeightKg);
        }
    }
}
