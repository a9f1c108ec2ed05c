/*
 * Wraps the pressure sensor and relays its readings and accuracy changes to one
 * OnBarometerSensorListener. The constructor only looks the sensor up; readings start after
 * registerSensors and stop after unRegisterSensors, and while no listener is set, events are
 * dropped.
 */
package com.lge.wearable.clock.altimeter.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

public class BarometerSensor extends AbstractSensor {

    private OnBarometerSensorListener mOnBarometerSensorListener = null;

    private Sensor mSensorBarometer;

    public BarometerSensor(Context context) {
        super(context);
        mSensorBarometer = setSensorManager(Sensor.TYPE_PRESSURE);
        addSensorList(mSensorBarometer);
    }

    public void setOnBarometerSensorListener(OnBarometerSensorListener onSensorListener) {
        mOnBarometerSensorListener = onSensorListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_PRESSURE:
                if (mOnBarometerSensorListener != null) {
                    // values[0] of a pressure event is atmospheric pressure in hPa.
                    mOnBarometerSensorListener.onBarometerChanged(event.values[0]);
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (mOnBarometerSensorListener != null) {
            mOnBarometerSensorListener.onBarometerAccuracyChanged(sensor, accuracy);
        }
    }

    public void registerSensors() {
        // Uses SENSOR_DELAY_NORMAL, the slowest of the standard delivery rates.
        mSensorManager.registerListener(this, mSensorBarometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensors() {
        // Unregisters every sensor recorded in the base list, which here is just the barometer.
        for (Sensor sensor : getSensorList()) {
            mSensorManager.unregisterListener(this, sensor);
        }
    }
}
