/*
 * Host example: plays the watch's watch-face system, which no registry serves, so that the face can
 * be started and looked at. It adds the pressure, accelerometer and magnetic-field sensors to
 * Robolectric's sensor manager, creates the face's engine as the system does, sends readings,
 * draws an interactive and an ambient frame into target/, opens the face's configuration action
 * and prints what came of it. Readings: -Dpressure=hPa, -Dgravity=x,y,z, -Dmagnetic=x,y,z,
 * -Daccuracy=0..3. Run: mvn -q test -Dtest=WatchFaceHost
 */
package com.lge.wearable.clock.altimeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lge.wearable.clock.altimeter.watchface.AltimeterWatchface;
import com.lge.wearable.common.app.settinglist.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes the canvas draw real pixels into the bitmaps, so the PNG files show
 * the rendered face.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceHost {

    /**
     * Splits a system property, or def when it is unset, on commas into floats; a non-number
     * throws NumberFormatException and stops the run.
     */
    private static float[] reading(String name, String def) {
        String[] parts = System.getProperty(name, def).split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i].trim());
        }
        return values;
    }

    /**
     * Delivers one reading to every listener registered for sensor, with the given accuracy and
     * timestamp.
     */
    private static void send(ShadowSensorManager sensors, Sensor sensor, float[] values,
            int accuracy, long time) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(values).setAccuracy(accuracy).setTimestamp(time).build());
    }

    /**
     * Draws one frame at 400 by 400 pixels, so the bounds' centre is (200, 200), and writes it as
     * PNG under target/ in the working directory, which must already exist.
     */
    private static void drawFrame(CanvasWatchFaceService.Engine engine, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        engine.onDraw(new Canvas(bitmap), new Rect(0, 0, 400, 400));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getPath());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors =
                shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Sensors are added before the service is built so that they are present whenever the face
        // asks the manager for them.
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(pressure);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetic);

        AltimeterWatchface service =
                Robolectric.buildService(AltimeterWatchface.class).create().get();
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // Made visible before any reading is sent; only listeners the face has registered by this
        // point receive the readings below.
        engine.onVisibilityChanged(true);

        float[] hPa = reading("pressure", "1000");
        float[] gravity = reading("gravity", "0,0,9.81");
        float[] field = reading("magnetic", "-20,20,-40");
        // Only the first value is used, truncated to an int, so "2.7" gives 2.
        int accuracy = (int) reading("accuracy", "3")[0];
        // The sensor service reports the magnetometer's accuracy, then streams readings; the
        // compass smooths them, so send a second's worth.
        for (SensorEventListener listener : sensors.getListeners()) {
            // Only listeners that registered for the magnetic sensor are told its accuracy.
            if (sensors.hasListener(listener, magnetic)) {
                listener.onAccuracyChanged(magnetic, accuracy);
            }
        }
        // Fifty rounds with timestamps 0 to 49, each sending pressure, then gravity, then field,
        // all with the same accuracy.
        for (int i = 0; i < 50; i++) {
            send(sensors, pressure, hPa, accuracy, i);
            send(sensors, accelerometer, gravity, accuracy, i);
            send(sensors, magnetic, field, accuracy, i);
        }

        drawFrame(engine, "watchface.png");
        // The ambient frame comes after the interactive one, and the face is set back to
        // interactive afterwards.
        engine.onAmbientModeChanged(true);
        drawFrame(engine, "watchface-ambient.png");
        engine.onAmbientModeChanged(false);

        // The face picker opens the configuration action that the manifest declares for the face.
        PackageManager pm = app.getPackageManager();
        String action = pm.getServiceInfo(new ComponentName(app, AltimeterWatchface.class),
                PackageManager.GET_META_DATA).metaData.getString(
                "com.google.android.wearable.watchface.wearableConfigurationAction");
        Intent config = new Intent(action).addCategory(
                "com.google.android.wearable.watchface.category.WEARABLE_CONFIGURATION");
        // An intent that matches no activity makes resolveActivity return null, so this line then
        // throws.
        String name = pm.resolveActivity(config, 0).activityInfo.name;
        // setup takes the activity through create, start, resume and visible, with the
        // configuration intent as its starting intent.
        Activity settings = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), config).setup().get();
        System.out.println("configuration action " + action + " opened " + name);
        // Rows are read from the adapter and each item is taken to be a SettingItem; a row without
        // a value prints only its title.
        ListAdapter rows = ((ListView) settings.findViewById(R.id.setting_list)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            SettingItem row = (SettingItem) rows.getItem(i);
            System.out.println("  settings row " + i + ": " + row.getMenuTitle()
                    + (row.getMenuValue() == null ? "" : " = " + row.getMenuValue()));
        }

        NotificationManager nm = (NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Lists every notification posted through the manager during the run, by its title and
        // text extras.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("notification posted: "
                    + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " - "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Intent started;
        // Drains the queue of activities started on the application, in the order they were
        // started.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("activity started: " + started.getComponent().getClassName());
        }
    }
}
