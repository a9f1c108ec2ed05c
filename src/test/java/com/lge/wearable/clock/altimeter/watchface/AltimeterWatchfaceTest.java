/*
 * Drives the altimeter watch face through its Engine under Robolectric. Each test creates the
 * engine and makes it visible. It then feeds pressure, accelerometer and magnetic readings through
 * the shadow SensorManager, draws frames into a 400 × 400 bitmap and compares pixels with fixed
 * colours. The tests cover the clock hands in interactive and ambient mode, the altimeter hand and
 * its saved reference, and the compass dial with its calibration prompt and activity. They also
 * cover the guide notification and the broadcasts. setUp shifts the default time zone so the clock
 * reads 03:00:30, and tearDown restores it because the default zone is global to the JVM.
 */
package com.lge.wearable.clock.altimeter.watchface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.lge.wearable.clock.altimeter.util.PreferenceUtils;
import com.lge.wearable.clock.altimeter.util.WatchFaceUtil;
import com.lge.wearable.clock.altimeter.view.CalibrationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AltimeterWatchfaceTest {
    /**
     * Colours a frame must hold exactly. Pixels are compared with equality, so each sample point
     * has to land on solid paint rather than an anti-aliased edge.
     */
    private static final int BACKGROUND = 0xFF1B2A41, AMBIENT_BACKGROUND = 0xFF262626;
    private static final int HOUR = 0xFFECEFF1, MINUTE = 0xFFFFC107, SECOND = 0xFFE53935;
    private static final int AMBIENT_HOUR = 0xFF9E9E9E, AMBIENT_MINUTE = 0xFFD0D0D0;
    private static final int ALTIMETER_HAND = 0xFFFF7043, FEET_DIAL = 0xFF6A1B9A;
    private static final int COMPASS_DIAL = 0xFF1565C0, COMPASS_N = 0xFFF44336;
    private static final int CALIBRATION_ICON = 0xFFFF9800;

    private final TimeZone mZone = TimeZone.getDefault();
    private Application mApp;
    private ShadowSensorManager mSensors;
    private Sensor mPressure, mAccelerometer, mMagnetic;
    /**
     * Event timestamp, increased before each send so every event has a new, rising value.
     */
    private long mTime;

    @Before
    public void setUp() {
        // 03:00:30 local time: hour hand at three, minute hand at twelve, second hand at six.
        long day = 24 * 3600 * 1000L;
        // Milliseconds since UTC midnight; the offset is then chosen so that this instant reads
        // 03:00:30 locally. At 10:00:00 UTC, now is 36,000,000 and the offset is 10,830,000 −
        // 36,000,000 = −25,170,000 ms. Local time is then 10,830,000 ms, that is 03:00:30.
        long now = System.currentTimeMillis() % day;
        TimeZone.setDefault(new SimpleTimeZone((int) ((3 * 3600 + 30) * 1000L - now), "test"));

        mApp = RuntimeEnvironment.getApplication();
        // Registering the three sensors with the shadow SensorManager lets code that asks for
        // these types get them, and lets its listeners receive what send() posts.
        mSensors = shadowOf((SensorManager) mApp.getSystemService(Context.SENSOR_SERVICE));
        mPressure = addSensor(Sensor.TYPE_PRESSURE);
        mAccelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetic = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
    }

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        mSensors.addSensor(sensor);
        return sensor;
    }

    private CanvasWatchFaceService.Engine startFace() {
        // Each call builds a new service and engine, so a second call starts a fresh face that
        // sees what the earlier one saved in preferences.
        AltimeterWatchface service =
                Robolectric.buildService(AltimeterWatchface.class).create().get();
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        return engine;
    }

    private void send(Sensor sensor, int accuracy, float... values) {
        mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(values).setAccuracy(accuracy).setTimestamp(++mTime).build());
    }

    /**
     * Device lying flat with its top towards the given heading, enough readings to settle; the
     * magnetometer's accuracy is reported first, as the sensor service does.
     */
    private void heading(float degrees, int accuracy) {
        // Only listeners registered for the magnetometer hear the accuracy change, and they hear
        // it before any reading is sent.
        for (SensorEventListener listener : mSensors.getListeners()) {
            if (mSensors.hasListener(listener, mMagnetic)) {
                listener.onAccuracyChanged(mMagnetic, accuracy);
            }
        }
        double rad = Math.toRadians(degrees);
        // 60 pairs of readings are sent, with gravity on +z, as when lying face up. For 90 degrees
        // the field is (−20, 0, −40): its horizontal part points along −x, north to the left, so
        // the top faces east. For 0 degrees it is (0, 20, −40), north straight ahead.
        for (int i = 0; i < 60; i++) {
            send(mAccelerometer, accuracy, 0, 0, 9.81f);
            send(mMagnetic, accuracy, (float) (-20 * Math.sin(rad)), (float) (20 * Math.cos(rad)), -40);
        }
    }

    private static Bitmap draw(CanvasWatchFaceService.Engine engine) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(bitmap), new Rect(0, 0, 400, 400));
        return bitmap;
    }

    /** The point at distance r from the face's centre, degrees clockwise from twelve. */
    private static int at(Bitmap frame, double degrees, double r) {
        double rad = Math.toRadians(degrees);
        return frame.getPixel((int) Math.round(200 + r * Math.sin(rad)),
                (int) Math.round(200 - r * Math.cos(rad)));
    }

    private Intent nextStarted() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    @Test
    public void drawsBackgroundAndHandsForTheTimeInBothModes() {
        CanvasWatchFaceService.Engine engine = startFace();
        Bitmap frame = draw(engine);
        assertEquals(BACKGROUND, frame.getPixel(20, 200));
        // At 03:00:30 the hour hand points at 90 degrees, the minute hand at 0 and the second hand
        // at 180, each sampled at its own radius along its line.
        assertEquals(HOUR, at(frame, 90, 85));
        assertEquals(MINUTE, at(frame, 0, 130));
        assertEquals(SECOND, at(frame, 180, 162));

        engine.onAmbientModeChanged(true);
        frame = draw(engine);
        assertEquals(AMBIENT_BACKGROUND, frame.getPixel(20, 200));
        assertEquals(AMBIENT_HOUR, at(frame, 90, 85));
        assertEquals(AMBIENT_MINUTE, at(frame, 0, 130));
        // Ambient mode draws no second hand, so the point at (200, 362) shows the compass dial,
        // whose centre is at (200, 298).
        assertEquals(COMPASS_DIAL, at(frame, 180, 162));
    }

    @Test
    public void centreHandShowsAltitudeAgainstSavedReferenceWhileInteractive() {
        CanvasWatchFaceService.Engine engine = startFace();
        send(mPressure, 3, 1020f); // below sea level: the hand rests at 300 degrees
        // Sampled 40 px out along 300 degrees, at (165, 180).
        assertEquals(ALTIMETER_HAND, at(draw(engine), 300, 40));
        send(mPressure, 3, 650f); // above 3000 m: 60 degrees
        assertEquals(ALTIMETER_HAND, at(draw(engine), 60, 40));

        // Readings are dropped in ambient mode and taken again after it.
        engine.onAmbientModeChanged(true);
        send(mPressure, 3, 1020f);
        engine.onAmbientModeChanged(false);
        // Still 60 degrees: the 1020 hPa sent during ambient mode was dropped, and nothing newer
        // arrived after it.
        assertEquals(ALTIMETER_HAND, at(draw(engine), 60, 40));

        // Settings saved while hidden are picked up when the face is visible again: at the
        // pressure of the moment the altimeter shows the reference, 300 ft, half way up the
        // 0..600 ft segment at 330 degrees (300 m would be near 0 degrees).
        Bitmap frame = setReferenceWhileHidden(engine);
        // (140, 200), left of the centre, takes the feet dial colour once unit 1 is saved.
        assertEquals(FEET_DIAL, frame.getPixel(140, 200));
        assertEquals(ALTIMETER_HAND, at(frame, 330, 40));
    }

    /** Saves 300 ft as the reference while the face is hidden at 980 hPa; returns the next frame. */
    private Bitmap setReferenceWhileHidden(CanvasWatchFaceService.Engine engine) {
        send(mPressure, 3, 980f);
        // The 980 hPa reading is drawn before hiding, and no pressure is sent afterwards, so the
        // new reference applies to that same reading. The frame returned is the second one drawn
        // after showing again.
        draw(engine);
        engine.onVisibilityChanged(false);
        PreferenceUtils.putInt(mApp, PreferenceUtils.KEY_ALTITUDE_UNIT, 1);
        PreferenceUtils.putInt(mApp, PreferenceUtils.KEY_REFERENCE_ALTITUDE, 300);
        engine.onVisibilityChanged(true);
        draw(engine);
        return draw(engine);
    }

    @Test
    public void faceStartedAgainKeepsTheReferenceItWasCalibratedTo() {
        CanvasWatchFaceService.Engine engine = startFace();
        assertEquals(ALTIMETER_HAND, at(setReferenceWhileHidden(engine), 330, 40));

        // A new start at the same pressure still shows the 300 ft the reference set.
        engine.onDestroy();
        engine = startFace();
        send(mPressure, 3, 980f);
        // As in setReferenceWhileHidden, one frame is drawn after the reading and the next one is
        // checked.
        draw(engine);
        assertEquals(ALTIMETER_HAND, at(draw(engine), 330, 40));
    }

    @Test
    public void compassDialTurnsWithTheHeading() {
        CanvasWatchFaceService.Engine engine = startFace();
        // The compass sits 98 px below the centre; N is 49.5 px from its centre.
        heading(90, 3);
        Bitmap frame = draw(engine);
        // Facing east puts north on the left. With the compass centre at (200, 298), N lands near
        // x = 200 − 49.5 = 150.5, read as 150. Facing west it lands at 249.5, read as 249, and
        // leaves x 150.
        assertEquals(COMPASS_N, frame.getPixel(150, 298));
        heading(270, 3);
        frame = draw(engine);
        assertEquals(COMPASS_N, frame.getPixel(249, 298));
        assertNotEquals(COMPASS_N, frame.getPixel(150, 298));
        // A reliable compass from the start needs no calibration: no screen, no vibration.
        assertNull(nextStarted());
        assertFalse(shadowOf((Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE))
                .isVibrating());
    }

    @Test
    public void unreliableCompassOpensCalibrationOnceAndReliableClearsIt() {
        CanvasWatchFaceService.Engine engine = startFace();
        heading(90, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        // Low accuracy starts CalibrationActivity. The unreliable report that follows starts
        // nothing new, but the face then shows the calibration icon at (184, 318).
        assertEquals(CalibrationActivity.class.getName(),
                nextStarted().getComponent().getClassName());
        heading(90, SensorManager.SENSOR_STATUS_UNRELIABLE);
        assertNull(nextStarted());
        assertEquals(CALIBRATION_ICON, draw(engine).getPixel(184, 318));

        // A tap away from the compass starts nothing. A tap on the compass centre (200, 298) opens
        // calibration again while it is still needed.
        engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TAP, 20, 20, 0);
        assertNull(nextStarted());
        engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TAP, 200, 298, 0);
        assertEquals(CalibrationActivity.class.getName(),
                nextStarted().getComponent().getClassName());

        // Turning high gives a 100 ms vibration, removes the icon and makes a tap on the compass
        // do nothing.
        heading(90, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(100, shadowOf((Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds());
        assertNotEquals(CALIBRATION_ICON, draw(engine).getPixel(184, 318));
        engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TAP, 200, 298, 0);
        assertNull(nextStarted());
    }

    @Test
    public void calibrationScreenClosesWhenTheCompassIsReliable() {
        Activity calibration = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        // heading() sends to every registered listener, the activity's included. The activity
        // stays open at low accuracy and finishes at high.
        heading(0, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertFalse(calibration.isFinishing());
        heading(0, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertTrue(calibration.isFinishing());
    }

    @Test
    public void altitudeGuideIsPostedOnFirstStartOnlyAndBroadcastsAreHandled() {
        NotificationManager notifications =
                (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        CanvasWatchFaceService.Engine engine = startFace();
        // The first start posts notification 22. onDestroy leaves none posted, and the second
        // start posts nothing.
        assertNotNull(shadowOf(notifications).getNotification(22));
        engine.onDestroy();
        assertEquals(0, shadowOf(notifications).size());

        engine = startFace();
        assertEquals(0, shadowOf(notifications).size());

        engine.onVisibilityChanged(false);
        // The date and the first-run flag are reset while the face is hidden, and then both
        // broadcasts are sent.
        PreferenceUtils.putLong(mApp, PreferenceUtils.KEY_DATE, 0);
        PreferenceUtils.putBoolean(mApp, PreferenceUtils.KEY_INITIAL_ALTIMETER_EXECUTED, false);
        mApp.sendBroadcast(new Intent("com.lge.wearable.clock.altimeter.action_boot_notification"));
        mApp.sendBroadcast(new Intent("com.lge.wearable.clock.altimeter.action_date_changed"));
        // Robolectric delivers the broadcasts on the main looper, so it is idled before the flag
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceUtils.getBoolean(mApp,
                PreferenceUtils.KEY_INITIAL_ALTIMETER_EXECUTED, false));
        engine.onVisibilityChanged(true);
        engine.onVisibilityChanged(false);
        // The saved date is read after a visible-then-hidden cycle and must equal today's
        // WatchFaceUtil.dateMillis.
        assertEquals(WatchFaceUtil.dateMillis(Calendar.getInstance()),
                PreferenceUtils.getLong(mApp, PreferenceUtils.KEY_DATE, 0));
    }
}
