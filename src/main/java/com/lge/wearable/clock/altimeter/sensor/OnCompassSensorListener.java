/*
 * Callbacks that CompassSensor fires: the rounded heading with its direction name, and
 * magnetometer accuracy.
 */
package com.lge.wearable.clock.altimeter.sensor;

public interface OnCompassSensorListener {

    void onDegreeChanged(int degree, String direction);

    void onUnreliableAccuracyOccured(int accuracy);

    void onReliableAccuracyOccured(int accuracy);

}
