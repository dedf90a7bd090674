// Stand-in for the Bluetooth scale SDK's body-composition algorithm (the SDK and its native library
// are private and not served). It uses published general-population estimates instead: fat-free mass
// from height²/impedance (Sun et al. 2003), water 73.2 % and bone mineral 5 % of fat-free mass, BMR
// by Katch-McArdle, ideal weight at BMI 22. Score and body type are simple rules on BMI, fat % and
// fat-free mass index; visceral fat is left at 0 (BodyMeasurement computes its own).
package unnamed;

public class BodyCompositionCalculator {
    public double bodyfatRaw;
    public double muscleKg;
    public double musclePercentage;
    public double waterPercentage;
    public double proteinPercentage;
    public double boneKg;
    public double idealWeightKg;
    public int bmr;
    public int vfal;
    public int bodyScore;
    public int bodyType;
    public int ageFactor;

    private final double weightKg;
    private final double heightCm;
    private final boolean male;
    private final int age;
    private final int impedance;

    /** @param sexCode 1 male, 0 female (UserSexConverter) */
    public BodyCompositionCalculator(double weightKg, double heightCm, int sexCode, int age, int impedance) {
        this.weightKg = weightKg;
        this.heightCm = heightCm;
        this.male = sexCode == 1;
        this.age = age;
        this.impedance = impedance;
    }

    /** @return 0 when the inputs are in range and the fields are set, -1 otherwise */
    public int calculate() {
        if (weightKg < 10 || weightKg > 220 || heightCm < 90 || heightCm > 220 || age < 6 || age > 99
                || impedance < 100 || impedance > 1500) {
            return -1;
        }
        double h2r = heightCm * heightCm / impedance;
        double ffm = male ? -10.68 + 0.65 * h2r + 0.26 * weightKg + 0.02 * impedance
                : -9.53 + 0.69 * h2r + 0.17 * weightKg + 0.02 * impedance;
        bodyfatRaw = Math.min(70, Math.max(1, (weightKg - ffm) / weightKg * 100));
        ffm = weightKg * (1 - bodyfatRaw / 100);
        double waterKg = 0.732 * ffm;
        boneKg = 0.05 * ffm;
        muscleKg = ffm - boneKg;
        musclePercentage = muscleKg / weightKg * 100;
        waterPercentage = waterKg / weightKg * 100;
        proteinPercentage = (ffm - waterKg - boneKg) / weightKg * 100;
        bmr = (int) Math.round(370 + 21.6 * ffm);
        double h = heightCm / 100;
        idealWeightKg = 22 * h * h;
        double bmi = weightKg / (h * h);
        double fatLow = male ? 10 : 18;
        double fatHigh = male ? 20 : 28;
        double fatOff = bodyfatRaw < fatLow ? fatLow - bodyfatRaw : Math.max(0, bodyfatRaw - fatHigh);
        bodyScore = (int) Math.max(0, Math.min(100, Math.round(100 - 2 * Math.abs(bmi - 22) - fatOff)));
        int fatLevel = bodyfatRaw < fatLow ? 0 : bodyfatRaw <= fatHigh ? 1 : 2;
        double ffmi = ffm / (h * h);
        int muscleLevel = ffmi < (male ? 17 : 14) ? 0 : ffmi <= (male ? 20 : 17) ? 1 : 2;
        bodyType = fatLevel * 3 + muscleLevel;
        ageFactor = age;
        return 0;
    }
}
