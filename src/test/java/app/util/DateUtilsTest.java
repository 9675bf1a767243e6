/*
 * Checks that DateUtils.isSameDay accepts the current time and rejects a time two full days
 * earlier.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void sameDayIsTodayOnly() {
        assertTrue(DateUtils.isSameDay(System.currentTimeMillis()));
        // Going two days back rather than one keeps the negative case off today, whatever the
        // current hour.
        assertFalse(DateUtils.isSameDay(System.currentTimeMillis() - 2 * DateUtils.getOneDayMillis()));
    }
}
