/*
 * Checks BodyFatDataHelper's weight formatting, unit lookup, language setting and BMI against a
 * Robolectric application context. Each test sets the weight unit through a freshly built
 * PrefsManager and reads formatted strings, converted floats and unit names back, so a unit chosen
 * in one test cannot leak into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.dornenex.healthu.entity.BodyFat;
import com.norveto.ppscale.business.device.PPUnitType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BodyFatDataHelperTest {
    private Context context;
    private PrefsManager prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing the static singleton makes getInstance build a new instance for this test;
        // otherwise the one cached by an earlier test would be reused with its stored unit.
        PrefsManager.self = null;
        prefs = PrefsManager.getInstance(context);
    }

    @Test
    public void weightIsShownInTheChosenUnitWithTheScalesPrecision() {
        // Unit 1 is pounds: 70 kg reads 154.32lb for "ADORE" but 154.3lb for "Health Scale", so
        // the number of decimals depends on the scale name.
        prefs.setWeightUnit(1);
        assertEquals("154.32lb", BodyFatDataHelper.formatWeightForScale(prefs, 70, "ADORE"));
        assertEquals("154.3lb", BodyFatDataHelper.formatWeightForScale(prefs, 70, "Health Scale"));
        assertEquals(154.32f, BodyFatDataHelper.convertWeightForScale(prefs, 70, "ADORE"), 0f);
        prefs.setWeightUnit(0);
        // With "ADORE", 99.95 keeps two decimals while 100.04 is shown with one as 100.0kg, so the
        // precision also depends on the weight.
        assertEquals("99.95kg", BodyFatDataHelper.formatWeightForScale(prefs, 99.95, "ADORE"));
        assertEquals("100.0kg", BodyFatDataHelper.formatWeightForScale(prefs, 100.04, "ADORE"));
        prefs.setWeightUnit(3);
        assertEquals("11.0st", BodyFatDataHelper.formatWeightForScale(prefs, 70, ""));
        assertEquals(PPUnitType.Unit_ST, BodyFatDataHelper.getPPUnitType(prefs));
        prefs.setWeightUnit(2);
        assertEquals("斤", BodyFatDataHelper.getWeightUnitName(prefs));
        // Unit 2 doubles the kilogram value: 70 kg becomes 140.0.
        assertEquals(140.0f, BodyFatDataHelper.toUnitFloat(prefs, 70), 0f);
    }

    @Test
    public void storedLanguageSetsTheLocaleAndJapaneseForcesKg() {
        BodyFatDataHelper.setAppLanguage(context, "中文(繁體)");
        assertEquals("zh-TW", BodyFatDataHelper.getCurrentLanguage(context));
        BodyFatDataHelper.setAppLanguage(context, "日本語");
        // Japanese forces kilograms: the name is kg even though unit 1 (pounds) is stored.
        prefs.setWeightUnit(1);
        assertEquals("kg", BodyFatDataHelper.getWeightUnitName(prefs));
    }

    @Test
    public void bmiAtZeroHeightAndEmptyScaleTypeAreHandled() {
        BodyFat bodyFat = new BodyFat();
        bodyFat.setWeightKg(70);
        bodyFat.setHeight(175);
        // 70 / 1.75² is about 22.86, rounded to one decimal as 22.9; a zero height gives positive
        // infinity instead of throwing.
        assertEquals(22.9, BodyFatDataHelper.calcBmi(bodyFat), 0);
        bodyFat.setHeight(0);
        assertEquals(Double.POSITIVE_INFINITY, BodyFatDataHelper.calcBmi(bodyFat), 0);
        assertFalse(BodyFatDataHelper.isSupportedScaleType(""));
    }
}
