/*
 * Static helpers for drawing a dial and formatting values: mapping a value onto a 240° arc,
 * turning arc angles into canvas points and label alignment, plus date, unit and version helpers.
 */
package com.lge.wearable.clock.altimeter.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WatchFaceUtil {

    private static final int STEP_TO_ANGLE_VALUE = 240;
    private static final float START_ANGLE = 150;

    /**
     * Linear map onto the sweep: start 0, end 100 and value 25 give 240 × 0.25 = 60; equal ends
     * return 0 instead of dividing by zero.
     */
    public static float valueToAngle(float value, int startValue, int endValue) {
        float degree = 0;
        float interval = endValue - startValue;

        if (Float.compare(interval, 0F) != 0) {
            degree = STEP_TO_ANGLE_VALUE * ((value - startValue) / interval);
        }
        return degree;
    }

    public static Paint.Align getChronoTextAlign(float angle) {
        Paint.Align align = null;

        // Below 135 aligns right, exactly 135 centres, above aligns left; NaN compares greater and
        // aligns left.
        switch (Float.compare(angle, 135)) {
            case -1:
                align = Paint.Align.RIGHT;
                break;
            case 0:
                align = Paint.Align.CENTER;
                break;
            case 1:
                align = Paint.Align.LEFT;
                break;
        }

        return align;
    }

    /**
     * Angle 0 sits at START_ANGLE, 150°, and grows clockwise on a y-down canvas: centre (200,
     * 200), radius 100 and angle 0 give about (113.4, 250).
     */
    public static float[] angleToPoint(float angle, float radius, float centerX, float centerY) {

        return new float[] {
                (float) (centerX + Math.cos(Math.toRadians(START_ANGLE + angle)) * radius),
                (float) (centerY + Math.sin(Math.toRadians(START_ANGLE + angle)) * radius)
        };
    }

    public static String getWeekDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("E", Locale.getDefault());
        return formatter.format(new Date()).toUpperCase();
    }

    /**
     * Mutates the Calendar passed in to that day's midnight before reading it.
     */
    static public long dateMillis(Calendar date) {
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    public static float getFeetFromMeter(float meter) {
        return meter * 3.28084f;
    }

    public static float getMeterFromFeet(float feet) {
        return feet / 3.28084f;
    }

    public static String getBuildVersion(Context context, String defaultValue) {

        String version = defaultValue;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            // Formats as versionName(versionCode); the default is kept only when the package
            // lookup fails.
            version = info.versionName + "(" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException ex) {
            // keep the default version
        }

        return version;
    }

}
