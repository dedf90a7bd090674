/*
 * Checks BodyIndexUtil's BMI and fat-rate level texts against the app's string resources, and how
 * BodyMeasurement handles an out-of-range weight and body grades. Each value sits on a bound or
 * just past it, so a comparison that changes from inclusive to exclusive fails a test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dornenex.istep.R;
import com.norveto.ppscale.vo.PPBodyGrade;
import com.norveto.ppscale.vo.PPBodyfatErrorType;
import com.norveto.ppscale.vo.PPUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BodyIndexUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Shorthand mapping a BMI to its description text.
     */
    private String level(double bmi) {
        return BodyIndexUtil.getBmiDescription(context, bmi);
    }

    @Test
    public void bmiLevelsChangeJustAboveEachBound() {
        // 18.5 is still slim and 18.51 already healthy; likewise 30 is still overweight and 30.01
        // the next level, so each bound belongs to the lower level.
        assertEquals(context.getString(R.string.slim), level(18.5));
        assertEquals(context.getString(R.string.health), level(18.51));
        assertEquals(context.getString(R.string.health), level(24));
        assertEquals(context.getString(R.string.overWeight), level(30));
        assertEquals(context.getString(R.string.overOverWeight), level(30.01));
        // the obesity grade has no gap between 29.9 and 30
        assertEquals(context.getString(R.string.obesity1), BodyIndexUtil.getBmiCategory(context, 29.95));
        // A BMI of 29.95, between one-decimal bounds, still gets obesity grade code 4.
        assertEquals(4, BodyIndexUtil.getBmiIndexCode(29.95));
    }

    @Test
    public void fatRateLevelDependsOnSexAndAge() {
        // Sex code 1 at age 30 turns from healthy to overweight between 21 and 21.1; sex 0 at 45
        // is slim at 21, and at 65 even 36 is healthy, so the bounds move with sex and age.
        assertEquals(context.getString(R.string.health), BodyIndexUtil.getAgeAdjustedLevel(context, 1, 30, 21));
        assertEquals(context.getString(R.string.overWeight), BodyIndexUtil.getAgeAdjustedLevel(context, 1, 30, 21.1));
        assertEquals(context.getString(R.string.slim), BodyIndexUtil.getAgeAdjustedLevel(context, 0, 45, 21));
        assertEquals(context.getString(R.string.health), BodyIndexUtil.getAgeAdjustedLevel(context, 0, 65, 36));
    }

    @Test
    public void outOfRangeWeightGivesOnlyBmiAndGradesHaveNoGaps() {
        PPUserModel user = new PPUserModel.b().c(175).a(30).a();
        // 250 kg is out of range: the error type is weight, BMR is 0 and only BMI is computed, 250
        // / 1.75² ≈ 81.6.
        BodyMeasurement heavy = new BodyMeasurement(250, 500, "", user, "");
        assertEquals(PPBodyfatErrorType.PPBodyfatErrorTypeWeight, heavy.errorType);
        assertEquals(0, heavy.getBmr());
        assertEquals(81.6, heavy.getBmi(), 0.05);
        // 18.55 and 24.95 fall between one-decimal grade bounds and still map to a grade.
        heavy.setBmi(18.55);
        assertEquals(PPBodyGrade.PPBodyGradeLThinMuscle, heavy.computeBodyGrade());
        heavy.setBmi(24.95);
        assertEquals(PPBodyGrade.PPBodyGradeMuscular, heavy.computeBodyGrade());
    }
}
