/*
 * Reads a baby's profile and latest record for the view, and saves a new weight as a BODY_FAT row.
 * saveBabyWeight is static and package-visible so that BabyInfoPresenter stores typed weights the
 * same way.
 */
package unnamed;

import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.UserInfo;

import java.util.Collections;
import java.util.UUID;

/**
 * Loads the baby to weigh and stores the weight found by difference as one of the baby's records.
 */
public class BabyHoldPresenter extends BasePresenter<BabyHoldView> {

    public void queryCurrentBaby(String uid) {
        // Both results go to the view unchanged. BabyInfoPresenter treats a null profile from this
        // lookup as no baby.
        UserInfo baby = DbManager.getUserInfo(uid);
        BodyFat lastBodyFat = DbManager.getLatestBodyFat(uid);
        BabyHoldView view = viewReference == null ? null : viewReference.get();
        if (view != null) {
            view.queryCurrentBabySuccess(baby, lastBodyFat);
        }
    }

    public void saveBabyBodyData(double weightKg, UserInfo baby, String scaleType, String scaleName) {
        // The view hears of success after the local save, whatever the upload's outcome.
        saveBabyWeight(weightKg, baby, scaleType, scaleName);
        BabyHoldView view = viewReference == null ? null : viewReference.get();
        if (view != null) {
            view.saveBabyBodyDataSuccess();
        }
    }

    /**
     * Writes a weight-only BODY_FAT row for the baby (sex, age and height from the profile, BMI from
     * the height). Flag 0 marks it as not uploaded; when signed in it is sent at once, as the
     * adults' weighings are.
     */
    static void saveBabyWeight(double weightKg, UserInfo baby, String scaleType, String scaleName) {
        BodyFat bodyFat = new BodyFat();
        // A random id per record keeps two weighings taken in the same millisecond as separate
        // rows.
        bodyFat.setInfoId(UUID.randomUUID().toString());
        bodyFat.setUid(baby.getUid());
        bodyFat.setTimeStamp(DateUtils.currentTimeMillis());
        bodyFat.setWeightKg(weightKg);
        bodyFat.setSex(baby.getSex());
        bodyFat.setAge(baby.getAge());
        bodyFat.setHeight(baby.getHeightCm());
        // BMI is weight divided by height squared, so when the height is zero it is skipped and
        // BMI stays unset.
        if (baby.getHeightCm() > 0) {
            bodyFat.setBmi(BodyFatDataHelper.calcBmi(bodyFat));
        }
        bodyFat.setScaleType(scaleType);
        bodyFat.setScaleName(scaleName);
        bodyFat.setFlag(0);
        DbManager.saveBodyFat(bodyFat);
        // When signed out, the row stays local with flag 0.
        if (PrefsManager.getInstance().isLoggedIn()) {
            BodyFatDataHelper.uploadBodyFatList2(Collections.singletonList(bodyFat), MyApplication.getAppContext());
        }
    }
}
