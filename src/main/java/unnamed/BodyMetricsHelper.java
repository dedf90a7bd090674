/*
 * Turns body-composition measurements into display data for a range bar and a status label. The
 * build methods return a new ArrayList of BMIEntity, each entry pairing a numeric value with a
 * localized label from Context and an integer as its third argument; the values come from
 * constants or small formulas on sex, age, height or weight. The update methods pass a measurement
 * to a BodyIndexUtil classifier, map the integer code it returns to showWarning or showNormal on
 * the SlideLineBarView, set the TextView text, and return a related string resource. All methods
 * are static and share no state, so they can be called in any order. Each update method sends
 * codes it does not recognize to a fixed fallback branch.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornenex.healthu.entity.BMIEntity;
import com.dornenex.healthu.ui.widget.SlideLineBarView;
import com.dornenex.istep.R;

import java.util.ArrayList;

/**
 * UI Helper class for body metrics computations and range building.
 */
public class BodyMetricsHelper {

    /**
     * Build BMI ranges.
     */
    public static ArrayList<BMIEntity> buildBmiRanges(@NonNull Context context) {
        // The four values rise from 18.5 to 60, and every other list built here also rises in its
        // first value. Callers that add entries should keep that order.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(18.5, context.getString(R.string.slim), 0x01));
        bmiList.add(new BMIEntity(24, context.getString(R.string.bmi_health), 0x02));
        bmiList.add(new BMIEntity(30, context.getString(R.string.chubby), 0x03));
        bmiList.add(new BMIEntity(60, context.getString(R.string.fat), 0x04));
        return bmiList;
    }

    /**
     * Build standard weight ranges by sex and height.
     */
    public static ArrayList<BMIEntity> buildStandardWeightRanges(@NonNull Context context, int sex, double height) {
        // Any sex value other than 1 takes the second formula. The result always has three
        // entries, all centered on one base value.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        double height2;
        // The float literals widen to double, so results differ slightly from exact decimals. For
        // sex 1 and height 170 the base is (170 - 80) * 0.7 ≈ 63. For the other branch with height
        // 160 it is (160 - 70) * 0.6 ≈ 54.
        if (sex == 1) height2 = (height - 80) * 0.7f;
        else height2 = (height - 70) * 0.6f;
        // Both offsets are fractions of the base, 10% and 20%, so the bands scale with height.
        // With a base of about 63, minus ≈ 6.3 and minus1 ≈ 12.6, giving entries of about 56.7,
        // 69.3 and 75.6.
        double minus = height2 * 0.1f;
        double height3 = height2 + minus;
        double minus1 = height2 * 0.2f;
        double height4 = height2 + minus1;
        // The first entry sits below the base and the other two sit above it. The base value
        // itself is never added to the list.
        bmiList.add(new BMIEntity(height2 - minus, context.getString(R.string.lower), 0x01));
        bmiList.add(new BMIEntity(height3, context.getString(R.string.standard), 0x02));
        bmiList.add(new BMIEntity(height4, context.getString(R.string.overHeight), 0x03));
        return bmiList;
    }

    /**
     * Build BMI ranges variant 1 (alternate style).
     */
    public static ArrayList<BMIEntity> buildBmiRangesAlt(@NonNull Context context) {
        // The values are the same shape as buildBmiRanges but use lower cut points (16, 19, 23).
        // The last value is still 60.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(16, context.getString(R.string.slim), 0x01));
        bmiList.add(new BMIEntity(19, context.getString(R.string.health), 0x02));
        bmiList.add(new BMIEntity(23, context.getString(R.string.chubby), 0x03));
        bmiList.add(new BMIEntity(60, context.getString(R.string.fat), 0x04));
        return bmiList;
    }

    /**
     * Build skeletal muscle ranges by sex.
     */
    public static ArrayList<BMIEntity> buildSkeletalMuscleRanges(@NonNull Context context, int sex) {
        // Only sex 1 gets the higher pair of values (55 and 65 against 45 and 60). Every other int
        // falls to the else branch.
        ArrayList<BMIEntity> skeletalMuscleList = new ArrayList<>();
        if (sex == 1) {
            skeletalMuscleList.add(new BMIEntity(55, context.getString(R.string.lower), 1));
            skeletalMuscleList.add(new BMIEntity(65, context.getString(R.string.standard), 2));
        } else {
            skeletalMuscleList.add(new BMIEntity(45, context.getString(R.string.lower), 1));
            skeletalMuscleList.add(new BMIEntity(60, context.getString(R.string.standard), 2));
        }
        // The top entry is shared by both branches, so the list always has three entries ending at
        // 100.
        skeletalMuscleList.add(new BMIEntity(100, context.getString(R.string.superior), 6));
        return skeletalMuscleList;
    }

    /**
     * Build heart rate level ranges.
     */
    public static ArrayList<BMIEntity> buildHeartLevelRanges(@NonNull Context context) {
        // The five values rise from 40 to 180. The first and last entries pass the same third
        // argument, 0x04, and the middle three pass 0x01 to 0x03.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(40,context.getString(R.string.heart_leve1_name),0x04));
        bmiList.add(new BMIEntity(60,context.getString(R.string.heart_leve2_name),0x01));
        bmiList.add(new BMIEntity(100,context.getString(R.string.heart_leve3_name),0x02));
        bmiList.add(new BMIEntity(160,context.getString(R.string.heart_leve4_name),0x03));
        bmiList.add(new BMIEntity(180,context.getString(R.string.heart_leve5_name),0x04));
        return bmiList;
    }

    /**
     * Build obesity grade ranges.
     */
    public static ArrayList<BMIEntity> buildObesityRanges(@NonNull Context context) {
        // The list has six entries, and the last one passes 0x07 as its third argument rather than
        // continuing the 0x01 to 0x05 sequence.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(18.5, context.getString(R.string.slim), 0x01));
        bmiList.add(new BMIEntity(24.9, context.getString(R.string.standard), 0x02));
        bmiList.add(new BMIEntity(29.9, context.getString(R.string.overLoad), 0x03));
        bmiList.add(new BMIEntity(35, context.getString(R.string.obesity1), 0x04));
        bmiList.add(new BMIEntity(40, context.getString(R.string.obesity2), 0x05));
        bmiList.add(new BMIEntity(90, context.getString(R.string.obesity3), 0x07));
        return bmiList;
    }

    /**
     * Build lower/standard/higher ranges.
     */
    public static ArrayList<BMIEntity> buildLowerStandardRanges(@NonNull Context context) {
        // The list has three fixed entries, 16, 20 and 60, with no dependence on the user.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(16,context.getString(R.string.lower),0x01));
        bmiList.add(new BMIEntity(20,context.getString(R.string.standard),0x02));
        bmiList.add(new BMIEntity(60,context.getString(R.string.overHeight),0x03));
        return bmiList;
    }

    /**
     * Build standard/alert/danger risk ranges.
     */
    public static ArrayList<BMIEntity> buildVisceralRiskRanges(@NonNull Context context) {
        // The list starts at the standard value 9 with third argument 0x02, so no lower band is
        // built before it.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(9,context.getString(R.string.standard),0x02));
        bmiList.add(new BMIEntity(14,context.getString(R.string.alter),0x03));
        bmiList.add(new BMIEntity(16,context.getString(R.string.danger),0x04));
        return bmiList;
    }

    /**
     * Build BMI ranges variant 2 (alternate style).
     */
    public static ArrayList<BMIEntity> buildBmiRangesAlt2(@NonNull Context context) {
        // The list differs from buildBmiRangesAlt in the second and third values, 24 and 28
        // against 19 and 23. The label resources are the same.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(18.5, context.getString(R.string.slim), 0x01));
        bmiList.add(new BMIEntity(24, context.getString(R.string.health), 0x02));
        bmiList.add(new BMIEntity(28, context.getString(R.string.chubby), 0x03));
        bmiList.add(new BMIEntity(60, context.getString(R.string.fat), 0x04));
        return bmiList;
    }


    /**
     * Choose BMI ranges by code: variant 1 up to 5, variant 2 above.
     */
    public static ArrayList<BMIEntity> selectBmiRanges(@NonNull Context context, int bmiCode) {
        // The split is inclusive at 5, and zero and negative codes also take the first variant.
        // For example, code 5 builds values 16/19/23/60 and code 6 builds 18.5/24/28/60.
        if (bmiCode <= 5) {
            return buildBmiRangesAlt(context);
        } else {
            return buildBmiRangesAlt2(context);
        }
    }

    /**
     * Build body fat percentage ranges by sex.
     */
    public static ArrayList<BMIEntity> buildBodyFatPercentRanges(@NonNull Context context, int sex) {
        // Any sex other than 1 takes the else branch. Both branches build four entries with third
        // arguments 1 to 4.
        ArrayList<BMIEntity> bodyFatList = new ArrayList<>();
        if (sex == 1) {
            // These float literals widen to double when passed, so the stored value is near 8.6
            // but not exactly 8.6. The int 50 and the double 18.5 in the other branch carry no
            // such offset.
            bodyFatList.add(new BMIEntity(8.6f, context.getString(R.string.lower), 1));
            bodyFatList.add(new BMIEntity(16.7f, context.getString(R.string.standard), 2));
            bodyFatList.add(new BMIEntity(20.7f, context.getString(R.string.overHeight), 3));
            bodyFatList.add(new BMIEntity(50, context.getString(R.string.overOverHeight), 4));
        } else {
            bodyFatList.add(new BMIEntity(18.5, context.getString(R.string.lower), 1));
            bodyFatList.add(new BMIEntity(26.7f, context.getString(R.string.standard), 2));
            bodyFatList.add(new BMIEntity(30.8f, context.getString(R.string.overHeight), 3));
            bodyFatList.add(new BMIEntity(60, context.getString(R.string.overOverHeight), 4));
        }
        return bodyFatList;
    }

    /**
     * Build body grade ranges.
     */
    public static ArrayList<BMIEntity> buildBodyGradeRanges(@NonNull Context context) {
        // The values run from 70 to 100. The third arguments are not in order, going 0x04, 0x03,
        // 0x02 and then 0x06.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(70,context.getString(R.string.notGood),0x04));
        bmiList.add(new BMIEntity(80,context.getString(R.string.general),0x03));
        bmiList.add(new BMIEntity(90,context.getString(R.string.well),0x02));
        bmiList.add(new BMIEntity(100,context.getString(R.string.veryWell),0x06));
        return bmiList;
    }

    /**
     * Update visceral fat status UI based on value and return tips text.
     */
    public static String updateVisceralFatStatus(@NonNull Context context, double value, SlideLineBarView slideLineBar, TextView textView) {
        // The text and the bar are set as a side effect, and the return value is only the tips
        // string. The slide bar and TextView are dereferenced without checks, so they must be
        // non-null.
        String stringSpecialContent = "";
        int waistCode = BodyIndexUtil.getWaistCode(value);
        // Code 1 and any unrecognized code both produce the normal bar, label and tips.
        if (waistCode == 1) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.visceralFat_normal));
            stringSpecialContent = context.getResources().getString(R.string.visceralFat_normal_bestWays);
        } else if (waistCode == 2) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.visceralFat_high_side));
            stringSpecialContent = context.getResources().getString(R.string.visceralFat_too_high_bestWays);
        } else if (waistCode == 3) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.visceralFat_too_high));
            stringSpecialContent = context.getResources().getString(R.string.visceralFat_too_high_bestWays);
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.visceralFat_normal));
            stringSpecialContent = context.getResources().getString(R.string.visceralFat_normal_bestWays);
        }
        return stringSpecialContent;
    }

    /**
     * Build lean mass ranges for UI.
     */
    public static ArrayList<BMIEntity> buildLeanMassRanges(@NonNull Context context, int sex, int age, double height, double leanBodyMass) {
        // The list has two entries. The first is the rounded ideal value, and the second is
        // exactly twice that same rounded value, because multiplying by 2 is exact in floating
        // point.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        float idealValue = BodyIndexUtil.getIdealValue(sex, age, height);
        // Rounding happens before doubling. For example, a rounded ideal value of 45.3 gives
        // entries of 45.3 and 90.6, so both bar marks come from one value.
        bmiList.add(new BMIEntity(
                Float.valueOf(UnitConverter.roundOneDecimal(idealValue)),
                context.getString(R.string.lower),
                1));
        bmiList.add(new BMIEntity(
                Float.valueOf(UnitConverter.roundOneDecimal(idealValue)) * 2,
                context.getString(R.string.superior),
                6));
        return bmiList;
    }

    /**
     * Build body age ranges.
     */
    public static ArrayList<BMIEntity> buildBodyAgeRanges(@NonNull Context context, int actualAge) {
        // The list holds only two entries, the actual age and twice it. An actualAge of 30 gives
        // 30 and 60.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        bmiList.add(new BMIEntity(actualAge,context.getString(R.string.bodyAge_title_superior),0x02));
        // The int multiplication is done before the value reaches BMIEntity, so the result stays
        // an int until it is passed.
        bmiList.add(new BMIEntity(actualAge * 2,context.getString(R.string.bodyAge_title_overHeight),0x03));
        return bmiList;
    }

    /**
     * Build age-based fat percentage ranges.
     */
    public static ArrayList<BMIEntity> buildAgeBasedFatRanges(@NonNull Context context, int sex, int age) {
        // The chain of age tests covers every int, so the zero initial values are always replaced
        // before use.
        ArrayList<BMIEntity> bodyFatAgeList = new ArrayList<>();
        double height = 0, height2 = 0, height3 = 0, height4 = 0;
        // Sex 1 uses the lower set of values, and each older age band raises the first three
        // values. For example, sex 1 and age 45 gives 11, 22, 27 and 45, while any other sex at
        // age 45 gives 21, 35, 40 and 45.
        if (sex == 1) {
            if (age < 40) {
                height = 10; height2 = 21; height3 = 26; height4 = 45;
            } else if (age >= 40 && age < 60) {
                height = 11; height2 = 22; height3 = 27; height4 = 45;
            } else if (age >= 60) {
                height = 13; height2 = 24; height3 = 29; height4 = 45;
            }
        } else {
            if (age < 40) {
                height = 20; height2 = 34; height3 = 39; height4 = 45;
            } else if (age >= 40 && age < 60) {
                height = 21; height2 = 35; height3 = 40; height4 = 45;
            } else if (age >= 60) {
                height = 22; height2 = 36; height3 = 41; height4 = 45;
            }
        }
        // The fourth value is 45 in all six branches, so the top of the scale does not move with
        // sex or age.
        bodyFatAgeList.add(new BMIEntity(height, context.getString(R.string.slim), 1));
        bodyFatAgeList.add(new BMIEntity(height2, context.getString(R.string.health), 2));
        bodyFatAgeList.add(new BMIEntity(height3, context.getString(R.string.chubby), 3));
        bodyFatAgeList.add(new BMIEntity(height4, context.getString(R.string.fat), 4));
        return bodyFatAgeList;
    }

    /**
     * Update protein status and return recommendation text.
     */
    public static String updateProteinStatus(@NonNull Context context, double value, SlideLineBarView slideLineBar, TextView textView) {
        // Codes 1 and 3 both show the warning state, and only code 2 shows normal.
        String stringSpecialContent = "";
        int rangeCode = BodyIndexUtil.getRangeCode(value);
        if (rangeCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.protein_tooLow));
            stringSpecialContent = context.getResources().getString(R.string.protein_tooLow_crop);
        } else if (rangeCode == 2) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.protein_normal));
            stringSpecialContent = context.getResources().getString(R.string.protein_normal_crop);
        } else if (rangeCode == 3) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.protein_tooHigh));
            stringSpecialContent = context.getResources().getString(R.string.protein_tooHigh_crop);
        } else {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.protein_tooLow));
            stringSpecialContent = context.getResources().getString(R.string.protein_tooLow_crop);
        }
        return stringSpecialContent;
    }

    /**
     * Update muscle status and return recommendation text.
     */
    public static String updateMuscleStatus(@NonNull Context context, int sex, double height, double skeletalMuscle, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // The sex, height and skeletal muscle value go to BodyIndexUtil.getHeightWeightCode, and
        // only the code it returns picks the branch.
        int heightWeightCode = BodyIndexUtil.getHeightWeightCode(sex, height, skeletalMuscle);
        // Only code 1 shows the warning state. Code 3 shows normal with its own text, and unknown
        // codes fall back to the code-2 texts.
        if (heightWeightCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.muscle_low_side));
            stringSpecialContent = context.getResources().getString(R.string.muscle_low_side_bestWays);
        } else if (heightWeightCode == 2) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.muscle_normal));
            stringSpecialContent = context.getResources().getString(R.string.muscle_normal_bestWays);
        } else if (heightWeightCode == 3) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.muscle_you));
            stringSpecialContent = context.getResources().getString(R.string.muscle_you_bestWays);
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.muscle_normal));
            stringSpecialContent = context.getResources().getString(R.string.muscle_normal_bestWays);
        }
        return stringSpecialContent;
    }

    /**
     * Update weight status; always returns an empty string.
     */
    @NonNull
    public static String updateWeightStatus(@NonNull Context context, int sex, double height, double weight, SlideLineBarView slideLineBar, TextView textView) {
        // The string is never reassigned, so callers always get an empty string. The
        // classification shows only in the bar state and the TextView.
        String stringSpecialContent = "";
        // The classifier is BodyIndexUtil.getBodyFatCode with sex, height and weight, even though
        // the method updates weight status.
        int bodyfatCode = BodyIndexUtil.getBodyFatCode(sex, height, weight);
        if (bodyfatCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.weight_low));
        } else if (bodyfatCode == 2) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.weight_standard));
        } else if (bodyfatCode == 3) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.weight_high));
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.weight_standard));
        }
        return stringSpecialContent;
    }

    /**
     * Build weight ranges by height and sex.
     */
    public static ArrayList<BMIEntity> buildWeightRangesByHeight(@NonNull Context context, int sex, double height) {
        // The third value starts at 100 and is never changed, so the top entry is 100 for every
        // input.
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        float height2 = 0.0f, height3 = 0.0f, height4 = 100.0f;
        // Sex 1 uses bands split at 160 and 170, with both ends of the middle band inclusive.
        // Other sexes split at 150 and 160. For example, sex 1 and height 165 gives 44.0 and 52.4,
        // and height 170 still falls in that middle band.
        if (sex == 1) {
            if (height < 160) { height2 = 38.5f; height3 = 46.5f; }
            else if (height >= 160 && height <= 170) { height2 = 44.0f; height3 = 52.4f; }
            else { height2 = 49.4f; height3 = 59.4f; }
        } else {
            // A NaN height fails every comparison and reaches the final else. So NaN is treated as
            // the tallest band for either sex.
            if (height < 150) { height2 = 29.1f; height3 = 34.7f; }
            else if (height >= 150 && height <= 160) { height2 = 32.9f; height3 = 37.5f; }
            else { height2 = 36.5f; height3 = 42.5f; }
        }
        // Each float goes through UnitConverter.roundDouble before being stored. The order of
        // entries is insufficient, then standard, then superior, using the third arguments 1, 2
        // and 6.
        bmiList.add(new BMIEntity(UnitConverter.roundDouble(height2), context.getString(R.string.insufficient), 1));
        bmiList.add(new BMIEntity(UnitConverter.roundDouble(height3), context.getString(R.string.standard), 2));
        bmiList.add(new BMIEntity(UnitConverter.roundDouble(height4), context.getString(R.string.superior), 6));
        return bmiList;
    }

    /**
     * Build water ranges by weight and sex.
     */
    public static ArrayList<BMIEntity> buildWaterRangesByWeight(@NonNull Context context, double weight, int sex) {
        ArrayList<BMIEntity> bmiList = new ArrayList<>();
        // The defaults 3.0, 2.4 and 3.2 stay in place unless a branch overrides them. This means
        // the sex-1 middle band changes only the lowest value.
        float height = 3.0f, height2 = 2.4f, height3 = 3.2f;
        // Sex 1 results are 2.4/2.6/3.2 below 60, 2.8/3.0/3.2 from 60 to 75 inclusive, and
        // 3.1/3.3/3.4 above 75. The final else is reached only by a NaN weight, which gets a
        // standard value of 2.6.
        if (sex == 1) {
            if (weight < 60) height = 2.6f;
            else if (weight >= 60 && weight <= 75) height2 = 2.8f;
            else if (weight > 75) { height2 = 3.1f; height = 3.3f; height3 = 3.4f; }
            else height = 2.6f;
        } else {
            // For other sexes the results are 1.7/1.9/2.5 below 45, 2.1/2.3/2.5 from 45 to 60
            // inclusive, and 2.4/2.6/3.0 above 60. The last band keeps the default 2.4 as its
            // lowest value.
            if (weight < 45) { height2 = 1.7f; height = 1.9f; height3 = 2.5f; }
            else if (weight >= 45 && weight <= 60) { height2 = 2.1f; height = 2.3f; height3 = 2.5f; }
            else if (weight > 60) { height = 2.6f; height3 = 3.0f; }
            else height = 2.6f;
        }
        // The variable named height is the standard (middle) value, and height2 is the lowest
        // value. The list is therefore ordered height2, height, height3.
        bmiList.add(new BMIEntity(UnitConverter.roundDouble(height2), context.getString(R.string.insufficient), 1));
        bmiList.add(new BMIEntity(UnitConverter.roundDouble(height), context.getString(R.string.standard), 2));
        bmiList.add(new BMIEntity(UnitConverter.roundDouble(height3), context.getString(R.string.superior), 6));
        return bmiList;
    }

    /**
     * Update water status and return recommendation text.
     */
    public static String updateWaterStatus(@NonNull Context context, int sex, double water, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // The sex and water value go to BodyIndexUtil.getCodeBySex to get the code.
        int codeBySex = BodyIndexUtil.getCodeBySex(sex, water);
        // Only code 1 shows the warning bar and the low-side texts. Codes 2 and 3 and any unknown
        // code all produce the same normal output.
        if (codeBySex == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.water_low_side));
            stringSpecialContent = context.getResources().getString(R.string.water_low_side_bestWays);
        } else if (codeBySex == 2) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.water_normal));
            stringSpecialContent = context.getResources().getString(R.string.water_normal_bestWays);
        } else if (codeBySex == 3) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.water_normal));
            stringSpecialContent = context.getResources().getString(R.string.water_normal_bestWays);
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.water_normal));
            stringSpecialContent = context.getResources().getString(R.string.water_normal_bestWays);
        }
        return stringSpecialContent;
    }

    /**
     * Update heart level status and return suggestion text.
     */
    @NonNull
    public static String updateHeartStatus(@NonNull Context context, int strengthLevel, SlideLineBarView slideLineBar, TextView textView) {
        // The suggestion strings here come from context.getString, while the labels go through
        // getResources(). Both read from the same app resources.
        String str = "";
        // Only strengthLevel is passed to the classifier, so the result does not depend on sex or
        // age.
        int heartLevelCode = BodyIndexUtil.getHeartLevelCode(strengthLevel);
        // Codes 1, 2, 4 and 5 show the warning state, and only code 3 shows normal.
        if (heartLevelCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.heart_leve1_evaluation));
            str = context.getString(R.string.heart_leve1_suggestion);
        } else if (heartLevelCode == 2) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.heart_leve2_evaluation));
            str = context.getString(R.string.heart_leve2_suggestion);
        } else if (heartLevelCode == 3) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.heart_leve3_evaluation));
            str = context.getString(R.string.heart_leve3_suggestion);
        } else if (heartLevelCode == 4) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.heart_leve4_evaluation));
            str = context.getString(R.string.heart_leve4_suggestion);
        } else if (heartLevelCode == 5) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.heart_leve5_evaluation));
            str = context.getString(R.string.heart_leve5_suggestion);
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.heart_leve1_evaluation));
            str = context.getString(R.string.heart_leve1_suggestion);
        }
        return str;
    }

    /**
     * Update subcutaneous fat status and return recommendation text.
     */
    public static String updateSubcutaneousFatStatus(@NonNull Context context, int sex, double fat, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // The sex and fat value go to BodyIndexUtil.getLevelCodeBySex to get the code.
        int levelCodeBySex = BodyIndexUtil.getLevelCodeBySex(sex, fat);
        // Only code 2 shows the normal bar. Code 1 and codes 3 and 4 each set their own describe
        // and crop texts.
        if (levelCodeBySex == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.subFat_Low_describe));
            stringSpecialContent = context.getResources().getString(R.string.subFat_Low_crop);
        } else if (levelCodeBySex == 2) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.subFat_standard_describe));
            stringSpecialContent = context.getResources().getString(R.string.subFat_standard_crop);
        } else if (levelCodeBySex == 3) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.subFat_higher_describe));
            stringSpecialContent = context.getResources().getString(R.string.subFat_higher_crop);
        } else if (levelCodeBySex == 4) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.subFat_overHigh_describe));
            stringSpecialContent = context.getResources().getString(R.string.subFat_overHigh_crop);
        } else {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.subFat_Low_describe));
            stringSpecialContent = context.getResources().getString(R.string.subFat_Low_crop);
        }
        return stringSpecialContent;
    }

    /**
     * Update visceral obesity status and return recommendation text.
     */
    public static String updateVisceralObesityStatus(@NonNull Context context, double obesityValue, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // The obesity value goes to BodyIndexUtil.getBmiIndexCode, and the six codes map
        // one-to-one to the obs1 to obs6 string pairs.
        int bmiIndexCode = BodyIndexUtil.getBmiIndexCode(obesityValue);
        if (bmiIndexCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.obs1_describe));
            stringSpecialContent = context.getResources().getString(R.string.obs1_crop);
        } else if (bmiIndexCode == 2) {
            // Code 2 is the only branch that shows the normal bar. Every other code, including
            // unknown ones, shows a warning.
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.obs2_describe));
            stringSpecialContent = context.getResources().getString(R.string.obs2_crop);
        } else if (bmiIndexCode == 3) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.obs3_describe));
            stringSpecialContent = context.getResources().getString(R.string.obs3_crop);
        } else if (bmiIndexCode == 4) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.obs4_describe));
            stringSpecialContent = context.getResources().getString(R.string.obs4_crop);
        } else if (bmiIndexCode == 5) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.obs5_describe));
            stringSpecialContent = context.getResources().getString(R.string.obs5_crop);
        } else if (bmiIndexCode == 6) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.obs6_describe));
            stringSpecialContent = context.getResources().getString(R.string.obs6_crop);
        } else {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.obs1_describe));
            stringSpecialContent = context.getResources().getString(R.string.obs1_crop);
        }
        return stringSpecialContent;
    }

    /**
     * Update body grade status and return recommendation text.
     */
    public static String updateBodyGradeStatus(@NonNull Context context, double score, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // The score goes to BodyIndexUtil.getScoreCode, and codes 1 and 2 show a warning while
        // codes 3 and 4 show normal.
        int scoreCode = BodyIndexUtil.getScoreCode(score);
        if (scoreCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bodyGrade_notGood_describe));
            stringSpecialContent = context.getResources().getString(R.string.bodyGrade_notGood_coup);
        } else if (scoreCode == 2) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bodyGrade_general_describe));
            stringSpecialContent = context.getResources().getString(R.string.bodyGrade_general_coup);
        } else if (scoreCode == 3) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.bodyGrade_well_describe));
            stringSpecialContent = context.getResources().getString(R.string.bodyGrade_well_coup);
        } else if (scoreCode == 4) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.bodyGrade_veryWell_describe));
            stringSpecialContent = context.getResources().getString(R.string.bodyGrade_veryWell_coup);
        } else {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bodyGrade_notGood_describe));
            stringSpecialContent = context.getResources().getString(R.string.bodyGrade_notGood_coup);
        }
        return stringSpecialContent;
    }

    /**
     * Update BMI status and return recommendation text.
     */
    @NonNull
    public static String updateBmiStatus(@NonNull Context context, double bmi, SlideLineBarView slideLineBar, TextView textView) {
        // The method is annotated @NonNull, and every branch assigns a resource string before it
        // returns.
        String stringSpecialContent = "";
        // Codes 1, 3 and 4 show a warning and code 2 shows normal. Unlike several sibling methods,
        // an unknown code falls back to the normal output here.
        int bmiCode = BodyIndexUtil.getBmiCode(bmi);
        if (bmiCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bmi_low_side));
            stringSpecialContent = context.getResources().getString(R.string.bmi_low_side_bestWays);
        } else if (bmiCode == 2) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.bmi_normal));
            stringSpecialContent = context.getResources().getString(R.string.bmi_normal_bestWays);
        } else if (bmiCode == 3) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bmi_high_side));
            stringSpecialContent = context.getResources().getString(R.string.bmi_high_side_bestWays);
        } else if (bmiCode == 4) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bmi_too_high));
            stringSpecialContent = context.getResources().getString(R.string.bmi_too_high_bestWays);
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.bmi_normal));
            stringSpecialContent = context.getResources().getString(R.string.bmi_normal_bestWays);
        }
        return stringSpecialContent;
    }

    /**
     * Update BMR status and return recommendation text.
     */
    public static String updateBmrStatus(@NonNull Context context, int sex, int age, double height, double bmr, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // Sex, age, height and the BMR value go to the classifier in that order. Only code 1 has
        // its own output.
        int statusCode = BodyIndexUtil.getCompareCodeFromSex(sex, age, height, bmr);
        if (statusCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bmr_low_side));
            stringSpecialContent = context.getResources().getString(R.string.bmr_low_side_bestWays);
        } else if (statusCode == 3) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.bmr_normal));
            stringSpecialContent = context.getResources().getString(R.string.bmr_normal_bestWays);
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.bmr_normal));
            stringSpecialContent = context.getResources().getString(R.string.bmr_normal_bestWays);
        }
        return stringSpecialContent;
    }

    /**
     * Update body fat status and return recommendation text.
     */
    public static String updateBodyFatStatus(@NonNull Context context, int sex, int age, double fat, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // The classifier receives sex, age and the fat value, so the same fat value can be
        // classified differently at different ages.
        int ageCode = BodyIndexUtil.getAgeCode(sex, age, fat);
        if (ageCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.fat_low_side));
            stringSpecialContent = context.getResources().getString(R.string.fat_low_side_bestWays);
        } else if (ageCode == 2) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.fat_normal));
            stringSpecialContent = context.getResources().getString(R.string.fat_normal_bestWays);
        } else if (ageCode == 3) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.fat_high_side));
            stringSpecialContent = context.getResources().getString(R.string.fat_high_side_bestWays);
        } else if (ageCode == 4) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.fat_too_chaozhong));
            stringSpecialContent = context.getResources().getString(R.string.fat_too_high_bestWays);
        } else if (ageCode == 5) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.fat_too_chaozhong));
            stringSpecialContent = context.getResources().getString(R.string.fat_too_high_bestWays);
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.fat_normal));
            stringSpecialContent = context.getResources().getString(R.string.fat_normal_bestWays);
        }
        return stringSpecialContent;
    }

    /**
     * Update bone age status and return recommendation text.
     */
    public static String updateBoneAgeStatus(@NonNull Context context, int sex, double boneAge, double height, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // The sex, boneAge and height go to BodyIndexUtil.getMuscleCode. Only code 1 shows a
        // warning.
        int muscleCode = BodyIndexUtil.getMuscleCode(sex, boneAge, height);
        if (muscleCode == 1) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.boneAge_low_side));
            stringSpecialContent = context.getResources().getString(R.string.boneAge_low_side_bestWays);
        } else if (muscleCode == 2) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.boneAge_normal));
            stringSpecialContent = context.getResources().getString(R.string.boneAge_normal_bestWays);
        } else if (muscleCode == 3) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.boneAge_optimal));
            stringSpecialContent = context.getResources().getString(R.string.boneAge_optimal_bestWays);
        } else {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.boneAge_normal));
            stringSpecialContent = context.getResources().getString(R.string.boneAge_normal_bestWays);
        }
        return stringSpecialContent;
    }

    /**
     * Update body age status and return recommendation text.
     */
    public static String updateBodyAgeStatus(@NonNull Context context, int estimatedAge, double actualAge, SlideLineBarView slideLineBar, TextView textView) {
        String stringSpecialContent = "";
        // The estimated age is passed as an int and the actual age as a double. Only code 1 takes
        // the superior branch.
        int compareCode = BodyIndexUtil.getCompareCode(estimatedAge, actualAge);
        if (compareCode == 1) {
            slideLineBar.showNormal();
            textView.setText(context.getResources().getString(R.string.bodyAge_superior_describe));
            stringSpecialContent = context.getResources().getString(R.string.bodyAge_superior_coup);
        } else if (compareCode == 2) {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bodyAge_overHeight_describe));
            stringSpecialContent = context.getResources().getString(R.string.bodyAge_overHeight_coup);
        } else {
            slideLineBar.showWarning();
            textView.setText(context.getResources().getString(R.string.bodyAge_overHeight_describe));
            stringSpecialContent = context.getResources().getString(R.string.bodyAge_overHeight_coup);
        }
        return stringSpecialContent;
    }
}
