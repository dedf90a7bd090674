/*
 * Holds one body-composition measurement: the scale's weight and impedance readings, the user's
 * sex, height and age, and derived metrics that callers compute and store through setters. Every
 * constructor ends in the seven-argument one. It copies the profile, computes errorType and only
 * then calls the init hook. Percentage, fat mass and visceral fat are not stored; each call
 * derives them again from bodyfatRaw, sex, weightKg, age and the BMI stored through setBmi. The
 * grade methods read stored bmi and bodyScore, so those setters must run first.
 */
package unnamed;

import android.text.TextUtils;

import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPBodyFatGrade;
import com.norveto.ppscale.vo.PPBodyGrade;
import com.norveto.ppscale.vo.PPBodyHealthAssessment;
import com.norveto.ppscale.vo.PPBodyfatErrorType;
import com.norveto.ppscale.vo.PPUserModel;
import com.norveto.ppscale.vo.PPUserSex;

public class BodyBaseModel {
    public String scaleType;
    public String scaleName;
    public double weightKg;
    public double heightCm;
    public double loseFatWeightKg;
    public double muscleKg;
    public double boneKg;
    /**
     * Uncorrected body-fat reading; readers get the band-corrected value through
     * getBodyfatPercentage, not this field.
     */
    public double bodyfatRaw;
    public double waterPercentage;
    public double proteinPercentage;
    public PPUserModel userModel;
    public PPUserSex sex;
    public PPUnitType unitType;

    /**
     * Constructors that take no resistance store 0 here, which makes computeErrorType report an
     * impedance error.
     */
    public int impedance;
    public int heartRate;
    public int age;
    public int bmr;
    public int bodyScore;
    public int bodyAge;
    public int bodyType;
    public int vfal;

    public double bmi;
    public double idealWeightKg;
    public double musclePercentage;
    public double bodyStandard;
    public double bonePercentage;
    public double vfPercentage;
    public double controlWeightKg;
    public double fatControlKg;
    public double bodyMuscleControlKg;

    // 是否测完了最后的心率
    public boolean heartRateEnded = true;
    public PPBodyGrade bodyGrade;
    public PPBodyFatGrade fatGrade;
    public PPBodyHealthAssessment bodyHealthGrade;
    /**
     * Set once in the constructor; the setters for impedance, age, weight and height do not
     * recompute it.
     */
    public PPBodyfatErrorType errorType;

    public BodyBaseModel(double weightKg, int internalResistance, String scaleType, PPUserModel userModel, String scaleName, PPUnitType unitType) {
        // Heart rate defaults to 0 on this path.
        this(weightKg, internalResistance, scaleType, userModel, 0, scaleName, unitType);
    }

    /**
     * @param weightKg 体重数据
     * @param userInfoModel 用户信息
     * @param scaleName 秤名
     */
    public BodyBaseModel(double weightKg, String scaleType, PPUserModel userInfoModel, String scaleName) {
        // Impedance is fixed at 0, so errorType here is always PPBodyfatErrorTypeImpedance.
        this(weightKg, 0, scaleType, userInfoModel, scaleName, PPUnitType.Unit_KG);
    }

    public BodyBaseModel(double weightKg, String scaleType, String scaleName, PPUnitType unit) {
        // No user model, so sex, height and age come from the fallback profile, and impedance 0
        // again yields an impedance error.
        this(weightKg, 0, scaleType, null, scaleName, unit);
    }

    public BodyBaseModel(double weightKg, int internalResistance, String scaleType, PPUserModel userModel, int heartRate, String scaleName, PPUnitType unitType) {
        this.weightKg = weightKg;
        this.impedance = internalResistance;
        this.scaleType = scaleType;
        this.scaleName = scaleName;
        this.userModel = userModel;
        this.unitType = unitType;
        // Profile values are copied, not read live, so later changes to userModel do not reach
        // sex, heightCm or age.
        if (userModel != null) {
            this.sex = userModel.sex;
            this.heightCm = userModel.userHeight;
            this.age = userModel.age;
        } else {
            // With no user, the defaults are whatever the PPUserModel returned by
            // PPUserModel.b().a() holds.
            PPUserModel vo = new PPUserModel.b().a();
            this.sex = vo.sex;
            this.heightCm = vo.userHeight;
            this.age = vo.age;
        }
        this.heartRate = heartRate;
        this.scaleName = scaleName;
        // Runs after weight, impedance, age and height are assigned, because computeErrorType
        // reads those fields. It runs before init, so an init override can see the result.
        this.errorType = this.computeErrorType();
        this.init();
    }

    public BodyBaseModel(double weightKg, String scaleType, String scaleName) {
        this(weightKg, scaleType, null, scaleName);
    }

    /**
     * Hook called last by the constructor; an override runs before the subclass's own field
     * initializers, so it must not rely on them.
     */
    public void init() {}

    /**
     * The checks run in order and the first failure wins, so a non-positive impedance hides every
     * later error. Age and height are read from the age and heightCm fields.
     */
    public final PPBodyfatErrorType computeErrorType() {
        PPBodyfatErrorType error = PPBodyfatErrorType.PPBodyfatErrorTypeNone;
        if (impedance <= 0) {
            error = PPBodyfatErrorType.PPBodyfatErrorTypeImpedance;
        } else if (age < 6 || age > 99) {
            error = PPBodyfatErrorType.PPBodyfatErrorTypeAge;
        } else if (weightKg < 10 || weightKg > 220) {
            error = PPBodyfatErrorType.PPBodyfatErrorTypeWeight;
        } else if (heightCm < 90 || heightCm > 220) {
            error = PPBodyfatErrorType.PPBodyfatErrorTypeHeight;
        }
        return error;
    }

    public double getBoneKg() {
        return boneKg;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public double getHeightCm() {
        return heightCm;
    }

    public double getLoseFatWeightKg() {
        return loseFatWeightKg;
    }

    public double getMuscleKg() {
        return muscleKg;
    }

    public double getProteinPercentage() {
        return proteinPercentage;
    }

    public PPUserSex getSex() {
        return sex;
    }

    public int getVfal() {
        return vfal;
    }

    public double getWaterPercentage() {
        return waterPercentage;
    }

    public double getWeightKg() {
        return this.weightKg;
    }

    public String getScaleName() {
        return scaleName;
    }

    public String getScaleType() {
        return scaleType;
    }

    public PPUnitType getUnitType() {
        return unitType;
    }

    public boolean isHeartRateEnded() {
        return heartRateEnded;
    }

    /**
     * 得到基础代谢率（BMR）
     * @return 基础代谢率
     */
    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    /**
     * 设置身体类型
     *
     * @param bodyType body类型
     */
    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    /**
     * 设置身体年龄
     * @param bodyAge int
     */
    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    /**
     * @return 身体类型
     */
    public int getBodyType() {
        return bodyType;
    }

    /**
     * 设置身体分数
     *
     * @param bodyScore 身体得分
     */
    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    /**
     * 得到身体分数
     * @return 身体得分
     */
    public int getBodyScore() {
        return bodyScore;
    }

    /**
     * Sex code 1 (male, as UserSexConverter maps it) selects the male formula.
     */
    public double getFatFreeMass() {
        int code = UserSexConverter.toSexCode(getSex());
        return code == 1 ? calcFatFreeMale() : calcFatFreeFemale();
    }

    public double calcFatFreeMale() {
        // Both inputs come only from setters. Example: bodyStandard 70 and muscle 40 give 70 ×
        // 0.724 − 40 = 10.68; a negative difference is floored to 0.
        double value = getBodyStandard() * 0.724 - getMuscleKg();
        return value < 0.0 ? 0.0 : value;
    }

    public double calcFatFreeFemale() {
        // Same shape as the male formula with factor 0.797, e.g. 70 × 0.797 − 40 = 15.79.
        double value = getBodyStandard() * 0.797 - getMuscleKg();
        return value < 0.0 ? 0.0 : value;
    }

    /**
     * 按性别计算内脏脂肪
     * @return 内脏脂肪
     */
    public double getVisceralFat() {
        // Sex code 1 (male) selects the male formula, and any other code the female one.
        int code = UserSexConverter.toSexCode(getSex());
        return code == 1 ? calcVisceralFatMale() : calcVisceralFatFemale();
    }

    /**
     * 计算男性的内脏脂肪
     * @return 男性内脏脂肪
     */
    public double calcVisceralFatMale() {
        double BMI = getBmi();     // BMI
        double PBFKG = getBodyfatKg();
        int age = getAge();
        // At BMI 21 or less, the result depends only on fat mass, e.g. 8 kg gives 10.2 − 8 = 2.2,
        // and 10.5 kg or more gives 0. Above 21, a regression on age and BMI applies, and because
        // age is a divisor, age 0 yields a non-finite value.
        return BMI <=  21.0 ? (PBFKG < 10.5 ? (10.2-PBFKG) : 0.00)
                : 0.6351*age + 67.2037 + (-2.6706)*BMI + (-18.1146)*age/BMI + (-0.2374)*BMI*BMI/age;
    }
    /**
     * 计算女性的内脏脂肪
     * @return 女性内脏脂肪
     */
    public double calcVisceralFatFemale() {
        double BMI = getBmi();
        double PBFKG = getBodyfatKg();
        int age = getAge();
        // Mirrors the male version with a BMI cut at 22.5 and a fat-mass cut at 8.5 kg, e.g. 6 kg
        // gives 9 − 6 = 3.
        return BMI <=  22.5 ? (PBFKG < 8.5 ? (9-PBFKG) : 0.00)
                : (-0.6282 * age)+24.1589 + (-0.5865) * BMI + (9.8772) * age / BMI + (-0.3680) * BMI * BMI/age;
    }
    /**
     * 设置内脏脂肪
     * @param vfal int
     */
    public void setVfal(int vfal) {
        this.vfal = vfal;
    }

    /**
     * 设置BMI
     *
     * @param bmi BMI
     */
    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    /**
     * 计算BMI
     * @param weightKg     体重
     * @param heightCm 高度
     * @return BMI
     */
    public double calcBmi(double weightKg, double heightCm) {
        // Height is converted to metres before squaring: 70 kg at 175 cm gives 70 / 3.0625 ≈
        // 22.86. Results under 10 are raised to 10, e.g. 20 kg at 180 cm gives 6.17, which becomes
        // 10.
        double bmi = weightKg / Math.pow(heightCm / 100, 2);
        return bmi >= 10.0 ? bmi : 10.0;
    }

    /**
     * 按BMI偏离22的程度调整年龄，低于22时最多加5岁，高于22时最多加8岁
     * @param bmi BMI
     * @param age 年龄
     * @return 调整后的年龄
     */
    public int calcBodyAge(double bmi, int age) {
        double bodyAge;
        if (bmi < 22.0) {
            // Starts 5 years under age and adds 1.43 per BMI point below 22. BMI 18 at age 30
            // gives 25 + 5.71 = 30.71, which is truncated to 30. BMI 10 gives 42.14; it differs
            // from age by 12.14, so it is replaced by 35.
            bodyAge = (age - 5) + (22.0 - bmi) * 1.4285714626312256;
            if (Math.abs(bodyAge - age) >= 5.0) {
                bodyAge = age + 5;
            }
        } else if (bmi == 22.0) {
            bodyAge = age - 5;
        } else if (bmi > 22.0) {
            // Adds 1.72 per BMI point above 22: BMI 26 at age 30 gives 31.9, which becomes 31. BMI
            // 30 gives 38.79, which is 8.79 away from age and so becomes 38.
            bodyAge = (age - 5) + (bmi - 22.0) * 1.7241381406784058;
            if (Math.abs(bodyAge - age) >= 8.0) {
                bodyAge = age + 8;
            }
        } else {
            // Reached only when bmi is NaN, because NaN fails all three comparisons.
            bodyAge = 0.0;
        }
        return (int) bodyAge;
    }

    /**
     *  得到Bmi
     * @return Bmi
     */
    public double getBmi() {
        return bmi;
    }

    /**
     * 设置身体标准
     *
     * @param bodyStandard 身体标准
     */
    public void setBodyStandard(double bodyStandard) {
        this.bodyStandard = bodyStandard;
    }

    /**
     * 得到身体标准
     * @return 得到身体标准
     */
    public double getBodyStandard() {
        return bodyStandard;
    }

    /**
     * 计算过重
     *
     * @return 重量过重
     */
    public double calcWeightExcess() {
        // Positive when weight is over bodyStandard and negative when under, e.g. 75 − 70 = 5.
        return getWeightKg() - getBodyStandard();
    }

    public void setControlWeightKg(double controlWeightKg) {
        this.controlWeightKg = controlWeightKg;
    }

    public void setFatControlKg(double fatControlKg) {
        this.fatControlKg = fatControlKg;
    }

    public void setLoseFatWeightKg(double loseFatWeightKg) {
        this.loseFatWeightKg = loseFatWeightKg;
    }

    /**
     * 计算肌肉比率
     *
     * @return 肌肉比率
     */
    public double calcMuscleRatio() {
        double ratio = 0;
        if (UserSexConverter.toSexCode(getSex()) == 1) {
            // Returns a fraction, not a percent. A male code with 55 kg lose-fat weight at 70 kg
            // gives 55 × 0.56 / 70 = 0.44. A weight of 0 makes the division non-finite.
            ratio = getLoseFatWeightKg()* 0.56 / getWeightKg();
        } else {
            ratio = getLoseFatWeightKg()* 0.54 / getWeightKg();
        }
        return ratio;
    }

    /**
     * 去掉脂肪后的重量
     *
     * @return 留下重量
     */
    public double calcLeanWeight() {
        // Uses the corrected percentage: 70 kg at 20 % gives 70 × 0.8 = 56 kg.
        return getWeightKg() * (1 - getBodyfatPercentage() / 100);
    }

    /**
     * 计算脂肪的三分之二
     *
     * @return 脂肪2/3
     */
    public double calcTwoThirdsBodyfat() {
        // For example, 21 % gives 14.
        return getBodyfatPercentage() * (2.0 / 3);
    }

    /**
     * 计算脂肪
     * @return 身体脂肪
     */
    public double getBodyfatPercentage() {
        // Overridable wrapper around the final calculation; getBodyfatKg, the lean-weight and
        // two-thirds methods, and toString all go through it, so an override changes them too.
        return calcBodyfatPercentage();
    }

    public final double calcBodyfatPercentage() {
        // A reading of zero or below yields 0 before any band or scale-name rule applies.
        if (bodyfatRaw <= 0){
            return 0;
        }
        // The starting value 3 is always replaced, because both branches assign a tag in every
        // case.
        int tag = 3;
        // Sex code 0 uses bands with bounds 14/21/25/32. Any other code, and a null sex, uses
        // bounds 6/14/18/26. Each band subtracts its tag from the raw value.
        if (sex != null && UserSexConverter.toSexCode(sex) == 0) {
            if (bodyfatRaw < 14) {
                tag = 0;
            } else if (bodyfatRaw < 21) {
                tag = 1;
            } else if (bodyfatRaw < 25) {
                tag = 2;
            } else if (bodyfatRaw < 32) {
                tag = 3;
            } else {
                tag = 4;
            }
        } else {
            if (bodyfatRaw < 6) {
                tag = 0;
            } else if (bodyfatRaw < 14) {
                tag = 1;
            } else if (bodyfatRaw < 18) {
                tag = 2;
            } else if (bodyfatRaw < 26){
                tag = 3;
            } else {
                tag = 4;
            }
        }
        // 此秤名直接使用原始体脂
        if (!TextUtils.isEmpty(scaleName) && scaleName.equals("Electronic Scale")) {
            return bodyfatRaw;
        }
        // Positive readings are floored at 5. Code 0 with raw 28 gives tag 3 and a result of 25.
        // Another code with raw 10 gives tag 1 and a result of 9, and raw 4 gives max(4, 5) = 5.
        return Math.max(bodyfatRaw - tag, 5);
    }

    /**
     * 计算脂肪千克数
     * @return 脂肪千克数
     */
    public double getBodyfatKg() {
        // For example, 25 % of 80 kg is 20 kg.
        return getBodyfatPercentage() / 100 * weightKg;
    }

    /**
     * 设置身体脂肪
     *
     * @param bodyfatRaw 体脂
     */
    public void setBodyfatRaw(double bodyfatRaw) {
        this.bodyfatRaw = bodyfatRaw;
    }

    /**
     * 得到理想的重量
     * @return 得到理想的重量
     */
    public double calcIdealWeight() {
        double BMI = 21.75;
        // Fixed BMI 21.75 times height in metres squared: 175 cm gives 21.75 × 3.0625 ≈ 66.61 kg.
        return BMI * Math.pow(getHeightCm() * 0.01, 2);
    }

    /**
     * 设定年龄
     * @param age int
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * 得到年龄
     * @return 年龄
     */
    public int getAge() {
        return age;
    }

    /**
     * 设置阻抗
     * @param impedance int
     */
    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    /**
     * 得到阻抗
     * @return 阻抗
     */
    public int getImpedance() {
        return impedance;
    }

    /**
     * 设定身体脂肪等级
     */
    public void setFatGrade(PPBodyFatGrade ppBodyFatGrade) {
        fatGrade = ppBodyFatGrade;
    }

    /**
     * 设置身体等级
     */
    public void setBodyGrade(PPBodyGrade ppBodyGrade) {
        bodyGrade = ppBodyGrade;
    }

    /**
     * 设置健康评估
     * @param ppBodyHealthAssessment 健康评估
     */
    public void setBodyHealthGrade(PPBodyHealthAssessment ppBodyHealthAssessment) {
        bodyHealthGrade = ppBodyHealthAssessment;
    }

    /**
     * 性别
     * @param ppUserSex 性 别
     */
    public void setSex(PPUserSex ppUserSex) {
        sex = ppUserSex;
    }

    /**
     * 设置心率结束标志
     * @param end 是否结束测量心率
     */
    public void setHeartRateEnded(boolean end) {
        heartRateEnded = end;
    }

    public void setBodyMuscleControlKg(double bodyMuscleControlKg) {
        this.bodyMuscleControlKg = bodyMuscleControlKg;
    }

    public void setBoneKg(double boneKg) {
        this.boneKg = boneKg;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setBonePercentage(double bonePercentage) {
        this.bonePercentage = bonePercentage;
    }

    public void setMuscleKg(double muscleKg) {
        this.muscleKg = muscleKg;
    }

    public void setProteinPercentage(double proteinPercentage) {
        this.proteinPercentage = proteinPercentage;
    }

    public void setVfPercentage(double vfPercentage) {
        this.vfPercentage = vfPercentage;
    }

    public void setWaterPercentage(double waterPercentage) {
        this.waterPercentage = waterPercentage;
    }

    public void setWeightKg(double weightKg) {
        this.weightKg = weightKg;
    }

    public void setSex(int sex) {}

    @Override
    public String toString() {
        // Body-fat percentage and kilograms are computed when called, so the output shows
        // corrected values, not bodyfatRaw.
        return "PPBodyBaseModel{" +
                "\nimpedance=" + impedance +
                "\n, ppWeightKg=" + weightKg +
                "\n, ppHeartRate=" + heartRate +
                "\n, scaleType=" + scaleType +
                "\n, isHeartRateEnd=" + heartRateEnded +
                "\n, scaleName='" + scaleName + '\'' +
                "\n, userModel=" + userModel +
                "\n, ppSex=" + sex +
                "\n, ppHeightCm=" + heightCm +
                "\n, ppAge=" + age +
                "\n, ppProteinPercentage=" + proteinPercentage +
                "\n, ppBodyAge=" + bodyAge +
                "\n, ppIdealWeightKg=" + idealWeightKg +
                "\n, ppBMI=" + bmi +
                "\n, ppBMR=" + bmr +
                "\n, ppVFAL=" + vfal +
                "\n, ppBoneKg=" + boneKg +
                "\n, ppBodyfatPercentage=" + getBodyfatPercentage() +
                "\n, ppWaterPercentage=" + waterPercentage +
                "\n, ppMuscleKg=" + muscleKg +
                "\n, ppBodyType=" + bodyType +
                "\n, ppBodyScore=" + bodyScore +
                "\n, ppMusclePercentage=" + musclePercentage +
                "\n, ppBodyfatKg=" + getBodyfatKg() +
                "\n, ppBodystandard=" + bodyStandard +
                "\n, ppLoseFatWeightKg=" + loseFatWeightKg +
                "\n, ppControlWeightKg=" + controlWeightKg +
                "\n, ppFatControlKg=" + fatControlKg +
                "\n, ppBonePercentage=" + bonePercentage +
                "\n, ppBodyMuscleControlKg=" + bodyMuscleControlKg +
                "\n, ppVFPercentage=" + vfPercentage +
                "\n, ppBodyHealth='" + bodyGrade +
                "\n, ppFatGrade='" + fatGrade +
                "\n, ppBodyHealthGrade='" + bodyHealthGrade + '\'' +
                ", ppBodyfatErrorType='" + errorType + '\'' +
                '}';
    }

    /**
     * 按BMI计算身体等级
     *
     * @return 身体等级
     */
    public PPBodyGrade computeBodyGrade() {
        PPBodyGrade retBodyHealthGradeType = null;
        double BMI = getBmi();
        // Upper bounds are exclusive, so BMI 24.9 falls in the third band and 29.9 falls in the
        // last. A negative or NaN BMI also reaches the last branch.
        if (0 <= BMI && BMI < 18.5) {
            retBodyHealthGradeType = PPBodyGrade.PPBodyGradeThin;
        } else if (18.5 <= BMI && BMI < 24.9) {
            retBodyHealthGradeType = PPBodyGrade.PPBodyGradeLThinMuscle;
        } else if (24.9 <= BMI && BMI < 29.9) {
            retBodyHealthGradeType = PPBodyGrade.PPBodyGradeMuscular;
        } else {
            retBodyHealthGradeType = PPBodyGrade.PPBodyGradeLackofexercise;
        }
        return retBodyHealthGradeType;
    }

    /**
     * 按身体分数计算健康评估
     * @return 身体健康评估
     */
    public PPBodyHealthAssessment computeHealthAssessment() {
        PPBodyHealthAssessment retBodyHealthAssessment = PPBodyHealthAssessment.PPBodyAssessmentError;
        int bodyscore = getBodyScore();
        // Bands run in tens above 60 and are closed on top: 60 gives Assessment1, 61 gives
        // Assessment2 and 100 gives Assessment5. A score below 0 or above 100 keeps the Error
        // value.
        if (bodyscore >= 0 && bodyscore <= 60) {
            retBodyHealthAssessment = PPBodyHealthAssessment.PPBodyAssessment1;
        } else if (60 < bodyscore && bodyscore <= 70) {
            retBodyHealthAssessment = PPBodyHealthAssessment.PPBodyAssessment2;
        } else if (70 < bodyscore && bodyscore <= 80) {
            retBodyHealthAssessment = PPBodyHealthAssessment.PPBodyAssessment3;
        } else if (80 < bodyscore && bodyscore <= 90) {
            retBodyHealthAssessment = PPBodyHealthAssessment.PPBodyAssessment4;
        } else if (90 < bodyscore && bodyscore <= 100) {
            retBodyHealthAssessment = PPBodyHealthAssessment.PPBodyAssessment5;
        }
        return retBodyHealthAssessment;
    }

    /**
     * 按BMI计算肥胖等级
     *
     * @return 身体脂肪等级
     */
    public PPBodyFatGrade computeFatGrade() {
        PPBodyFatGrade retBodyFatGradeType = null;
        double BMI = getBmi();
        // Bands are half-open, so 35 gives FatTwo and 40 gives FatThree.
        if (30 <= BMI && BMI < 35) {
            retBodyFatGradeType = PPBodyFatGrade.PPBodyGradeFatOne;
        } else if (35 <= BMI && BMI < 40) {
            retBodyFatGradeType = PPBodyFatGrade.PPBodyGradeLFatTwo;
        } else if (40 <= BMI && BMI < 90) {
            retBodyFatGradeType = PPBodyFatGrade.PPBodyGradeFatThree;
        } else {
            retBodyFatGradeType = PPBodyFatGrade.PPBodyGradeFatFour;
        }
        return retBodyFatGradeType;
    }

}
