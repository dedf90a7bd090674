/*
 * Turns body measurements such as BMI, scores, heart rate, height and weight into localized level
 * strings read with context.getString, or into small integer codes, and turns level strings back
 * into drawable ids for display. Many string methods have an int twin with the same cut points,
 * such as getWaistLevel and getWaistCode, so a threshold change must be made in both.
 * getStatusRoundColor and getStatusBgColor compare against the strings the other methods return,
 * so a new level string needs a place in their lists. No fields are kept. Where sex is used, sex
 * == 1 selects one threshold set and any other value selects the other.
 */
package unnamed;

import android.content.Context;

import com.dornenex.istep.R;

/**
 * Every method is static and reads only its arguments, so a result depends on nothing but the
 * inputs and the Context used to resolve strings.
 */
public class BodyIndexUtil {

    /**
     * 根据体脂率、体型等状态值返回对应的状态圆形图片色值
     * @param status
     * @param context
     * @return
     */
    public static int getStatusRoundColor(String status, Context context){
        // Any status found in none of the lists, an empty string included, keeps this
        // round_color_4 default, the same id the obesity and notGood branches pick. A null status
        // throws NullPointerException at the first equals call.
        int roundColorId = R.drawable.round_color_4;
        // Each test is an exact equals against a string read through the same Context. The status
        // must therefore be text one of the level methods returned in the current locale, such as
        // getBmiLevel's, and text from another locale falls through to the default. Lists are
        // tested top to bottom and the first match wins.
        if(status.equals(context.getString(R.string.moreSlim))
                ||status.equals(context.getString(R.string.insufficient))
                ||status.equals(context.getString(R.string.slim))
                ||status.equals(context.getString(R.string.lower))
                ||status.equals(context.getString(R.string.slim))
                ||status.equals(context.getString(R.string.tooLow))
                ){
            roundColorId = R.drawable.round_color_1;
        }else if(status.equals(context.getString(R.string.normal))
                ||status.equals(context.getString(R.string.standard))
                ||status.equals(context.getString(R.string.ordinary))
                ||status.equals(context.getString(R.string.health))
                ||status.equals(context.getString(R.string.bodyAge_title_superior))
                ||status.equals(context.getString(R.string.well))
                ||status.equals(context.getString(R.string.attained))
                ){
            roundColorId = R.drawable.round_color_2;
        }else if(status.equals(context.getString(R.string.superior))
                ||status.equals(context.getString(R.string.veryWell))
                ){
            // superior and veryWell land here. For example, getLevelBySex, getHeightWeightLevel
            // and getMuscleLevel return superior for their highest band, and getRatingLevel
            // returns veryWell for scores of 90 and up.
            roundColorId = R.drawable.round_color_6;
        }else if(status.equals(context.getString(R.string.overWeight))
                ||status.equals(context.getString(R.string.alter))
                ||status.equals(context.getString(R.string.overHeight))
                ||status.equals(context.getString(R.string.alter))
                ||status.equals(context.getString(R.string.tooHigh))
                ||status.equals(context.getString(R.string.overLoad))
                ||status.equals(context.getString(R.string.general))
                ||status.equals(context.getString(R.string.bodyAge_title_overHeight))
                ){
            // general is what getRatingLevel returns for scores from 70 up to below 80, so that
            // rating is drawn with round_color_3 together with overWeight and overHeight.
            roundColorId = R.drawable.round_color_3;
        }else if(status.equals(context.getString(R.string.obesity))
                ||status.equals(context.getString(R.string.obesity1))
                ||status.equals(context.getString(R.string.obesity2))
                ||status.equals(context.getString(R.string.obesity3))
                ||status.equals(context.getString(R.string.overOverWeight))
                ){
            roundColorId = R.drawable.round_color_4;
        }else if(status.equals(context.getString(R.string.notGood))){
            roundColorId = R.drawable.round_color_4;
        }
        return roundColorId;
    }

    /**
     * 根据体脂率、体型等状态值返回对应的状态背景色值
     * @param status
     * @param context
     * @return
     */
    public static int getStatusBgColor(String status, Context context){
        // An unmatched status, an empty string included, keeps bg_radius_5_green, the same id as
        // the superior group; a null status throws at the first equals call.
        int drawableId = R.drawable.bg_radius_5_green;
        // Same lists as getStatusRoundColor except the last group, which also holds
        // overOverHeight, notGood and danger. So danger from getWaistLevel gets bg_radius_5_red
        // here, while getStatusRoundColor has no entry for it and returns its default.
        if(status.equals(context.getString(R.string.moreSlim))
                ||status.equals(context.getString(R.string.insufficient))
                ||status.equals(context.getString(R.string.slim))
                ||status.equals(context.getString(R.string.lower))
                ||status.equals(context.getString(R.string.slim))
                ||status.equals(context.getString(R.string.tooLow))
                ){
            drawableId = R.drawable.bg_radius_5_blue;
        }else if(status.equals(context.getString(R.string.normal))
                ||status.equals(context.getString(R.string.standard))
                ||status.equals(context.getString(R.string.ordinary))
                ||status.equals(context.getString(R.string.health))
                ||status.equals(context.getString(R.string.bodyAge_title_superior))
                ||status.equals(context.getString(R.string.well))
                ||status.equals(context.getString(R.string.attained))
                ){
            drawableId = R.drawable.bg_radius_5_aqua;
        }else if(status.equals(context.getString(R.string.superior))
                ||status.equals(context.getString(R.string.veryWell))
                ){
            drawableId = R.drawable.bg_radius_5_green;
        }else if(status.equals(context.getString(R.string.overWeight))
                ||status.equals(context.getString(R.string.alter))
                ||status.equals(context.getString(R.string.overHeight))
                ||status.equals(context.getString(R.string.alter))
                ||status.equals(context.getString(R.string.tooHigh))
                ||status.equals(context.getString(R.string.overLoad))
                ||status.equals(context.getString(R.string.general))
                ||status.equals(context.getString(R.string.bodyAge_title_overHeight))
                ){
            drawableId = R.drawable.bg_radius_5_yellow;
        }else if(status.equals(context.getString(R.string.obesity))
                ||status.equals(context.getString(R.string.obesity1))
                ||status.equals(context.getString(R.string.obesity2))
                ||status.equals(context.getString(R.string.obesity3))
                ||status.equals(context.getString(R.string.overOverWeight))
                ||status.equals(context.getString(R.string.overOverHeight))
                ||status.equals(context.getString(R.string.notGood))
                ||status.equals(context.getString(R.string.danger))
                ){
            drawableId = R.drawable.bg_radius_5_red;
        }
        return drawableId;
    }

    /**
     * 获取BMI 等级
     * @param context
     * @param bmi
     * @return
     */
    public static String getBmiLevel(Context context,double bmi){
        // Cut points are 16, 19 and 23, with inclusive upper bounds: bmi 16 gives slim, 18 gives
        // health, 23 gives overWeight and 23.1 gives overOverWeight. The bmi > 16 style tests
        // repeat what each else already implies, and the final else catches everything left, so
        // the empty start value is always overwritten.
        String level = "";
        if (bmi <= 16) {
            level = context.getString(R.string.slim);
        } else if (bmi > 16 && bmi <= 19) {
            level = context.getString(R.string.health);
        } else if (bmi > 19 && bmi <= 23) {
            level = context.getString(R.string.overWeight);
        } else {
            level = context.getString(R.string.overOverWeight);
        }
        return level;
    }

    /**
     * Bands are below 70 notGood, 70 to below 80 general, 80 to below 90 well, and 90 and up
     * veryWell; getScoreCode returns 1 to 4 for the same bands. Example: score 85 fails the first
     * two tests and gives well.
     */
    public static String getRatingLevel(Context context,double score){
        String level;
        if(score<70){
            level=context.getString(R.string.notGood);
        }else if(score<80){
            level=context.getString(R.string.general);
        }else if(score<90){
            level=context.getString(R.string.well);
        }else{
            level=context.getString(R.string.veryWell);
        }
        return level;
    }

    /**
     * Cut points are 18.5, 24.9, 29.9, 35, 40 and 90 with exclusive upper bounds, the same as
     * getBmiIndexCode, which returns 1 to 6 for the first six bands. Example: bmi 27 fails the
     * 24.9 test and passes the 29.9 test, giving overLoad.
     */
    public static String getBmiCategory(Context context,double bmi){
        String category;
        // A negative BMI fails the first test and reaches standard through the bmi<24.9 branch.
        if(bmi>=0&&bmi<18.5){
            category=context.getString(R.string.slim);
        }else if(bmi<24.9){
            category=context.getString(R.string.standard);
        }else if(bmi<29.9){
            category=context.getString(R.string.overLoad);
        }else if(bmi<35){
            category=context.getString(R.string.obesity1);
        }else if(bmi<40){
            category=context.getString(R.string.obesity2);
        }else if(bmi<90){
            category=context.getString(R.string.obesity3);
        }else{
            category=context.getString(R.string.obesity1);
        }
        return category;
    }

    /**
     * 获取 腰臀比等级
     * @param context
     * @param value
     * @return
     */
    public static String getLowRangeLevel(Context context,double value){
        // The lower bound is exclusive and the upper inclusive: 15.9 gives lower, 16 and 20 give
        // standard, 20.1 gives overHeight. getRangeCode returns 1, 2 and 3 for the same bands.
        String level = "";
        if (value < 16) {
            level = context.getString(R.string.lower);
        } else if (value <= 20) {
            level = context.getString(R.string.standard);
        } else {
            level = context.getString(R.string.overHeight);
        }
        return level;
    }

    /**
     * 获取 腰围等级
     * @param context
     * @param value
     * @return
     */
    public static String getWaistLevel(Context context,double value){
        // Upper bounds are inclusive: 9 gives standard, 9.5 and 14 give alter, 14.5 gives danger.
        // getWaistCode returns 1, 2 and 3 for the same bands.
        String level = "";
        if (value <= 9) {
            level = context.getString(R.string.standard);
        } else if (value <= 14) {
            level = context.getString(R.string.alter);
        } else {
            level = context.getString(R.string.danger);
        }
        return level;
    }

    /**
     * 根据性别获得等级
     * @param context
     * @param sex
     * @param value
     * @return
     */
    public static String getLevelBySex(Context context,int sex, double value){
        // Limits start at 45 and 60 for any sex other than 1; sex 1 moves them to 55 and 65.
        // Example: value 62 gives superior when sex is 0 but standard when sex is 1. getCodeBySex
        // uses the same limits.
        double low = 45, high = 60;
        if (sex == 1) {
            low = 55;
            high = 65;
        }
        String level = "";
        if (value <= low) {
            level = context.getString(R.string.lower);
        } else if (value <= high) {
            level = context.getString(R.string.standard);
        } else {
            level = context.getString(R.string.superior);
        }
        return level;
    }

    /**
     * 根据性别获取不同级别的值
     * @param sex
     * @param age
     * @param height
     * @param weight
     * @return
     */
    public static int getCompareCodeFromSex(int sex, int age, double height,
                                                double weight) {
        // The age bands and factors here are repeated in getIdealValue and getBodyIndexLevel, so a
        // change to one table has to be copied to the other two.
        float value = 0;
        // Negative ages fall into the first band, and the last band takes every age from 50 up.
        if (age <= 29) {
            // Threshold is height times a sex- and age-band factor, rounded by
            // UnitConverter.roundOneDecimal. Example: a height of 1.7 with sex==1 at age 25 gives
            // 1.7*24.0=40.8. Only two codes come out: 1 when weight is at or below the threshold,
            // otherwise 3.
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 24.0)
                    : UnitConverter.roundOneDecimal(height * 23.6);
        } else if (age >= 30 && age <= 49) {
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 22.3)
                    : UnitConverter.roundOneDecimal(height * 21.7);
        } else {
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 21.5)
                    : UnitConverter.roundOneDecimal(height * 20.7);
        }
        int code = 1;
        if (weight <= value) {
            code = 1;
        } else {
            code = 3;
        }
        return code;
    }

    /**
     * 获取理想体重
     * @param sex
     * @param age
     * @param height
     * @return
     */
    public static float getIdealValue(int sex, int age, double height){
        // Returns the threshold that getCompareCodeFromSex and getBodyIndexLevel compare weight
        // against. Height is multiplied as passed, with no unit conversion. Example: height 1.6,
        // sex 0, age 40 takes the 30 to 49 band, giving 1.6 * 21.7 = 34.72, which is then passed
        // through UnitConverter.roundOneDecimal.
        float value = 0;
        if (age <= 29) {
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 24.0)
                    : UnitConverter.roundOneDecimal(height * 23.6);
        } else if (age >= 30 && age <= 49) {
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 22.3)
                    : UnitConverter.roundOneDecimal(height * 21.7);
        } else {
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 21.5)
                    : UnitConverter.roundOneDecimal(height * 20.7);
        }
        return value;
    }

    /**
     * The centre comes from height alone: (height - 80) * 0.7 for sex 1, (height - 70) * 0.6
     * otherwise. low and high start equal and are then moved apart by 10 percent of the centre.
     * Example: sex 1, height 170 gives about 63, a spread of about 6.3, low about 56.7 and high
     * about 69.3; weight 60 gives standard. getBodyFatCode uses the same formula.
     */
    public static String getWeightLevel(Context context,int sex, float height ,double weight){
        float low,high;
        if(sex == 1){
            low = (height - 80) * 0.7F;
            high = (height - 80) * 0.7F;
        }else{
            low = (height - 70) * 0.6F;
            high = (height - 70) * 0.6F;
        }
        float halfRange = 0.1f;
        // The spread is taken from low before low is lowered, so both ends move by the same
        // amount.
        float ranger = low * halfRange;
        low -= ranger;
        high += ranger;

        String result = "";
        if(weight < low){
            result = context.getString(R.string.lower);
        }else if(weight < high){
            result = context.getString(R.string.standard);
        }else{
            result = context.getString(R.string.overHeight);
        }
        return result;
    }

    /**
     * Bands are below 40, 40 to 59, 60 to 99, 100 to 159 and 160 up, giving heart_leve1_name
     * through heart_leve5_name; getHeartLevelCode returns 1 to 5 for the same bands. Example: 72
     * bpm gives heart_leve3_name.
     */
    public static String getHeartLevelName(Context context, int bpm) {
        String levelName = "";
        if (bpm < 40) {
            levelName = context.getString(R.string.heart_leve1_name);
        } else if (bpm < 60) {
            levelName = context.getString(R.string.heart_leve2_name);
        } else if (bpm < 100) {
            levelName = context.getString(R.string.heart_leve3_name);
        } else if (bpm < 160) {
            levelName = context.getString(R.string.heart_leve4_name);
        } else {
            levelName = context.getString(R.string.heart_leve5_name);
        }
        return levelName;
    }

    /**
     * Age picks the table: age 5 or younger uses getBmiLevel with cut points 16, 19 and 23, and
     * older ages use getBmiDescriptionAlt with 18.5, 24 and 28. Example: bmi 20 gives overWeight
     * at age 4 but health at age 30.
     */
    public static String getBmiDescription(Context context, double bmi,
                                           int age) {
        String result = "";
        if (age <= 5) {
            result = getBmiLevel(context, bmi);
        } else {
            result = getBmiDescriptionAlt(context, bmi);
        }
        return result;
    }

    /**
     * Upper bounds are inclusive. This differs from the two-argument getBmiDescription only in the
     * third cut point, 28 here against 30 there: bmi 29 gives overOverWeight here and overWeight
     * there.
     */
    public static String getBmiDescriptionAlt(Context context, double bmi) {
        String result = "";
        if (bmi <= 18.5) {
            result = context.getString(R.string.slim);
        } else if (bmi > 18.5 && bmi <= 24) {
            result = context.getString(R.string.health);
        } else if (bmi > 24 && bmi <= 28) {
            result = context.getString(R.string.overWeight);
        } else {
            result = context.getString(R.string.overOverWeight);
        }
        return result;
    }

    /**
     * Cut points are 18.5, 24 and 30 with inclusive upper bounds, the same as getBmiCode, which
     * returns 1 to 4. Example: bmi 24 gives health and 24.5 gives overWeight.
     */
    public static String getBmiDescription(Context context, double bmi) {
        String result = "";
        if (bmi <= 18.5) {
            result = context.getString(R.string.slim);
        } else if (bmi > 18.5 && bmi <= 24) {
            result = context.getString(R.string.health);
        } else if (bmi > 24 && bmi <= 30) {
            result = context.getString(R.string.overWeight);
        } else {
            result = context.getString(R.string.overOverWeight);
        }
        return result;
    }


    /**
     * Uses the same threshold as getCompareCodeFromSex, but only two strings come out. Example:
     * height 1.7, sex 1, age 25 gives a threshold of about 40.8, so weight 40 gives lower and 41
     * gives superior.
     */
    public static String getBodyIndexLevel(Context context, int sex, int age,
                                           double height, float weight) {
        float value = 0;
        if (age <= 29) {
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 24.0)
                    : UnitConverter.roundOneDecimal(height * 23.6);
        } else if (age >= 30 && age <= 49) {
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 22.3)
                    : UnitConverter.roundOneDecimal(height * 21.7);
        } else {
            value = sex == 1 ? UnitConverter.roundOneDecimal(height * 21.5)
                    : UnitConverter.roundOneDecimal(height * 20.7);
        }

        String level = "";
        if (weight <= value) {
            level = context.getString(R.string.lower);
        } else {
            level = context.getString(R.string.superior);
        }
        return level;
    }

    public static String getHeightWeightLevel(Context context, int sex,
                                              double height, double weight) {
        // Ranges are fixed per height band, not scaled. For sex 1 the bands are below 160, 160 to
        // 170 inclusive and above 170; for other sexes they are below 150, 150 to 160 inclusive
        // and above 160. Example: sex 1, height 165, weight 50 lies between 44 and 52.4 and gives
        // standard, while weight 44 exactly gives insufficient. getHeightWeightCode keeps the same
        // table.
        float lowValue = 0, highValue = 0;
        if (sex == 1) {
            if (height < 160) {
                lowValue = 38.5F;
                highValue = 46.5F;
            } else if (height <= 170) {
                lowValue = 44;
                highValue = 52.4F;
            } else {
                lowValue = 49.4F;
                highValue = 59.4F;
            }
        } else {
            if (height < 150) {
                lowValue = 29.1F;
                highValue = 34.7F;
            } else if (height <= 160) {
                lowValue = 32.9F;
                highValue = 37.5F;
            } else {
                lowValue = 36.5F;
                highValue = 42.5F;
            }
        }
        String levelName = "";
        if (weight <= lowValue) {
            levelName = context.getString(R.string.insufficient);
        } else if (weight <= highValue) {
            levelName = context.getString(R.string.standard);
        } else {
            levelName = context.getString(R.string.superior);
        }
        return levelName;
    }

    /**
     * Sex 1 cut points are 8.6, 16.7 and 20.7; other sexes use 18.5, 26.7 and 30.8, all with
     * exclusive upper bounds, the same bands as getLevelCodeBySex. Here the limits are float
     * literals widened to double, so each limit sits at the float's nearest value. For a double
     * score of 8.6, 8.6 < 8.6f holds and the result is lower, whereas getLevelCodeBySex's double
     * 8.6 gives 2.
     */
    public static String getBodyScoreLevel(Context context, int sex, double score) {
        String levelName = "";
        if (sex == 1) {
            if (score < 8.6f) {
                levelName = context.getString(R.string.lower);
            } else if (score < 16.7f) {
                levelName = context.getString(R.string.standard);
            } else if (score < 20.7f) {
                levelName = context.getString(R.string.overHeight);
            } else {
                levelName = context.getString(R.string.overOverHeight);
            }
        } else {
            if (score < 18.5f) {
                levelName = context.getString(R.string.lower);
            } else if (score < 26.7f) {
                levelName = context.getString(R.string.standard);
            } else if (score < 30.8f) {
                levelName = context.getString(R.string.overHeight);
            } else {
                levelName = context.getString(R.string.overOverHeight);
            }
        }
        return levelName;
    }

    /**
     * 获取身体成分等级
     * @param context
     * @param sex
     * @param age
     * @param value
     * @return
     */
    public static String getAgeAdjustedLevel(Context context,int sex, int age,
                                         double value) {
        // The three age tests cover every int, so the zero start values are always replaced.
        // level4 is 45 in every band, and the last two branches return the same overOverWeight
        // string. Example: sex 0, age 50, value 30 is above 21 and at most 35, giving health.
        // getAgeCode uses the same cut points and returns 1 to 4.
        String levelName = "";
        double level1 = 0;
        double level2 = 0;
        double level3 = 0;
        double level4 = 0;
        if (sex == 1) {
            if (age < 40) {
                level2 = 21;
                level1 = 10;
                level3 = 26;
                level4 = 45;
            } else if (age >= 40 && age < 60) {
                level2 = 22;
                level1 = 11;
                level3 = 27;
                level4 = 45;
            } else if(age>=60){
                level2 = 24;
                level1 = 13;
                level3 = 29;
                level4 = 45;
            }
        }
        else{
            if (age < 40) {
                level2 = 34;
                level1 = 20;
                level3 = 39;
                level4 = 45;
            } else if (age >= 40 && age < 60) {
                level2 = 35;
                level1 = 21;
                level3 = 40;
                level4 = 45;
            } else if(age>=60){
                level2 = 36;
                level1 = 22;
                level3 = 41;
                level4 = 45;
            }
        }
        if (value <= level1) {
            levelName = context.getString(R.string.slim);
        } else if (value <= level2) {
            levelName = context.getString(R.string.health);
        } else if (value <= level3) {
            levelName = context.getString(R.string.overWeight);
        } else if (value <= level4) {
            levelName = context.getString(R.string.overOverWeight);
        } else {
            levelName = context.getString(R.string.overOverWeight);
        }
        return levelName;
    }

    public static String getMuscleLevel(Context context, int sex, double age, double value){
        // For sex 1 the age bands are below 60, 60 to 75 and above 75; for other sexes they are
        // below 45, 45 to 60 and above 60. Every age except NaN hits a band, so the start values
        // apply only to NaN. Example: sex 0, age 50, value 2.2 is at least 2.1 and below 2.3,
        // giving standard. A value equal to normalValue gives superior here, while getMuscleCode
        // returns 2 for it.
        double normalValue = 2.6;
        double sufficientValue = 2.4;
        if (sex == 1) {
            if(age < 60){
                normalValue = 2.6;
                sufficientValue = 2.4;
            }else if(age >= 60 && age <= 75){
                normalValue = 3.0;
                sufficientValue = 2.8;
            }else if(age > 75){
                normalValue = 3.3;
                sufficientValue = 3.1;
            }
        } else {
            if (age < 45){
                normalValue = 1.9;
                sufficientValue = 1.7;
            }else if(age >= 45 && age <= 60) {
                normalValue = 2.3;
                sufficientValue = 2.1;
            } else if(age > 60){
                normalValue = 2.6;
                sufficientValue = 2.4;
            }
        }
        String level = "";
        if (value < sufficientValue) {
            level = context.getString(R.string.insufficient);
        } else if (value < normalValue) {
            level = context.getString(R.string.standard);
        } else {
            level = context.getString(R.string.superior);
        }
        return level;
    }

    /**
     * age * 1f makes a float before the compare. A body age equal to age does not count as lower
     * and gives bodyAge_title_overHeight. Example: age 30, bodyAge 28 gives
     * bodyAge_title_superior.
     */
    public static String getBodyAgeTitle(Context context,int age,double bodyAge){
        String title = "";
        if (bodyAge < age * 1f) {
            title = context.getString(R.string.bodyAge_title_superior);
        } else {
            title = context.getString(R.string.bodyAge_title_overHeight);
        }
        return title;
    }

    /**
     * 根据身体成分等级值获取身体成分类型（文字描述部分）
     * @param context
     * @param intType
     * @return
     */
    public static String getBodyTypeName(Context context,int intType){
        // Codes 0 to 8 each have their own text; any other value, negatives included, gives
        // bodyUndefine.
        String bodyTypeName;
        switch (intType) {
            case 0:
                bodyTypeName = context.getString(R.string.bodySlim);
                break;
            case 1:
                bodyTypeName = context.getString(R.string.bodySlimMuscle);
                break;
            case 2:
                bodyTypeName = context.getString(R.string.bodyMoreMuscle);
                break;
            case 3:
                bodyTypeName = context.getString(R.string.bodyLittleExercise);
                break;
            case 4:
                bodyTypeName = context.getString(R.string.bodyStandard);
                break;
            case 5:
                bodyTypeName = context.getString(R.string.bodyStandardMuscle);
                break;
            case 6:
                bodyTypeName = context.getString(R.string.bodyMoreObsity);
                break;
            case 7:
                bodyTypeName = context.getString(R.string.bodyLittleMuscle);
                break;
            case 8:
                bodyTypeName = context.getString(R.string.bodyFatMuscle);
                break;
            default:
                bodyTypeName = context.getString(R.string.bodyUndefine);
                break;
        }
        return bodyTypeName;
    }

    /**
     * Uses the same cut points as the two-argument getBmiDescription: bmi 18.5 gives 1, 24 gives
     * 2, 24.01 gives 3, and anything above 30 gives 4. The start value 2 is always replaced.
     */
    public static int getBmiCode(double bmi) {
        int code = 2;
        if (bmi <= 18.5) {
            code = 1;
        } else if (bmi <= 24) {
            code = 2;
        } else if (bmi <= 30) {
            code = 3;
        } else {
            code = 4;
        }
        return code;
    }

    /**
     * 心率等级
     * @param bpm 心跳
     * @return 心率等级，1～5
     */
    public static int getHeartLevelCode(int bpm){
        // Uses the same bands as getHeartLevelName; a negative bpm falls in level 1.
        int level;
        if (bpm < 40) {
            level = 1;
        } else if (bpm < 60) {
            level = 2;
        } else if (bpm < 100) {
            level = 3;
        } else if (bpm < 160) {
            level = 4;
        } else {
            level = 5;
        }
        return level;
    }

    /**
     * 项值低于平均值时返回 1，否则返回 2
     * @param average
     * @param value
     * @return
     */
    public static int getCompareCode(int average, double value) {
        // average is widened to double for the compare, and a value equal to it gives 2. Example:
        // average 60, value 59.9 gives 1.
        int code = 2;
        if (value < average) {
            code = 1;
        } else {
            code = 2;
        }
        return code;
    }

    /**
     * 获取骨骼肌的项值
     * @param sex
     * @param age
     * @param value
     * @return 1 未达标，2 标准，3 超标
     */
    public static int getMuscleCode(int sex, double age, double value){
        // Repeats the table in getMuscleLevel, so a threshold change has to be made in both.
        // Example: sex 1, age 70, value 2.9 is at least 2.8 and at most 3.0, giving 2.
        double normalValue = 2.6;
        double sufficientValue = 2.4;
        if (sex == 1) {
            if(age < 60){
                normalValue = 2.6;
                sufficientValue = 2.4;
            }else if(age >= 60 && age <= 75){
                normalValue = 3.0;
                sufficientValue = 2.8;
            }else if(age > 75){
                normalValue = 3.3;
                sufficientValue = 3.1;
            }
        } else {
            if (age < 45){
                normalValue = 1.9;
                sufficientValue = 1.7;
            }else if(age >= 45 && age <= 60) {
                normalValue = 2.3;
                sufficientValue = 2.1;
            } else if(age > 60){
                normalValue = 2.6;
                sufficientValue = 2.4;
            }
        }
        int level = 0;
        if (value < sufficientValue) {
            level = 1;
        } else if (value <= normalValue) {
            level = 2;
        } else {
            level = 3;
        }
        return level;
    }

    /**
     * 年龄状态参考范围接口
     * @param sex
     * @param age
     * @param value
     * @return
     */
    public static int getAgeCode(int sex,int age,double value){
        // The age tests cover every int, so the 100 start values are always replaced. Example: sex
        // 1, age 45, value 25 is above 22 and at most 27, giving 3; any value above level3 gives
        // 4.
        double level1 = 100;
        double level2 = 100;
        double level3 = 100;
        if (sex == 1) {
            if (age < 40) {
                level2 = 21;
                level1 = 10;
                level3 = 26;
            } else if (age >= 40 && age < 60) {
                level2 = 22;
                level1 = 11;
                level3 = 27;
            } else if(age>=60){
                level2 = 24;
                level1 = 13;
                level3 = 29;
            }
        } else {
            if (age < 40) {
                level2 = 34;
                level1 = 20;
                level3 = 39;
            } else if (age >= 40 && age < 60) {
                level2 = 35;
                level1 = 21;
                level3 = 40;
            } else if(age>=60){
                level2 = 36;
                level1 = 22;
                level3 = 41;
            }
        }
        if (value <= level1) {
            return 1;
        } else if (value <= level2) {
            return 2;
        } else if (value <= level3) {
            return 3;
        } else {
            return 4;
        }

    }

    /**
     * Uses the same bands as getRatingLevel: 65 gives 1, 75 gives 2, 85 gives 3 and 90 gives 4.
     */
    public static int getScoreCode(double score) {
        int code = 2;
        if (score < 70) {
            code = 1;
        } else if (score < 80) {
            code = 2;
        } else if (score < 90) {
            code = 3;
        } else {
            code = 4;
        }
        return code;
    }

    /**
     * 根据性别和类型的值
     * @param sex
     * @param score
     * @return 1 低，2 标准，3 高，4高很多
     */
    public static int getLevelCodeBySex(int sex, double score) {
        // Uses the same cut points as getBodyScoreLevel, written as double literals. Example: sex
        // 0, score 28 is at least 26.7 and below 30.8, giving 3.
        int code = 2;
        if (sex == 1) {
            if (score < 8.6) {
                code = 1;
            } else if (score < 16.7) {
                code = 2;
            } else if (score < 20.7) {
                code = 3;
            } else {
                code = 4;
            }
        } else {
            if (score < 18.5) {
                code = 1;
            } else if (score < 26.7) {
                code = 2;
            } else if (score < 30.8) {
                code = 3;
            } else {
                code = 4;
            }
        }
        return code;
    }

    /**
     * 获取身高体重标准等级
     * @param sex
     * @param height
     * @param weight
     * @return 1 偏瘦，2 标准，3 较重
     */
    public static int getHeightWeightCode(int sex, double height, double weight) {
        // Uses the same table as getHeightWeightLevel. Example: sex 0, height 155 uses 32.9 and
        // 37.5, so weight 30 gives 1, 35 gives 2 and 40 gives 3.
        float lowValue = 0, highValue = 0;
        if (sex == 1) {
            if (height < 160) {
                lowValue = 38.5F;
                highValue = 46.5F;
            } else if (height <= 170) {
                lowValue = 44;
                highValue = 52.4F;
            } else {
                lowValue = 49.4F;
                highValue = 59.4F;
            }
        } else {
            if (height < 150) {
                lowValue = 29.1F;
                highValue = 34.7F;
            } else if (height <= 160) {
                lowValue = 32.9F;
                highValue = 37.5F;
            } else {
                lowValue = 36.5F;
                highValue = 42.5F;
            }
        }
        int code = 2;
        if (weight <= lowValue) {
            code = 1;
        } else if (weight <= highValue) {
            code = 2;
        } else {
            code = 3;
        }
        return code;
    }

    /**
     * BMI指数的code判断
     * @param bodyIndex
     * @return
     */
    public static int getBmiIndexCode(double bodyIndex) {
        // A negative value fails the first test and takes the second branch, giving 2.
        int valStatus = 2;
        // Values from 29.9 up to 35 give 4. Values of 90 or more give 2, the normal code.
        if (bodyIndex >= 0 && bodyIndex < 18.5) { // 偏瘦
            valStatus = 1;
        } else if (bodyIndex < 24.9) { // 正常
            valStatus = 2;
        } else if (bodyIndex < 29.9) { // 超重
            valStatus = 3;

        } else if (bodyIndex < 35) { // 中度
            valStatus = 4;
        } else if (bodyIndex < 40) { // 重度
            valStatus = 5;
        } else if (bodyIndex < 90) { // 极重
            valStatus = 6;
        } else {
            valStatus = 2;
        }
        return valStatus;
    }

    /**
     * Uses the same limits as getLevelBySex: normalValue is the upper end of band 1 and
     * sufficientValue the upper end of band 2. Example: sex 1, value 60 is above 55 and at most
     * 65, giving 2.
     */
    public static int getCodeBySex(int sex, double value){
        int code = 1;
        double normalValue = 0, sufficientValue = 0;
        if (sex == 1) {
            normalValue = 55;
            sufficientValue = 65;
        } else {
            normalValue = 45;
            sufficientValue = 60;
        }
        if (value <= normalValue) {
            code = 1;
        } else if (value <= sufficientValue) {
            code = 2;
        } else {
            code = 3;
        }
        return code;
    }

    /**
     * 获取肥胖程度的等级code
     * @param sex
     * @param height
     * @param weight
     * @return code 1低标，2标准，3高标
     */
    public static int getBodyFatCode(int sex, double height, double weight) {
        // Uses the same formula as getWeightLevel, computed in double. half_range starts as the
        // fraction 0.1f widened to double and is then reused to hold the spread itself. Example:
        // sex 0, height 160 gives (160 - 70) * 0.6 = 54, a spread of about 5.4 and a range of
        // about 48.6 to 59.4, so weight 50 gives 2.
        double finalWeight = 0, minRange = 0, maxRange = 0, half_range = 0.1f;
        if (sex == 1) {
            finalWeight = (height - 80) * 0.7f;
        } else {
            finalWeight = (height - 70) * 0.6f;
        }
        half_range = finalWeight * half_range;
        minRange = finalWeight - half_range;
        maxRange = finalWeight + half_range;

        int level = 2;
        if (weight < minRange) {
            level = 1;
        } else if (weight < maxRange) {
            level = 2;
        } else {
            level = 3;
        }

        return level;
    }

    /**
     * 获取腰臀比1～3  低 标准 高
     * @param value
     * @return
     */
    public static int getRangeCode(double value){
        // Example: 15.9 gives 1, 16 and 20 give 2, and 20.1 gives 3.
        int level = 1;
        if (value < 16) {
            level = 1;
        } else if (value <= 20) {
            level = 2;
        } else {
            level = 3;
        }
        return level;
    }

    /**
     * 获取腰围1～3  低 标准 高
     * @param value
     * @return
     */
    public static int getWaistCode(double value){
        // Uses the same bands as getWaistLevel: 9 gives 1, 14 gives 2 and 14.5 gives 3.
        int level = 1;
        if (value <= 9) {
            level = 1;
        } else if (value <= 14) {
            level = 2;
        } else {
            level = 3;
        }
        return level;
    }

}
