/*
 * Static typed get and put helpers over one private SharedPreferences file, plus the key names
 * stored in it. Every call looks the file up by SHARED_PREFS_NAME, so no instance or set-up is
 * needed and all callers share the same store.
 */
package com.lge.wearable.clock.altimeter.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Changing this name points every helper at a new, empty file, so earlier stored values would
     * read back as defaults.
     */
    public static final String SHARED_PREFS_NAME = "com.lge.wearable.clock.altimeter"
            + ".wearable_preferences";

    /**
     * Key names are plain strings; each key must always be written and read with the same type.
     */
    public static final String KEY_SENSOR_STEP = "key_sensor_step";
    public static final String KEY_BAROMETER_ALT_INTERVAL = "key_barometer_alt_interval";
    public static final String KEY_ALTITUDE_UNIT = "key_altitude_unit";
    public static final String KEY_INITIAL_ALTIMETER_EXECUTED = "key_initial_altimeter_executed";
    public static final String KEY_DATE = "key_date";
    public static final String KEY_REFERENCE_ALTITUDE = "key_reference_altitude";

    public static void putInt(Context context, String key, int value) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(key, value);
        // apply() updates the in-memory copy at once, so a following get sees the value, and
        // writes to disk in the background without reporting failure.
        editor.apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        // Returns defValue when the key is absent; a key stored under another type throws
        // ClassCastException.
        return preference.getInt(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        return preference.getFloat(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        return preference.getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        // Each setter is independent, so writing several keys means several separate apply()
        // calls.
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences preference = context.getSharedPreferences(SHARED_PREFS_NAME,
                Context.MODE_PRIVATE);
        return preference.getBoolean(key, defValue);
    }
}
