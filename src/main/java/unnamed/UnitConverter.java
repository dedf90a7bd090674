/*
 * Static conversions between kg, lb and jin and between cm, inches and feet-and-inches, plus BMI.
 * Every rounding goes through scale, which builds a BigDecimal from the double's shortest decimal
 * text and rounds half up. Non-finite values skip it, because a BigDecimal cannot hold them.
 * Conversions to lb and jin round their result, while lbToKg and inchToCm return the raw product.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Unit maths for weights (kg, lb, jin) and heights (cm, inches, feet and inches), with the
 * rounding the screens show: one decimal, or two for the finer "precise" readings. Rounding is
 * half up on the decimal value, and numbers are written with a dot whatever the locale, so a
 * written value parses back.
 */
public class UnitConverter {

    public static final double KG_PER_LB = 0.45359237;
    public static final double JIN_PER_KG = 2.0;
    public static final double CM_PER_INCH = 2.54;

    /**
     * Half-up rounding to the given number of decimals; callers keep NaN and infinities away.
     */
    private static BigDecimal scale(double value, int decimals) {
        // BigDecimal.valueOf uses the double's printed form, so 1.005 rounds to 1.01 at two
        // decimals, although its binary value lies just below 1.005.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP);
    }

    private static boolean isFinite(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    /**
     * One decimal, e.g. 22.86 gives 22.9. NaN and infinities (a BMI at height 0) come back
     * unchanged, here and in the other rounding and formatting methods.
     */
    public static float roundOneDecimal(double value) {
        // The result is the float nearest to the rounded decimal, which is not always that exact
        // decimal.
        return isFinite(value) ? scale(value, 1).floatValue() : (float) value;
    }

    public static double roundDouble(double value) {
        return isFinite(value) ? scale(value, 1).doubleValue() : value;
    }

    /**
     * Two decimals, for scales that weigh in 0.05 kg steps, e.g. 99.95.
     */
    public static float roundPrecise(double value) {
        return isFinite(value) ? scale(value, 2).floatValue() : (float) value;
    }

    public static String formatDecimal(double value) {
        // toPlainString never uses exponent form and keeps a trailing zero, so 70.0 gives "70.0".
        return isFinite(value) ? scale(value, 1).toPlainString() : String.valueOf(value);
    }

    /**
     * Whole kilograms, e.g. 65.5 gives "66".
     */
    public static String formatKgRounded(double weightKg) {
        return isFinite(weightKg) ? scale(weightKg, 0).toPlainString() : String.valueOf(weightKg);
    }

    public static float kgToLb(double weightKg) {
        return roundOneDecimal(weightKg / KG_PER_LB);
    }

    public static float kgToLbPrecise(double weightKg) {
        return roundPrecise(weightKg / KG_PER_LB);
    }

    public static String kgToLbString(double weightKg) {
        return formatDecimal(weightKg / KG_PER_LB);
    }

    public static float lbToKg(double weightLb) {
        // Not rounded: 150 lb gives about 68.0389 kg as a float, with all its digits.
        return (float) (weightLb * KG_PER_LB);
    }

    public static float kgToJin(double weightKg) {
        return roundOneDecimal(weightKg * JIN_PER_KG);
    }

    public static String kgToJinString(double weightKg) {
        return formatDecimal(weightKg * JIN_PER_KG);
    }

    public static String kgToJinPreciseString(double weightKg) {
        double jin = weightKg * JIN_PER_KG;
        return isFinite(jin) ? scale(jin, 2).toPlainString() : String.valueOf(jin);
    }

    /**
     * Whole inches, e.g. 170 cm gives 67.
     */
    public static int cmToInch(double cm) {
        // 170 / 2.54 = 66.93, which rounds to 67; Math.round rounds halves up.
        return (int) Math.round(cm / CM_PER_INCH);
    }

    public static double inchToCm(double inches) {
        return inches * CM_PER_INCH;
    }

    /**
     * Whole inches as feet and inches, e.g. 67 gives 5'7".
     */
    public static String formatFeetInches(long inches) {
        // Uses integer division and remainder; a negative input gives negative parts, so -13 gives
        // -1'-1".
        return (inches / 12) + "'" + (inches % 12) + "\"";
    }

    public static String cmToFtIn(double cm) {
        return formatFeetInches(cmToInch(cm));
    }

    /**
     * Reads feet and inches as formatFeetInches writes them (5'7") and gives whole centimetres; a
     * lone number counts as feet. Text without a number gives 0.
     */
    public static int ftInToCm(String text) {
        if (text == null) return 0;
        // Splits on runs of non-digits, so 5'7" gives "5" and "7"; a leading non-digit yields an
        // empty first part, which is skipped.
        String[] parts = text.trim().split("[^0-9]+");
        int feet = 0;
        int inches = 0;
        int found = 0;
        for (String part : parts) {
            if (part.isEmpty()) continue;
            // Only the first two numbers count, and a third, as in 5'7"3, is never parsed. A
            // number too long for int throws NumberFormatException.
            if (found == 0) {
                feet = Integer.parseInt(part);
            } else if (found == 1) {
                inches = Integer.parseInt(part);
            }
            found++;
        }
        // 5'7" gives 67 inches, which is 170.18 cm, returned as 170.
        return (int) Math.round(inchToCm(feet * 12 + inches));
    }

    /**
     * The height in the unit the user chose: feet and inches for height unit 0, else centimetres
     * with one decimal. No unit text is added.
     */
    public static String formatHeight(PrefsManager prefs, double heightCm) {
        // Height unit 0 goes through whole inches, so 170 cm shows as 5'7".
        return prefs.getHeightKgIn() == 0 ? cmToFtIn(heightCm) : formatDecimal(heightCm);
    }

    public static double calcBmi(double weightKg, double heightM) {
        // No guard: a height of 0 gives infinity or NaN, which the rounding methods return
        // unchanged.
        return weightKg / (heightM * heightM);
    }
}
