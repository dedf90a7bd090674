/*
 * Drives the baby profile screen: it builds or loads the profile to edit, saves it with any new
 * weight, and deletes a baby either locally or through the server first. The Context is held for
 * PrefsManager, which stores the current baby's uid; updateUserInfo changes that uid. Results
 * reach the view through view(), which returns null once the view is detached, so every callback
 * checks for null.
 */
package unnamed;

import android.content.Context;

import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.ComMsgCode;
import com.dornenex.healthu.entity.UserInfo;

import java.util.UUID;

/**
 * Loads, saves and deletes the baby profile edited on BabyInfoActivity. Babies are users of type 2;
 * the current one is PrefsManager's baby uid.
 */
public class BabyInfoPresenter extends BasePresenter<BabyInfoView> {
    /** The weight a new baby starts with, as on the screen. */
    private static final double DEFAULT_WEIGHT_KG = 8.0;
    /**
     * The height a new baby starts with. Together with DEFAULT_WEIGHT_KG it seeds both the new
     * profile and the weight the screen shows.
     */
    private static final double DEFAULT_HEIGHT_CM = 50.0;

    public final Context context;

    public BabyInfoPresenter(Context context) {
        this.context = context;
    }

    private BabyInfoView view() {
        return viewReference == null ? null : viewReference.get();
    }

    /**
     * Adding (or with no current baby): a new type-2 user born today, with the defaults inside the
     * rulers' ranges. Editing: the current baby and its last weight. The delete icon stays hidden
     * unless another baby would remain.
     */
    public void queryCurrentBaby(boolean isAddAccount) {
        // Adding skips the lookup. When editing, if the stored uid finds no profile, the code also
        // falls into the new-baby branch.
        UserInfo baby = isAddAccount ? null : DbManager.getUserInfo(PrefsManager.getInstance(context).getUidBaby());
        boolean isNew = baby == null;
        if (isNew) {
            baby = new UserInfo();
            // A random uid keeps the new baby a separate user from every existing one.
            baby.setUid(UUID.randomUUID().toString());
            baby.setUserType(2);
            baby.setBirthdayTimeStampMs(DateUtils.currentTimeMillis());
            baby.setHeightCm(DEFAULT_HEIGHT_CM);
            baby.setTargetWeightKg(DEFAULT_WEIGHT_KG);
        }
        // A new baby has no records yet, so the screen shows 8.0 kg.
        BodyFat last = isNew ? null : DbManager.getLatestBodyFat(baby.getUid());
        double weight = last == null ? DEFAULT_WEIGHT_KG : last.getWeightKg();
        // The count includes this baby. With one stored baby the count is 1 and the delete icon is
        // hidden; with two it is shown.
        boolean hideDelete = isNew || DbManager.countUserInfosOfType2() <= 1;
        BabyInfoView view = view();
        if (view != null) {
            view.queryCurrentBabySuccess(baby, weight, hideDelete);
        }
    }

    /**
     * Stores the profile with flag 0, so the upload service sends it to the server, and makes it the
     * current baby. A weight other than the last one recorded is stored as a new weighing.
     */
    public void updateUserInfo(UserInfo baby, double weightKg) {
        // Flag 0 is set on every save, so an edit to a profile that was already uploaded is sent
        // again.
        baby.setFlag(0);
        DbManager.saveUserInfo(baby);
        PrefsManager.getInstance(context).setUidBaby(baby.getUid());
        BodyFat last = DbManager.getLatestBodyFat(baby.getUid());
        // This is an exact double comparison: 8.0 against 8.0 adds nothing, while 8.0 against 8.1
        // adds a record. Saving an unchanged profile therefore writes no duplicate weighing.
        if (last == null || last.getWeightKg() != weightKg) {
            // No scale type or name is given, because this weight comes from the profile form.
            BabyHoldPresenter.saveBabyWeight(weightKg, baby, null, null);
        }
        BabyInfoView view = view();
        if (view != null) {
            view.updateUserInfoSuccess();
        }
    }

    /**
     * A baby already on the server (flag 1) is deleted there first when signed in; the local
     * profile and weighings go only once the server agrees.
     */
    public void deleteBaby(String uid) {
        UserInfo baby = DbManager.getUserInfo(uid);
        if (baby == null) {
            BabyInfoView view = view();
            if (view != null) {
                view.deleteBabyFail();
            }
            return;
        }
        // A baby not yet on the server (any flag other than 1), or any baby while signed out, is
        // removed only locally.
        if (baby.getFlag() != 1 || !PrefsManager.getInstance(context).isLoggedIn()) {
            deleteLocal(baby);
            return;
        }
        ApiService.getInstance().deletePrimaryUser(uid, new TextResponseParser() {
            @Override
            public void onSuccess(AsyncResult<String> response) {
                // A reply that does not parse, or has a code other than 200, counts as a refusal
                // and keeps the local data.
                ComMsgCode code = MyApplication.getGson().fromJson(response.getValue(), ComMsgCode.class);
                if (code != null && code.getCode() == 200) {
                    deleteLocal(baby);
                } else {
                    BabyInfoView view = view();
                    if (view != null) {
                        view.deleteBabyFail();
                    }
                }
            }

            @Override
            public void onError(AsyncResult<String> response) {
                // Calling super keeps the parser's own error handling before the failure is
                // reported.
                super.onError(response);
                BabyInfoView view = view();
                if (view != null) {
                    view.deleteBabyFail();
                }
            }
        });
    }

    private void deleteLocal(UserInfo baby) {
        // Both the baby's weighings and its profile are removed. The current-baby uid in
        // PrefsManager is not changed here.
        DbManager.deleteBodyFatByUid(baby.getUid());
        DbManager.deleteUserInfo(baby);
        BabyInfoView view = view();
        if (view != null) {
            view.deleteBabySuccess();
        }
    }
}
