/*
 * Callbacks that BarometerSensor forwards: each pressure reading, and accuracy changes.
 */
package com.lge.wearable.clock.altimeter.sensor;

import android.hardware.Sensor;

 public interface OnBarometerSensorListener {

     void onBarometerChanged(float pressure);

     void onBarometerAccuracyChanged(Sensor sensor, int accuracy);

}
