/*
 * Shared compile-time constants: result codes, broadcast action names, an interval and the default
 * reference-altitude label; javac inlines them into every class that uses them.
 */
package com.lge.wearable.clock.altimeter.util;

public class Constants {
    public static final int EXTRA_RESULT_NOT_A_NUMBER = 600;
    public static final int EXTRA_RESULT_OUT_OF_RANGE = 700;
    public static final int EXTRA_RESULT_IS_NORMAL = 800;

    public static final String DATE_CHANGED =
            "com.lge.wearable.clock.altimeter.action_date_changed";

    public static final int STEP_ADD_INTERVAL = 1000;

    public static final String ACTION_BOOT_NOTIFICATION =
            "com.lge.wearable.clock.altimeter.action_boot_notification";

    public static final String INITIAL_REFERENCE_ALTITUDE = "0 (Sea Level)";

}
