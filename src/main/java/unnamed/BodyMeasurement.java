/*
 * Holds one body-composition reading built from a weight, a user profile and an impedance, and
 * fills in the derived measures when init runs. init passes the raw inputs to
 * BodyCompositionCalculator. Only when the calculator reports status 0 does init copy its results
 * and derive the remaining grades and masses through the inherited helpers. A stored body-fat
 * percentage set through setBodyFatRate takes priority over the inherited value in
 * getBodyfatPercentage.
 */
package unnamed;

import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.PPUserModel;

public class BodyMeasurement extends BodyBaseModel {
   /**
    * Calculator return code, where 0 means the full set of measures was filled in. It also stays 0
    * when impedance is negative and no calculation runs, so 0 alone does not show that one ran.
    */
   public int status;
   /**
    * A body-fat percentage taken from a stored record, used in place of the one worked out from
    * the raw reading (which would apply the raw-band correction a second time).
    */
   public double bodyFatRate;
   /**
    * In this class only setBodyFatRate sets it. While it is true, getBodyfatPercentage returns
    * bodyFatRate instead of the inherited value.
    */
   public boolean hasBodyFatRate;

   public BodyMeasurement(double weightKg, int scaleType, String scaleName, PPUserModel userModel, String deviceId) {
      super(weightKg, scaleType, scaleName, userModel, deviceId, PPUnitType.Unit_KG);
   }

   public BodyMeasurement(double weightKg, int scaleType, String scaleName, PPUserModel userModel, String deviceId, PPUnitType unitType) {
      super(weightKg, scaleType, scaleName, userModel, deviceId, unitType);
   }

   public BodyMeasurement(double weightKg, String scaleName, String deviceId, PPUnitType unitType) {
      super(weightKg, scaleName, deviceId, unitType);
   }

   public BodyMeasurement(double weightKg, String scaleName, PPUserModel userModel, String deviceId) {
      super(weightKg, scaleName, userModel, deviceId);
   }

   @Override
   public void init() {
      // A negative impedance skips the calculator and falls through to the BMI-only path at the
      // end.
      if (this.impedance >= 0) {
         BodyCompositionCalculator calculator = new BodyCompositionCalculator(
                 this.getWeightKg(), this.getHeightCm(), UserSexConverter.toSexCode(this.getSex()), this.getAge(), this.impedance
         );
         this.status = calculator.calculate();
         if (this.status == 0) {
            this.proteinPercentage = calculator.proteinPercentage;
            this.idealWeightKg = calculator.idealWeightKg;
            this.bmi = this.calcBmi(this.getWeightKg(), this.getHeightCm());
            this.bmr = calculator.bmr;
            this.vfal = calculator.vfal;
            this.boneKg = calculator.boneKg;
            this.bodyfatRaw = calculator.bodyfatRaw;
            this.waterPercentage = calculator.waterPercentage;
            this.muscleKg = calculator.muscleKg;
            this.bodyType = calculator.bodyType;
            this.bodyScore = calculator.bodyScore;
            this.musclePercentage = calculator.musclePercentage;
            // These derived values are worked out only on status 0, after the calculator's fields
            // have been copied onto this object.
            this.setBodyStandard(this.calcIdealWeight());
            this.setLoseFatWeightKg(this.calcLeanWeight());
            this.setControlWeightKg(this.calcWeightExcess());
            this.setVfal((int) this.getVisceralFat());
            this.setBonePercentage(this.calcMuscleRatio());
            this.setBodyMuscleControlKg(this.getFatFreeMass());
            this.setVfPercentage(this.calcTwoThirdsBodyfat());
            this.setBodyGrade(this.computeBodyGrade());
            this.setFatGrade(this.computeFatGrade());
            this.setBodyHealthGrade(this.computeHealthAssessment());
            this.setBodyAge(this.calcBodyAge(this.calcBmi(this.weightKg, this.heightCm), calculator.ageFactor));
            return;
         }
      }

      // Reached when impedance is negative or status is nonzero; BMI is then the only value this
      // method sets.
      this.bmi = this.calcBmi(this.getWeightKg(), this.getHeightCm());
   }

   public void setBodyFatRate(double bodyFatRate) {
      this.bodyFatRate = bodyFatRate;
      this.hasBodyFatRate = true;
   }

   @Override
   public double getBodyfatPercentage() {
      return hasBodyFatRate ? bodyFatRate : super.getBodyfatPercentage();
   }
}
