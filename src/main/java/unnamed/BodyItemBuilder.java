/*
 * Turns one BodyMeasurement into an ordered list of BodyItem tiles, each holding an id, a name
 * from string resources, a level string from BodyIndexUtil, a formatted value with unit, and icon
 * resources. getBodyItems picks the full list when body fat is positive and the basic list
 * otherwise. The full list embeds getCoreBodyItems and then adds either a body-age tile or six
 * more tiles, depending on the scale type held in ReferenceRanges. Masses are shown in the unit
 * read from PrefsManager through BodyFatDataHelper. getToolItems builds a separate list of tool
 * tiles, and getEnergyMap reads body fat changes from DbManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.dornenex.healthu.entity.BodyItem;
import com.dornenex.istep.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class BodyItemBuilder {

    /**
     * Body fat percentage decides the layout: any value above zero gives the full list, while 0 or
     * a negative value gives only weight, an optional heart rate and BMI. m is read at once, so it
     * must not be null.
     */
    public static ArrayList<BodyItem> getBodyItems(Context context, BodyMeasurement m) {

        if (m.getBodyfatPercentage() > 0) {
            return getFullBodyItems(context, m);
        } else {
            return getBasicBodyItems(context, m);
        }
    }


    /**
     * Tiles are added in a fixed order with non-contiguous ids: weight 0, heart rate 17 if
     * present, BMI 1, fat 2, muscle 3, water 4, visceral fat 5, bone 6, metabolism 7, then either
     * body age 11 or ids 8, 9, 10, 13, 14 and 15. Code that picks tiles by position must allow for
     * the optional heart rate tile shifting the rest.
     */
    public static ArrayList<BodyItem> getFullBodyItems(Context context, BodyMeasurement m) {
        ArrayList<BodyItem> data = new ArrayList<BodyItem>();
        // One PrefsManager instance supplies the weight unit for every mass below, so all tiles in
        // a list share one unit.
        PrefsManager prefs = PrefsManager.getInstance();

        //体重
        BodyItem weight = new BodyItem();
        weight.setId(0);
        weight.setName(context.getString(R.string.weight));
        weight.setBodyIndex(BodyIndexUtil.getWeightLevel(context, UserSexConverter.toSexCode(m.getSex()), (float) m.getHeightCm(), m.getWeightKg()));
        // Only the weight tile converts through convertWeightForScale, which also receives the
        // scale type; the other masses use toUnitFloat.
        weight.setValue("" + BodyFatDataHelper.convertWeightForScale(prefs, m.getWeightKg(), m.getScaleType()));
        weight.setUnit(BodyFatDataHelper.getWeightUnitName(prefs));
        weight.setImgId(R.mipmap.home_ic_weight_below);
        weight.setBodyId(R.mipmap.home_ic_weight_below_bg);
        // The raw kilogram, sex code and height values are stored next to the display string, so
        // the tile keeps its metric inputs.
        weight.setHtWeightKg(m.getWeightKg());
        weight.setHtSex(UserSexConverter.toSexCode(m.getSex()));
        weight.setHtHeightCm(m.getHeightCm());
        data.add(weight);

        // A heart rate of 0 adds no tile, so every later tile moves up one position.
        if (m.getHeartRate() > 0) {
            BodyItem heartRate = new BodyItem();
            heartRate.setId(17);
            heartRate.setName(context.getString(R.string.heart_name));
            heartRate.setHeartRate(m.getHeartRate());
            heartRate.setBodyIndex(BodyIndexUtil.getHeartLevelName(context, m.getHeartRate()));
            // A fixed locale keeps the digits independent of device settings.
            heartRate.setValue(String.format(Locale.US, "%d", m.getHeartRate()));
            heartRate.setUnit(context.getString(R.string.heart_unit));
            heartRate.setImgId(R.mipmap.home_ic_heartrate_below);
            heartRate.setBodyId(R.mipmap.home_ic_heartrate_below_bg);
            data.add(heartRate);
        }


        ArrayList<BodyItem> coreValues = BodyItemBuilder.getCoreBodyItems(context, m);
        data.addAll(coreValues);

        //水份
        BodyItem mosture = new BodyItem();
        mosture.setId(4);
        mosture.setName(context.getString(R.string.BodyMoistureRate));
        mosture.setHtSex(UserSexConverter.toSexCode(m.getSex()));
        mosture.setHtWaterPercentage(m.getWaterPercentage());
        // The water level is rated from sex and percentage only.
        mosture.setBodyIndex(BodyIndexUtil.getLevelBySex(context, UserSexConverter.toSexCode(m.getSex()), m.getWaterPercentage()));
        // Locale.US and Locale.UK, both used in this class, print a dot as the decimal separator,
        // so 55.26 shows as 55.3 on any device.
        mosture.setValue(String.format(Locale.UK, "%.1f", m.getWaterPercentage()));
        mosture.setUnit("%");
        mosture.setImgId(R.mipmap.home_ic_moisturerate_below);
        mosture.setBodyId(R.mipmap.home_ic_moisturerate_below_bg);
        data.add(mosture);


        //内脏脂肪
        BodyItem visceralfat = new BodyItem();
        visceralfat.setId(5);
        // The Ht field gets the value truncated to int, so 9.5 becomes 9, while the shown text
        // keeps 9.5.
        visceralfat.setHtVFAL((int) m.getVisceralFat());
        visceralfat.setName(context.getString(R.string.visceralFat));
        visceralfat.setBodyIndex(BodyIndexUtil.getWaistLevel(context, m.getVisceralFat()));
        visceralfat.setValue("" + m.getVisceralFat());
        visceralfat.setUnit("");
        visceralfat.setImgId(R.mipmap.home_ic_visceralfat_below);
        visceralfat.setBodyId(R.mipmap.home_ic_visceralfat_below_bg);
        data.add(visceralfat);

        //骨骼
        BodyItem bone = new BodyItem();
        bone.setId(6);
        bone.setHtSex(UserSexConverter.toSexCode(m.getSex()));
        bone.setHtBoneKg(m.getBoneKg());
        bone.setHtWeightKg(m.getWeightKg());
        bone.setName(context.getString(R.string.boneMass));
        // The bone level comes from getMuscleLevel, fed sex, body weight and bone mass.
        bone.setBodyIndex(BodyIndexUtil.getMuscleLevel(context, UserSexConverter.toSexCode(m.getSex()), m.getWeightKg(), m.getBoneKg()));
        bone.setValue("" + BodyFatDataHelper.toUnitFloat(prefs, m.getBoneKg()));
        bone.setUnit(BodyFatDataHelper.getWeightUnitName(prefs));
        bone.setImgId(R.mipmap.home_ic_bonemass_below);
        bone.setBodyId(R.mipmap.home_ic_bonemass_below_bg);
        data.add(bone);

        //基础代谢
        BodyItem bmr = new BodyItem();
        bmr.setHtSex(UserSexConverter.toSexCode(m.getSex()));
        bmr.setHtAge(m.getAge());
        bmr.setHtHeightCm(m.getHeightCm());
        bmr.setHtWeightKg(m.getWeightKg());
        bmr.setHtBMR(m.getBmr());
        bmr.setId(7);
        bmr.setName(context.getString(R.string.basicMetabolism));
        // The metabolism level uses sex, age, weight and the measured BMR together.
        bmr.setBodyIndex(BodyIndexUtil.getBodyIndexLevel(context, UserSexConverter.toSexCode(m.getSex()), m.getAge(), m.getWeightKg(), m.getBmr()));
        bmr.setValue("" + m.getBmr());
        bmr.setUnit("Kcal");
        bmr.setImgId(R.mipmap.home_ic_basalmetabolism_below);
        bmr.setBodyId(R.mipmap.home_ic_basalmetabolism_below_bg);
        data.add(bmr);

        // An empty scale type, or one listed in basicScales, adds only the body age tile, and only
        // when body age is positive; any other scale type adds six further tiles instead.
        if (TextUtils.isEmpty(m.getScaleType()) || ReferenceRanges.basicScales.contains(m.getScaleType())) {
            if (m != null && m.getBodyAge() > 0) {
                //身体年龄
                BodyItem bodyAge = new BodyItem();
                bodyAge.setId(11);
                bodyAge.setName(context.getString(R.string.bodyAge));
                // The level string chosen here also picks the tile background through
                // getStatusBgColor, where other tiles use a fixed mipmap.
                String bodyAgeLevel = BodyIndexUtil.getBodyAgeTitle(context, m.getAge(), m.getBodyAge());
                bodyAge.setBodyIndex(bodyAgeLevel);
                bodyAge.setBodyId(BodyIndexUtil.getStatusBgColor(bodyAgeLevel, context));
                bodyAge.setHtAge(m.getAge());
                bodyAge.setHtBodyAge(m.getBodyAge());
                bodyAge.setValue("" + m.getBodyAge());
                bodyAge.setUnit(context.getString(R.string.yearsOld));
                bodyAge.setImgId(R.mipmap.home_ic_standardweight_below);
                data.add(bodyAge);
            }

        } else {
            // the lookup result is not used
            ReferenceRanges.registeredScales.contains(m.getScaleType());

            //蛋白
            BodyItem protein = new BodyItem();
            protein.setId(8);
            protein.setName(context.getString(R.string.protein));
            protein.setHtSex(UserSexConverter.toSexCode(m.getSex()));
            protein.setHtProteinPercentage(m.getProteinPercentage());
            // Protein is rated from the percentage alone, without sex or age.
            protein.setBodyIndex(BodyIndexUtil.getLowRangeLevel(context, m.getProteinPercentage()));
            protein.setValue(String.format(Locale.UK, "%.1f", m.getProteinPercentage()));
            protein.setUnit("%");
            protein.setImgId(R.mipmap.home_ic_protein_below);
            protein.setBodyId(R.mipmap.home_ic_protein_below_bg);
            data.add(protein);

            //肥胖程度
            BodyItem obesity = new BodyItem();
            obesity.setId(9);
            obesity.setHtBMI(m.getBmi());
            obesity.setName(context.getString(R.string.obesityLevels));
            // The obesity tile repeats the BMI number but rates it with getBmiCategory rather than
            // getBmiDescription; 23.44 shows as 23.4.
            String obesityR = BodyIndexUtil.getBmiCategory(context, m.getBmi());
            obesity.setValue(String.format(Locale.UK, "%.1f", m.getBmi()));
            obesity.setUnit("");
            obesity.setBodyIndex(obesityR);
            obesity.setImgId(R.mipmap.home_ic_obesityrating_below);
            obesity.setBodyId(R.mipmap.home_ic_obesityrating_below_bg);
            data.add(obesity);


            //皮下脂肪
            BodyItem sbObesity = new BodyItem();
            sbObesity.setId(10);
            sbObesity.setHtSex(UserSexConverter.toSexCode(m.getSex()));
            // Subcutaneous fat is taken as two thirds of the body fat percentage: 24.0 gives 16.0,
            // shown as 16.0. The same figure is stored through setHtBMI and computed again for the
            // level and the text.
            sbObesity.setHtBMI(m.getBodyfatPercentage() * 2.0 / 3.0);
            sbObesity.setName(context.getString(R.string.subcutaneousFat));
            sbObesity.setBodyIndex(BodyIndexUtil.getBodyScoreLevel(context, UserSexConverter.toSexCode(m.getSex()), m.getBodyfatPercentage() * 2.0 / 3.0));
            sbObesity.setValue(String.format(Locale.UK, "%.1f", m.getBodyfatPercentage() * 2.0 / 3.0));
            sbObesity.setUnit("%");
            sbObesity.setImgId(R.mipmap.home_ic_subcutaneousfatrate_below);
            sbObesity.setBodyId(R.mipmap.home_ic_subcutaneousfatrate_below_bg);
            data.add(sbObesity);


            if (!TextUtils.isEmpty(m.getScaleType())) {
                ReferenceRanges.registeredScales.contains(m.getScaleType());
            }

            //去脂体重（瘦体重）
            BodyItem idealWeight = new BodyItem();
            idealWeight.setId(13);
            idealWeight.setName(context.getString(R.string.leanBodyMass));
            // Lean mass is weight times the non-fat share: 70 kg at 20 percent gives 70 × 0.8 = 56
            // kg before unit conversion. It is stored through setHtIdealWeightKg.
            double leanMass = m.getWeightKg() * (1D - (m.getBodyfatPercentage() / 100D));
            idealWeight.setHtIdealWeightKg(leanMass);
            idealWeight.setValue("" + BodyFatDataHelper.toUnitFloat(prefs, leanMass));
            idealWeight.setUnit(BodyFatDataHelper.getWeightUnitName(prefs));
            idealWeight.setImgId(R.mipmap.home_ic_fatbodyweight_below);
            idealWeight.setBodyId(R.mipmap.home_ic_fatbodyweight_below_bg);
            data.add(idealWeight);


            BodyItem bodyType = new BodyItem();
            bodyType.setId(14);
            bodyType.setName(context.getString(R.string.bodyType));
            // The value is a type name string, and this tile gets no setBodyIndex call.
            bodyType.setValue(BodyIndexUtil.getBodyTypeName(context, m.getBodyType()));
            bodyType.setUnit("");
            bodyType.setImgId(R.mipmap.home_ic_bodytype_below);
            bodyType.setBodyId(R.mipmap.home_ic_bodytype_below_bg);
            data.add(bodyType);

            //标准体重
            BodyItem standardWeight = new BodyItem();
            standardWeight.setId(15);
            standardWeight.setName(context.getString(R.string.standardWeight));
            // Standard weight is the weight at a BMI of 21.75 for this height: 170 cm gives 170 ×
            // 21.75 × 170 / 10000 = 62.8575 kg, then converted to the user's unit. No Ht field
            // receives it.
            double iStandardWeight = (m.getHeightCm() * 21.75 * m.getHeightCm()) / 10000;
            standardWeight.setValue("" + BodyFatDataHelper.toUnitFloat(prefs, iStandardWeight));
            standardWeight.setUnit(BodyFatDataHelper.getWeightUnitName(prefs));
            standardWeight.setImgId(R.mipmap.home_ic_standardweight_below);
            standardWeight.setBodyId(R.mipmap.home_ic_standardweight_below_bg);
            data.add(standardWeight);
        }
        return data;
    }


    /**
     * Returns at most three tiles: weight, heart rate when positive, and BMI. It reuses ids 0, 17
     * and 1, so they match the same tiles in the full list.
     */
    public static ArrayList<BodyItem> getBasicBodyItems(Context context, BodyMeasurement m) {
        ArrayList<BodyItem> data = new ArrayList<BodyItem>();

        //体重
        BodyItem weight = new BodyItem();
        weight.setId(0);
        weight.setName(context.getString(R.string.weight));
        weight.setBodyIndex(BodyIndexUtil.getWeightLevel(context, UserSexConverter.toSexCode(m.getSex()), (float) m.getHeightCm(), m.getWeightKg()));
        weight.setValue("" + BodyFatDataHelper.convertWeightForScale(PrefsManager.getInstance(), m.getWeightKg(), m.getScaleType()));
        weight.setUnit(BodyFatDataHelper.getWeightUnitName(PrefsManager.getInstance()));
        weight.setImgId(R.mipmap.home_ic_weight_below);
        weight.setHtWeightKg(m.getWeightKg());
        weight.setHtSex(UserSexConverter.toSexCode(m.getSex()));
        weight.setHtHeightCm(m.getHeightCm());
        weight.setBodyId(R.mipmap.home_ic_weight_below_bg);
        data.add(weight);

        if (m.getHeartRate() > 0) {
            BodyItem heartRate = new BodyItem();
            heartRate.setId(17);
            heartRate.setName(context.getString(R.string.heart_name));
            heartRate.setHeartRate(m.getHeartRate());
            heartRate.setBodyIndex(BodyIndexUtil.getHeartLevelName(context, m.getHeartRate()));
            heartRate.setValue(String.format(Locale.US, "%d", m.getHeartRate()));
            heartRate.setUnit(context.getString(R.string.heart_unit));
            heartRate.setImgId(R.mipmap.home_ic_heartrate_below);
            heartRate.setBodyId(R.mipmap.home_ic_heartrate_below_bg);
            data.add(heartRate);

        }

        BodyItem bmi = new BodyItem();
        bmi.setId(1);
        bmi.setName(context.getString(R.string.bmi));
        bmi.setHtBMI(m.getBmi());
        bmi.setBodyIndex(BodyIndexUtil.getBmiDescription(context, m.getBmi()));
        // BMI 23.44 prints as 23.4; the core list prints BMI with Locale.US, which gives the same
        // text.
        bmi.setValue(String.format(Locale.UK, "%.1f", m.getBmi()));
        bmi.setUnit("");
        bmi.setImgId(R.mipmap.home_ic_bmi_below);
        bmi.setBodyId(R.mipmap.home_ic_bmi_below_bg);
        data.add(bmi);
        return data;
    }

    /**
     * Supplies the BMI, body fat and muscle mass tiles, ids 1, 2 and 3 in that order;
     * getFullBodyItems appends them after weight and heart rate.
     */
    public static ArrayList<BodyItem> getCoreBodyItems(Context context, BodyMeasurement m) {
        ArrayList<BodyItem> data = new ArrayList<BodyItem>();
        PrefsManager prefs = PrefsManager.getInstance();

        //BMI
        BodyItem bodyFatRate = new BodyItem();
        bodyFatRate.setId(1);
        bodyFatRate.setName(context.getString(R.string.bmi));
        double bmiValue = m.getBmi();
        bodyFatRate.setHtBMI(bmiValue);
        bodyFatRate.setBodyIndex(BodyIndexUtil.getBmiDescription(context, bmiValue));
        bodyFatRate.setValue(String.format(Locale.US, "%.1f", bmiValue));
        bodyFatRate.setUnit("");
        bodyFatRate.setImgId(R.mipmap.home_ic_bmi_below);
        bodyFatRate.setBodyId(R.mipmap.home_ic_bmi_below_bg);
        data.add(bodyFatRate);

        BodyItem fatRate = new BodyItem();
        fatRate.setId(2);
        fatRate.setHtSex(UserSexConverter.toSexCode(m.getSex()));
        fatRate.setHtAge(m.getAge());
        fatRate.setHtHeightCm(m.getHeightCm());
        fatRate.setHtBodyfatPercentage(m.getBodyfatPercentage());
        fatRate.setName(context.getString(R.string.bodyFat));
        // The fat level is rated from sex, age and percentage.
        fatRate.setBodyIndex(BodyIndexUtil.getAgeAdjustedLevel(context, UserSexConverter.toSexCode(m.getSex()), m.getAge(), m.getBodyfatPercentage()));
        fatRate.setValue(String.format(Locale.UK, "%.1f", m.getBodyfatPercentage()));
        fatRate.setUnit("%");
        fatRate.setImgId(R.mipmap.home_ic_fat_below);
        fatRate.setBodyId(R.mipmap.home_ic_fat_below_bg);
        data.add(fatRate);


        BodyItem muscleWeight = new BodyItem();
        muscleWeight.setId(3);
        muscleWeight.setHtSex(UserSexConverter.toSexCode(m.getSex()));
        muscleWeight.setHtHeightCm(m.getHeightCm());
        muscleWeight.setHtMuscleKg(m.getMuscleKg());
        muscleWeight.setName(context.getString(R.string.muscleMass));
        // The muscle level is rated from sex, height and muscle mass.
        muscleWeight.setBodyIndex(BodyIndexUtil.getHeightWeightLevel(context, UserSexConverter.toSexCode(m.getSex()), m.getHeightCm(), m.getMuscleKg()));
        muscleWeight.setValue("" + BodyFatDataHelper.toUnitFloat(prefs, m.getMuscleKg()));
        muscleWeight.setUnit(BodyFatDataHelper.getWeightUnitName(prefs));
        muscleWeight.setImgId(R.mipmap.home_ic_muscle_below);
        muscleWeight.setBodyId(R.mipmap.home_ic_muscle_below_bg);
        data.add(muscleWeight);


        return data;
    }

    /**
     * Looks up body fat changes for the user id held in PrefsManager; the map comes straight from
     * DbManager.
     */
    public static Map<Integer, Double> getEnergyMap() {
        return DbManager.queryBodyFatChanges(PrefsManager.getInstance().getUid());
    }

    /**
     * Builds the tool tiles in order: baby weighing 19 unless isKnownDeviceOrEmpty is true,
     * boundary record 20, data comparison 16, one-leg stand 22 only when device info is stored,
     * and more tools 21 last. The list therefore has three to five items.
     */
    public static ArrayList<BodyItem> getToolItems(Context context) {
        ArrayList<BodyItem> result = new ArrayList<BodyItem>();

        if (!BodyFatDataHelper.isKnownDeviceOrEmpty()) {
            BodyItem hold = new BodyItem();
            hold.setId(19);
            hold.setBodyId(R.mipmap.home_ic_baby_back);
            hold.setImgId(R.mipmap.home_ic_baby);
            hold.setName(context.getString(R.string.baby_hold_title));
            hold.setBodyIndex(context.getString(R.string.home_string_baby_weighting_hint));
            // Tool tiles use the impedance field to carry an opaque ARGB colour from parseColor,
            // not a measurement.
            hold.setImpedance(Color.parseColor("#B03434"));
            result.add(hold);
        }

        BodyItem border = new BodyItem();
        border.setId(20);
        border.setName(context.getString(R.string.boundary_record_title));
        border.setBodyId(R.mipmap.home_ic_boundary_back);
        border.setImgId(R.mipmap.home_ic_boundary);
        border.setBodyIndex(context.getString(R.string.home_string_boundary_record_hint));
        border.setImpedance(Color.parseColor("#AC7118"));
        result.add(border);

        BodyItem comparate = new BodyItem();
        comparate.setId(16);
        comparate.setBodyId(R.mipmap.home_ic_vs_back);
        comparate.setImgId(R.mipmap.home_ic_vs);
        comparate.setName(context.getString(R.string.Data_comparison));
        comparate.setBodyIndex(context.getString(R.string.Selectdatacompare));
        comparate.setImpedance(Color.parseColor("#165190"));
        result.add(comparate);

        // The one-leg stand test runs on a scale the user has bound; its search looks only for those.
        if (DbManager.loadAllDeviceInfo() != null && !DbManager.loadAllDeviceInfo().isEmpty()) {
            BodyItem balance = new BodyItem();
            balance.setId(22);
            balance.setName(context.getString(R.string.soofacye_start_titile));
            balance.setBodyId(R.mipmap.home_ic_other_back);
            balance.setImgId(R.mipmap.history_ic_bmdj);
            balance.setBodyIndex(context.getString(R.string.soofacye_home_hint));
            balance.setImpedance(Color.parseColor("#2E7D5B"));
            result.add(balance);
        }

        BodyItem others = new BodyItem();
        others.setId(21);
        others.setBodyId(R.mipmap.home_ic_other_back);
        others.setImgId(R.mipmap.home_ic_other);
        others.setName(context.getString(R.string.Moretools));
        others.setBodyIndex(context.getString(R.string.Staytuned));
        others.setImpedance(Color.parseColor("#999999"));
        result.add(others);

        return result;
    }

}
