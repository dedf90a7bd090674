/*
 * Checks that DateUtils reads day strings and second-precision strings on the same clock, and that
 * text in another format ends in NullPointerException rather than a parse exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void dayAndSecondParsingAgreeOnOneClock() {
        long midnight = DateUtils.parseDayMillis("2024-03-01");
        // 01:01:01 past midnight is 3,661 seconds.
        assertEquals(midnight / 1000 + 3_661, DateUtils.toUnixSeconds("2024-03-01 01:01:01"));
        assertEquals(midnight + 86_400_000L, DateUtils.parseDayMillis("2024-03-02"));
    }

    @Test
    public void unparseableDateEndsInNullPointer() {
        assertThrows(NullPointerException.class, () -> DateUtils.parseDayMillis("01/03/2024"));
        assertThrows(NullPointerException.class, () -> DateUtils.toUnixSeconds("2024-03-01"));
    }
}
