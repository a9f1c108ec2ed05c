/*
 * Converts a raw pressure reading into a displayed altitude and a dial angle.
 * SensorManager.getAltitude turns pressure into meters against standard sea-level pressure. A
 * stored calibration offset is then subtracted, and the result is converted to feet when needed.
 * The meter or feet altitude is mapped onto the dial in three linear segments. Calibration depends
 * on mAltitude, which is refreshed only by getAltitude, so a reading must be taken before
 * calibrating.
 */
package com.lge.wearable.clock.altimeter.view.chronometer;

import android.content.Context;
import android.hardware.SensorManager;

import com.lge.wearable.clock.altimeter.util.PreferenceUtils;
import com.lge.wearable.clock.altimeter.util.WatchFaceUtil;

public class BarometerInfo {

  private static final String TAG = BarometerInfo.class.getSimpleName();

  /**
   * The standard atmosphere pressure in hPa from SensorManager, used as the reference sea-level
   * pressure for every conversion.
   */
  public final static float SEA_LEVEL_PRESSURE = SensorManager.PRESSURE_STANDARD_ATMOSPHERE;

  public static final int ALTITUDE_METER_MIDDLE = 200;
  public static final int ALTITUDE_METER_SMALL_MAX = 2000;
  public static final int ALTITUDE_METER_MAX = 3000;
  public static final int ALTITUDE_METER_MIN = 0;
  public static final int ALTITUDE_FEET_MIDDLE = 600;
  public static final int ALTITUDE_FEET_SMALL_MAX = 6000;
  public static final int ALTITUDE_FEET_MAX = 9000;
  public static final int ALTITUDE_FEET_MIN = 0;

  public static final int ALTITUDE_TYPE_METER = 0;
  public static final int ALTITUDE_TYPE_FEET = 1;

  /**
   * Dial angles in degrees: 300 is the low end and wraps through 0 at the middle value up to 60 at
   * the top, giving a continuous 120-degree arc.
   */
  private static final float ANGLE_MAX = 60;
  private static final float ANGLE_MIDDLE = 0;
  private static final float ANGLE_MIN = 300;
  private static final float ANGLE_SMALL_MAX = 30;
  private static final float ANGLE_VALUE_30 = 30;
  private static final float ANGLE_VALUE_60 = 60;
  private static final float ANGLE_VALUE_90 = 90;
  private static final float ANGLE_VALUE_120 = 120;

  private float mPressure = 0;
  private float mAltitude = 0;
  private int mAltitudeUnitType;
  /**
   * The offset in meters between raw altitude and calibrated altitude. It is loaded from
   * preferences when the object is built and saved every time setAltitudeCalibration runs.
   */
  private int mCalInterval = 0;
  private Context mContext;

  public BarometerInfo(Context context) {
    mContext = context;
    init();
  }

  private void init() {
    mCalInterval = getAltInterval();
  }

  public static BarometerInfo newInstance(Context context) {
    return new BarometerInfo(context);
  }

  public float getCurrentValueAsAngle() {
    return mAltitudeUnitType == ALTITUDE_TYPE_METER ? getAngleByMeter() : getAngleByFeet();
  }

  /**
   * Piecewise mapping: 0..200 m covers 300..360 (100 m gives 330); 200..2000 m covers 0..30 (1100
   * m gives 15); 2000..3000 m covers 30..60 (2500 m gives 45); at or below 0 the angle is 300, and
   * at or above 3000 it is 60.
   */
  private float getAngleByMeter() {
    float altitude = getAltitude();

    if (altitude <= 0) {
     return ANGLE_MIN;
    } else if (altitude < ALTITUDE_METER_MIDDLE) {
      return ANGLE_MIN + ANGLE_VALUE_60 * (altitude / ALTITUDE_METER_MIDDLE); // 60(angle) / 200(altitude)
    } else if (altitude < ALTITUDE_METER_SMALL_MAX) {
      float total = ALTITUDE_METER_SMALL_MAX - ALTITUDE_METER_MIDDLE;
      float offset = altitude - ALTITUDE_METER_MIDDLE;
      return ANGLE_MIDDLE + (offset * ANGLE_VALUE_30) / total;
    } else if (altitude < ALTITUDE_METER_MAX) {
      float total = ALTITUDE_METER_MAX - ALTITUDE_METER_SMALL_MAX;
      float offset = altitude - ALTITUDE_METER_SMALL_MAX;
      return ANGLE_VALUE_30 + (offset * ANGLE_VALUE_30) / total;
    } else {
      return ANGLE_MAX;
    }
  }

  /**
   * Same three segments with feet breakpoints 600, 6000 and 9000; for example, 3300 ft gives (2700
   * * 30) / 5400 = 15.
   */
  private float getAngleByFeet() {
    float altitude = getAltitude();

    if (altitude <= 0) {
      return ANGLE_MIN;
    } else if (altitude < ALTITUDE_FEET_MIDDLE) {
      return ANGLE_MIN + ANGLE_VALUE_60 * (altitude / ALTITUDE_FEET_MIDDLE);
    } else if (altitude < ALTITUDE_FEET_SMALL_MAX) {
      float total = ALTITUDE_FEET_SMALL_MAX - ALTITUDE_FEET_MIDDLE;
      float offset = altitude - ALTITUDE_FEET_MIDDLE;
      return ANGLE_MIDDLE + (offset * ANGLE_VALUE_30) / total;
    } else if (altitude < ALTITUDE_FEET_MAX) {
      float total = ALTITUDE_FEET_MAX - ALTITUDE_FEET_SMALL_MAX;
      float offset = altitude - ALTITUDE_FEET_SMALL_MAX;
      return ANGLE_VALUE_30 + (offset * ANGLE_VALUE_30) / total;
    } else {
      return ANGLE_MAX;
    }
  }

  public void setBarometer(float barometer) {
    mPressure = barometer;
  }

  public float getAltitude() {// meter or feet

    // A pressure of 0 means no reading has arrived yet. The reference pressure is used instead, so
    // the raw altitude is 0 and the result is just minus the offset.
    if (mPressure == 0) {
      return getAltitudeForType(SEA_LEVEL_PRESSURE);
    }
    return getAltitudeForType(mPressure);

  }

  private float getAltitudeForType(float pressure) {
    // Caches the raw, uncalibrated meters in mAltitude as a side effect; setAltitudeCalibration
    // reads this cached value.
    mAltitude = getAltitudeFromPressure(SEA_LEVEL_PRESSURE, pressure); // output
                                                                       // meter
                                                                       // fixed
    float displayAltitude = mAltitude - mCalInterval;
    if (mAltitudeUnitType == ALTITUDE_TYPE_FEET) {
      displayAltitude = WatchFaceUtil.getFeetFromMeter(displayAltitude);
    }
    return displayAltitude;
  }

  public void setAltitudeUnitType(int altitudeUnitType) {
    mAltitudeUnitType = altitudeUnitType;
  }

  public int getAltitudeUnitType() {
    return mAltitudeUnitType;
  }

  /**
   * Stores the offset that makes the current reading equal calValue. For example, a raw 150 m with
   * an entered 100 m gives an interval of 50, so later readings show raw minus 50. Feet input is
   * converted to meters first, because the interval is always in meters.
   */
  public void setAltitudeCalibration(int calValue) { // altitude
    if (mAltitudeUnitType == ALTITUDE_TYPE_FEET) {
      calValue = (int) WatchFaceUtil.getMeterFromFeet(calValue);
    }
    mCalInterval = (int) mAltitude - calValue; // meter fixed

    setAltInterval(mCalInterval);

  }

  public float getAltitudeFromPressure(float seaLevelPressure, float pressure) {
    return SensorManager.getAltitude(seaLevelPressure, pressure); // output meter fixed
  }

    private int getAltInterval() {
        return PreferenceUtils.getInt(mContext, PreferenceUtils.KEY_BAROMETER_ALT_INTERVAL, 0);
    }

    private void setAltInterval(int altInterval) {
        PreferenceUtils.putInt(mContext, PreferenceUtils.KEY_BAROMETER_ALT_INTERVAL, altInterval);
    }
}
