/*
 * Checks the chronometer dial models and their drawing under Robolectric with native graphics, so
 * drawn pixels can be read back. BarometerInfo is checked for how a displayed altitude maps to a
 * dial angle in metres and feet, and for keeping its calibration across instances. StepInfo is
 * checked for its angle before and after the goal, and StepChronometer for painting the dial, unit
 * label and count into a 400 × 400 bitmap.
 */
package com.lge.wearable.clock.altimeter.view.chronometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChronometerTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** The dial angle for a displayed altitude: at sea-level pressure it equals the calibration. */
    private float angle(int unit, int altitude) {
        BarometerInfo info = BarometerInfo.newInstance(mContext);
        info.setAltitudeUnitType(unit);
        // The altitude is read once before calibrating. The calibration then sets the displayed
        // altitude to the value asked for, so the angle depends only on that value and the unit.
        info.getAltitude();
        info.setAltitudeCalibration(altitude);
        return info.getCurrentValueAsAngle();
    }

    @Test
    public void altitudeMapsOntoThreeDialSegmentsInMetresAndFeet() {
        int m = BarometerInfo.ALTITUDE_TYPE_METER;
        // The checked points fit three straight spans. 100 m is half of 0..200 m, so 300 + 30 =
        // 330. 1100 m is half of 200..2000 m, so 15 of 30. 2500 m is half of 2000..3000 m, so 45.
        // Below zero the hand stays at 300.
        assertEquals(300, angle(m, -20), 0.01);
        assertEquals(330, angle(m, 100), 0.01);
        assertEquals(0, angle(m, 200), 0.01);
        assertEquals(15, angle(m, 1100), 0.01);
        assertEquals(45, angle(m, 2500), 0.01);
        assertEquals(60, angle(m, 3000), 0.01);
        int ft = BarometerInfo.ALTITUDE_TYPE_FEET;
        assertEquals(300, angle(ft, 0), 0.01);
        assertEquals(330, angle(ft, 300), 0.5);
        assertEquals(15, angle(ft, 3300), 0.5);
        assertEquals(45, angle(ft, 7500), 0.5);
        assertEquals(60, angle(ft, 9500), 0.01);
    }

    @Test
    public void calibrationOffsetsLaterReadingsAndIsSaved() {
        BarometerInfo info = BarometerInfo.newInstance(mContext);
        info.setBarometer(900f);
        float raw = info.getAltitude();
        assertEquals(988, raw, 2);
        // Calibrating to 500 makes the present 900 hPa reading show 500. After a 10 hPa drop, the
        // shown value grows only by the altitude between the two pressures.
        info.setAltitudeCalibration(500);
        assertEquals(500, info.getAltitude(), 1);
        info.setBarometer(890f); // climbing keeps the offset
        assertEquals(500 + info.getAltitudeFromPressure(900f, 890f), info.getAltitude(), 1.5);

        // A new instance at the same pressure reads 500, so the offset outlives the instance that
        // set it.
        BarometerInfo restarted = BarometerInfo.newInstance(mContext);
        restarted.setBarometer(900f);
        assertEquals(500, restarted.getAltitude(), 1);
        restarted.setAltitudeUnitType(BarometerInfo.ALTITUDE_TYPE_FEET);
        restarted.setAltitudeCalibration(1000); // feet in, offset kept in metres
        assertEquals(1000, restarted.getAltitude(), 4);
    }

    @Test
    public void stepAngleBelowAndPastTheGoal() {
        StepInfo info = StepInfo.newInstance(StepInfo.STEP_TYPE_FITNESS);
        info.setGoalStep(10000);
        info.setLastStep(2500);
        assertEquals(300, info.getCurrentValueAsAngle(), 0.01);
        // 9500 steps is below the 10000 goal, yet with the achieved flag set the angle is 90, so
        // the flag picks this case.
        info.setGoalAchieved(true);
        info.setLastStep(9500);
        assertEquals(90, info.getCurrentValueAsAngle(), 0.01);
    }

    /**
     * Counts pixels of exactly 0xFFFFF59D in the box x 200..269, y 170..229. Anti-aliased edges of
     * other shades are left out, so the count grows with how many digits are drawn.
     */
    private static int textPixels(Bitmap frame) {
        int count = 0;
        for (int x = 200; x < 270; x++) {
            for (int y = 170; y < 230; y++) {
                count += frame.getPixel(x, y) == 0xFFFFF59D ? 1 : 0;
            }
        }
        return count;
    }

    private Bitmap drawSteps(int steps) {
        StepInfo info = StepInfo.newInstance(StepInfo.STEP_TYPE_HIKING);
        info.setLastStep(steps);
        StepChronometer chronometer = new StepChronometer(mContext);
        chronometer.setStepInfo(info);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        chronometer.onDrawInTranslate(new Canvas(frame), new Rect(0, 0, 400, 400));
        return frame;
    }

    @Test
    public void stepSubdialDrawsTheCount() {
        Bitmap one = drawSteps(1);
        Bitmap many = drawSteps(88888);
        assertEquals(0xFF5D4037, one.getPixel(150, 200)); // the dial
        assertEquals(0xFFD7CCC8, one.getPixel(140, 340)); // the unit below it
        assertTrue(textPixels(one) > 0);
        assertTrue(textPixels(many) > 3 * textPixels(one));
    }
}
