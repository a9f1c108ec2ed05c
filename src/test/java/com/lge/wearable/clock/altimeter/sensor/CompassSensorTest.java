/*
 * Feeds CompassSensor synthetic accelerometer and magnetometer readings through Robolectric's
 * sensor manager and checks the whole-degree heading and eight-way name its listener last
 * received. setUp adds both sensors before registerSensors so the compass finds them, and one
 * compass serves every heading within a test, so each heading starts from where the previous one
 * settled.
 */
package com.lge.wearable.clock.altimeter.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassSensorTest {
    private ShadowSensorManager mSensors;
    private Sensor mAccelerometer;
    private Sensor mMagnetic;
    private int mDegree;
    private String mDirection;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        mSensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        mAccelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        mMagnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        mSensors.addSensor(mAccelerometer);
        mSensors.addSensor(mMagnetic);
        CompassSensor compass = new CompassSensor(context);
        compass.setOnCompassSensorListener(new OnCompassSensorListener() {
            @Override
            public void onDegreeChanged(int degree, String direction) {
                mDegree = degree;
                mDirection = direction;
            }

            @Override
            public void onUnreliableAccuracyOccured(int accuracy) {
            }

            @Override
            public void onReliableAccuracyOccured(int accuracy) {
            }
        });
        compass.registerSensors();
    }

    /**
     * Sends the device lying flat, gravity on z, with a magnetic field whose horizontal part, 20
     * long, is turned so that the y axis points degrees clockwise from north: 0 gives (0, 20) and
     * 90 gives (-20, 0). Timestamps restart at 0 on each call.
     */
    private void heading(double degrees, int readings) {
        double rad = Math.toRadians(degrees);
        for (int i = 0; i < readings; i++) {
            mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(mAccelerometer).setValues(new float[] {0, 0, 9.81f})
                    .setTimestamp(i).build());
            mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(mMagnetic).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                    .setValues(new float[] {(float) (-20 * Math.sin(rad)), (float) (20 * Math.cos(rad)), -40})
                    .setTimestamp(i).build());
        }
    }

    @Test
    public void headingsGetTheirEightWayNames() {
        // Sixty readings per heading let the smoothed value settle exactly on the whole-degree
        // heading; 346 already counts as N, and coming back to 0 must still give N.
        String[] names = {"NE", "E", "SE", "S", "SW", "W", "NW", "N", "N"};
        double[] headings = {44, 90, 136, 180, 225, 269, 315, 346, 0};
        for (int i = 0; i < headings.length; i++) {
            heading(headings[i], 60);
            assertEquals((int) headings[i] % 360, mDegree);
            assertEquals("heading " + headings[i], names[i], mDirection);
        }
    }

    @Test
    public void smoothingTakesTheShortWayAcrossSouth() {
        heading(170, 60);
        heading(190, 1); // a fifth of the way: 174, not back through north
        assertEquals(174, mDegree);
        // Going the long way, -340 degrees, a fifth would have given 102; coming back down from
        // 190, the same fifth gives 190 - 4 = 186.
        heading(190, 60);
        heading(170, 1);
        assertEquals(186, mDegree);
        assertEquals("S", mDirection);
    }
}
