/*
 * A single callback carrying the baby's profile, latest weighing and weight change in kilograms.
 */
package unnamed;

import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;

/**
 * What the baby home screen shows for its presenter.
 */
public interface BabyMainView {

    void queryCurrentBabySuccess(UserInfo info, BodyFat lastBabyFat, double compareWeightKg);
}
