/*
 * Pins WatchFaceUtil's dial geometry, date, unit and version helpers to fixed expected values.
 */
package com.lge.wearable.clock.altimeter.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceUtilTest {

    @Test
    public void anglesPointsAndAlignmentOnTheDial() {
        // Both expected angles are the value's fraction of its range times 240 (0.25 × 240 and 0.5
        // × 240); an empty range, 50 to 50, gives 0.
        assertEquals(60, WatchFaceUtil.valueToAngle(25, 0, 100), 0.001);
        assertEquals(120, WatchFaceUtil.valueToAngle(150, 100, 200), 0.001);
        assertEquals(0, WatchFaceUtil.valueToAngle(25, 50, 50), 0.001);
        // Both expected points lie 100 from (200, 200): angle 0 gives the lower-left point 150
        // degrees clockwise from the right-hand axis, and 210 gives the rightmost point.
        assertArrayEquals(new float[] {113.4f, 250f},
                WatchFaceUtil.angleToPoint(0, 100, 200, 200), 0.1f);
        assertArrayEquals(new float[] {300f, 200f},
                WatchFaceUtil.angleToPoint(210, 100, 200, 200), 0.1f);
        assertEquals(Paint.Align.RIGHT, WatchFaceUtil.getChronoTextAlign(90));
        assertEquals(Paint.Align.CENTER, WatchFaceUtil.getChronoTextAlign(135));
        assertEquals(Paint.Align.LEFT, WatchFaceUtil.getChronoTextAlign(200));
    }

    @Test
    public void dateUnitAndVersionHelpers() {
        Calendar date = Calendar.getInstance();
        date.set(2026, Calendar.MARCH, 4, 17, 45, 12);
        Calendar midnight = Calendar.getInstance();
        midnight.clear();
        midnight.set(2026, Calendar.MARCH, 4);
        // The expected value is the same calendar day with every time field cleared.
        assertEquals(midnight.getTimeInMillis(), WatchFaceUtil.dateMillis(date));

        assertTrue(WatchFaceUtil.getWeekDay().matches("MON|TUE|WED|THU|FRI|SAT|SUN"));

        // The pair implies 3.28084 feet per metre, each way within 0.01.
        assertEquals(3280.84f, WatchFaceUtil.getFeetFromMeter(1000), 0.01);
        assertEquals(1000, WatchFaceUtil.getMeterFromFeet(3280.84f), 0.01);

        assertEquals("1.0(1)", WatchFaceUtil.getBuildVersion(RuntimeEnvironment.getApplication(), "?"));
    }
}
