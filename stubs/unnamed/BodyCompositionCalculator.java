// Stand-in for the scale SDK's body-composition algorithm (com.norveto.ppscale, a private SDK no
// registry serves; its own formulas are not public). It gives the figures BodyMeasurement reads
// from weight, height, sex, age and impedance, using published bioimpedance estimates:
// fat-free mass after Sun et al. (2003), water as 73.2 % of fat-free mass, bone as 5 % of it,
// BMR after Katch-McArdle (370 + 21.6 x fat-free mass). Body type and score use the app's own
// level tables in BodyIndexUtil.
package unnamed;

public class BodyCompositionCalculator {
    public final double weightKg;
    public final double heightCm;
    public final int sex;
    public final int age;
    public final int impedance;

    public double bodyfatRaw;
    public double muscleKg;
    public double musclePercentage;
    public double waterPercentage;
    public double boneKg;
    public double proteinPercentage;
    public double idealWeightKg;
    public int bmr;
    public int vfal;
    public int bodyType;
    public int bodyScore;
    public int ageFactor;

    /**
     * @param sex 1 male, any other value female (UserSexConverter codes)
     */
    public BodyCompositionCalculator(double weightKg, double heightCm, int sex, int age, int impedance) {
        this.weightKg = weightKg;
        this.heightCm = heightCm;
        this.sex = sex;
        this.age = age;
        this.impedance = impedance;
    }

    /**
     * Fills the fields and returns 0, or returns the PPBodyfatErrorType code of the first input out
     * of range (-1 impedance or age, -2 weight, -3 height) and leaves them unset.
     */
    public int calculate() {
        if (impedance <= 0) return -1;
        if (age < 6 || age > 99) return -1;
        if (weightKg < 10 || weightKg > 220) return -2;
        if (heightCm < 90 || heightCm > 220) return -3;

        boolean male = sex == 1;
        double heightSquaredOverR = heightCm * heightCm / impedance;
        double fatFree = male
                ? -10.68 + 0.65 * heightSquaredOverR + 0.26 * weightKg + 0.02 * impedance
                : -9.53 + 0.69 * heightSquaredOverR + 0.17 * weightKg + 0.02 * impedance;
        // An impedance that gives no fat or no lean mass is not a body reading.
        if (fatFree <= 0 || fatFree >= weightKg) return -1;

        double water = fatFree * 0.732;
        boneKg = fatFree * 0.05;
        muscleKg = fatFree - boneKg;
        bodyfatRaw = (weightKg - fatFree) / weightKg * 100;
        waterPercentage = water / weightKg * 100;
        musclePercentage = muscleKg / weightKg * 100;
        proteinPercentage = (fatFree - water - boneKg) / weightKg * 100;
        bmr = (int) Math.round(370 + 21.6 * fatFree);
        double heightM = heightCm / 100;
        idealWeightKg = 21.75 * heightM * heightM;
        // Visceral fat is derived by the body model itself (BodyBaseModel.getVisceralFat).
        vfal = 0;
        ageFactor = age;

        // 1 low, 2 standard, 3 or more high, from the app's fat and muscle tables.
        int fatCode = Math.min(BodyIndexUtil.getAgeCode(sex, age, bodyfatRaw), 3);
        int muscleCode = BodyIndexUtil.getHeightWeightCode(sex, heightCm, muscleKg);
        // Rows by fat (low, standard, high), columns by muscle (low, standard, high), numbered as
        // BodyIndexUtil.getBodyTypeName names them.
        int[][] types = {{0, 1, 2}, {3, 4, 5}, {7, 6, 8}};
        bodyType = types[fatCode - 1][muscleCode - 1];
        int bmiCode = BodyIndexUtil.getBmiCode(weightKg / (heightM * heightM));
        bodyScore = Math.max(0, 100 - 10 * (Math.abs(fatCode - 2) + Math.abs(muscleCode - 2) + Math.abs(bmiCode - 2)));
        return 0;
    }
}
