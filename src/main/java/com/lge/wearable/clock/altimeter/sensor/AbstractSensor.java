/*
 * Base SensorEventListener for the sensor wrappers: subclasses look up sensors through
 * setSensorManager, record them with addSensorList, and later unregister every recorded sensor;
 * the callbacks here do nothing.
 */
package com.lge.wearable.clock.altimeter.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

public class AbstractSensor implements SensorEventListener {

    protected Context mContext;
    protected SensorManager mSensorManager = null;
    private ArrayList<Sensor> mSensorList = new ArrayList<Sensor>();

    public AbstractSensor(Context context) {
        mContext = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Re-fetches the system SensorManager on every call, so it must run before any register call;
     * getDefaultSensor returns null when the device lacks that sensor type.
     */
    protected Sensor setSensorManager(int sensorType) {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        return mSensorManager.getDefaultSensor(sensorType);
    }

    protected void addSensorList(Sensor sensor) {
        mSensorList.add(sensor);
    }

    protected ArrayList<Sensor> getSensorList() {
        return mSensorList;
    }
}
