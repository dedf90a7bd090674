/*
 * Two callbacks: one carries the baby's profile and last record, the other comes after a weight is
 * stored.
 */
package unnamed;

import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;

/**
 * What the weigh-by-difference screen hears back from its presenter.
 */
public interface BabyHoldView {

    void queryCurrentBabySuccess(UserInfo currentBabyInfo, BodyFat lastBodyFat);

    void saveBabyBodyDataSuccess();
}
