/*
 * Pins the exact results of UnitConverter's static conversions and of the stone-based weight
 * values. It covers kilograms to pounds, jin and stone and back, centimetres to feet and whole
 * inches and back, and half-up rounding. A zero delta on a float makes each expected value exact.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitConverterTest {
    @Test
    public void weightsConvertBothWaysAsShown() {
        assertEquals(154.3f, UnitConverter.kgToLb(70), 0f);
        assertEquals(154.32f, UnitConverter.kgToLbPrecise(70), 0f);
        assertEquals("154.3", UnitConverter.kgToLbString(70));
        assertEquals(69.99, UnitConverter.lbToKg(154.3), 0.005);
        assertEquals("140.5", UnitConverter.kgToJinString(70.25));
        assertEquals("140.25", UnitConverter.kgToJinPreciseString(70.123));
        assertEquals(11.023, new WeightValue(70).getValue(), 0.0005);
        assertEquals(70.0, new WeightValue(11.0231).toKg(), 0.001);
        assertEquals("11.02st", new WeightValue(70).toString());
        assertEquals("11.0st", new CoarseWeightValue(70).toString());
    }

    @Test
    public void heightsConvertBothWaysInWholeInches() {
        assertEquals(67, UnitConverter.cmToInch(170));
        // 170 cm is 66.93 in, kept as 67 whole inches, which splits into 5 ft 7 in.
        assertEquals("5'7\"", UnitConverter.cmToFtIn(170));
        assertEquals(170, UnitConverter.ftInToCm("5'7\""));
        // 6 ft alone is 72 in, or 182.88 cm, expected as 183; text that does not parse gives 0.
        assertEquals(183, UnitConverter.ftInToCm("6'"));
        assertEquals(0, UnitConverter.ftInToCm("tall"));
        assertEquals(0, UnitConverter.ftInToCm(null));
    }

    @Test
    public void roundingIsHalfUpAndLeavesNonNumbersAlone() {
        assertEquals(22.9f, UnitConverter.roundOneDecimal(22.85), 0f);
        assertEquals(99.95f, UnitConverter.roundPrecise(99.945), 0f);
        assertEquals("66", UnitConverter.formatKgRounded(65.5));
        assertEquals(Double.POSITIVE_INFINITY, UnitConverter.roundDouble(UnitConverter.calcBmi(70, 0)), 0);
        assertEquals("NaN", UnitConverter.formatDecimal(Double.NaN));
    }
}
