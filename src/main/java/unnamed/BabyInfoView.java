/*
 * Callbacks for the baby profile screen: the loaded profile with its weight and delete-icon state,
 * then the outcome of saving or deleting.
 */
package unnamed;

import com.dornenex.healthu.entity.UserInfo;

/**
 * What the baby profile screen hears back from its presenter.
 */
public interface BabyInfoView {

    void queryCurrentBabySuccess(UserInfo babyInfo, double weight, boolean hideDelete);

    void updateUserInfoSuccess();

    void deleteBabySuccess();

    void deleteBabyFail();
}
