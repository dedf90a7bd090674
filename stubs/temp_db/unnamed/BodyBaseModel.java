// TEMP (branch db): stands in for unnamed.BodyBaseModel (the scale's body model, still excluded on this branch),
// with the getters the BodyFat entity's model constructors call, all 0. Drop on merge.
package unnamed;

public class BodyBaseModel {
    public int getAge() { return 0; }
    public double getBmi() { return 0; }
    public int getBmr() { return 0; }
    public int getBodyAge() { return 0; }
    public int getBodyScore() { return 0; }
    public double getBodyStandard() { return 0; }
    public int getBodyType() { return 0; }
    public double getBodyfatPercentage() { return 0; }
    public double getBoneKg() { return 0; }
    public double getHeightCm() { return 0; }
    public int getImpedance() { return 0; }
    public double getLoseFatWeightKg() { return 0; }
    public double getMuscleKg() { return 0; }
    public double getProteinPercentage() { return 0; }
    public String getScaleName() { return null; }
    public int getSex() { return 0; }
    public int getVfal() { return 0; }
    public double getWaterPercentage() { return 0; }
    public double getWeightKg() { return 0; }
}
