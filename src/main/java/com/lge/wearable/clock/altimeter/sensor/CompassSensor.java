/*
 * Combines accelerometer and magnetometer readings into a smoothed compass heading and reports it,
 * with an eight-way direction name, to an OnCompassSensorListener. Each event refreshes the cached
 * vector for its sensor, then both vectors feed a rotation matrix whose azimuth is low-pass
 * filtered; the listener hears only when the rounded degree changes. Magnetometer accuracy is
 * forwarded as reliable or unreliable, and setHighLevelRatio changes the rate that registerSensors
 * starts with.
 */
package com.lge.wearable.clock.altimeter.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.lge.wearable.clock.altimeter.R;

public class CompassSensor extends AbstractSensor {

    private static final String TAG = CompassSensor.class.getSimpleName();

    private OnCompassSensorListener mOnCompassSensorListener = null;

    private float[] matrixR = null;

    private float[] matrixI = null;

    private float[] matrixValues = null;

    private Sensor mSensorAccelerometer;

    private float[] valuesAccelerometer = null;

    private Sensor mSensorMagneticField;

    private float[] valuesMagneticField = null;

    /**
     * Filtered heading in radians, carried across events; unwrapping can leave it slightly outside
     * ±π.
     */
    private float azimuth = 0.0f;

    private int mDegree = 0;
    private double mDegreeD = 0.0;

    private final float INITIAL_OFFSET = 22.5f; // half a sector, so each direction is centred on its heading

    private final float DIRECTION_DIVIDER = 45f;

    private int mAccuracy = -1;

    private final int[] direction_resid = {
            R.string.compass_dir_N, R.string.compass_dir_NE, R.string.compass_dir_E,
            R.string.compass_dir_SE, R.string.compass_dir_S, R.string.compass_dir_SW,
            R.string.compass_dir_W, R.string.compass_dir_NW
    };

    private int ratio = SensorManager.SENSOR_DELAY_UI;

    public CompassSensor(Context context) {
        super(context);
        mSensorAccelerometer = setSensorManager(Sensor.TYPE_ACCELEROMETER);
        addSensorList(mSensorAccelerometer);

        mSensorMagneticField = setSensorManager(Sensor.TYPE_MAGNETIC_FIELD);
        addSensorList(mSensorMagneticField);


        matrixR = new float[9];
        matrixI = new float[9];
        matrixValues = new float[3];

        valuesAccelerometer = new float[3];
        valuesMagneticField = new float[3];
    }

    public void setOnCompassSensorListener(OnCompassSensorListener onSensorListener) {
        mOnCompassSensorListener = onSensorListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                for (int i = 0; i < 3; i++) {
                    valuesAccelerometer[i] = event.values[i];
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                for (int i = 0; i < 3; i++) {
                    valuesMagneticField[i] = event.values[i];
                }
                break;

        }
        // Runs after every event, so until both sensors have reported it uses the zero-filled
        // arrays; getRotationMatrix returns false when no usable result exists, as in free fall.
        boolean success = SensorManager.getRotationMatrix(matrixR, matrixI, valuesAccelerometer,
                valuesMagneticField);

        if (success) {
            SensorManager.getOrientation(matrixR, matrixValues);
            float azimuthPrime = matrixValues[0];
            // Unwraps across ±π before blending: azimuth 3.0 and a reading of -3.0 differ by 6.0 >
            // π, so azimuth becomes about -3.28 and the blend about -3.23, rather than 1.8, which
            // is far from both.
            if ((azimuthPrime < azimuth)
                    && ((azimuth - azimuthPrime) > Math.PI)) {
                azimuth = (float) (azimuth - 2 * Math.PI);
            } else if ((azimuthPrime > azimuth)
                    && ((azimuthPrime - azimuth) > Math.PI)) {
                azimuth = (float) (azimuth + 2 * Math.PI);
            }
            // Each new reading moves the heading a fifth of the way toward it.
            azimuth = 0.8f * azimuth + 0.2f * azimuthPrime;
            if (mOnCompassSensorListener != null) {
                double degreeD = Math.toDegrees(azimuth);
                int degree = (int) Math.rint(degreeD);
                // Negative headings are wrapped, so -90 is compared and reported as 270.
                if (degree < 0) {
                    degree += 360;
                }
                // An unchanged rounded degree returns here, which also skips the accuracy check
                // below for this event.
                if (mDegree == degree) {
                    return;
                } else {
                    mDegree = degree;
                }
                // Lifts values below 360 by a full turn, e.g. -90 to 270 and 100 to 460, so the
                // modulo in getDirection sees a non-negative number.
                if (degreeD < 360) {
                    degreeD += 360;
                }
                mDegreeD = degreeD;
                mOnCompassSensorListener.onDegreeChanged(getDegree(), getDirection(mContext));
            }
        }

        if (mAccuracy != event.accuracy && event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mAccuracy = event.accuracy;
            onAccuracyChanged(event.sensor, mAccuracy);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (mOnCompassSensorListener != null) {
            if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mAccuracy = accuracy;
                // Only magnetometer accuracy counts, and only while a listener is set; anything
                // below SENSOR_STATUS_ACCURACY_HIGH is reported as unreliable.
                if (mAccuracy < SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                    mOnCompassSensorListener.onUnreliableAccuracyOccured(accuracy);
                } else {
                    mOnCompassSensorListener.onReliableAccuracyOccured(accuracy);
                }
            }
        }
    }

    private String getDirection(Context c) {
        // Half a 45° sector is added so each name covers its heading ±22.5°: 460 gives (482.5 %
        // 360) / 45 = 2.7, index 2, east; 370 gives index 0, north.
        int index = (int) (((mDegreeD + INITIAL_OFFSET) % 360) / DIRECTION_DIVIDER);
        return c.getString(direction_resid[index >= direction_resid.length ? 0 : index]);
    }

    private int getDegree() {
        return mDegree;
    }

    /**
     * true drops the accelerometer and re-registers the magnetometer at SENSOR_DELAY_FASTEST, so
     * headings reuse the last accelerometer vector; false brings the accelerometer back at
     * SENSOR_DELAY_UI, the rate that ratio starts with. Calls that would not change the rate
     * return early.
     */
    public void setHighLevelRatio(boolean bOn) {
        if (bOn) {
            if (ratio == SensorManager.SENSOR_DELAY_FASTEST) {
                return;
            }
            ratio = SensorManager.SENSOR_DELAY_FASTEST;
            mSensorManager.unregisterListener(this, mSensorAccelerometer);
        } else {
            if (ratio == SensorManager.SENSOR_DELAY_UI) {
                return;
            }
            ratio = SensorManager.SENSOR_DELAY_UI;
            mSensorManager.registerListener(this, mSensorAccelerometer, ratio);
        }
        mSensorManager.unregisterListener(this, mSensorMagneticField);
        mSensorManager.registerListener(this, mSensorMagneticField, ratio);
    }

    public void registerSensors() {
        mSensorManager.registerListener(this, mSensorAccelerometer, ratio);
        mSensorManager.registerListener(this, mSensorMagneticField, ratio);
    }

    public void unRegisterSensors() {
        for (Sensor sensor : getSensorList()) {
            mSensorManager.unregisterListener(this, sensor);
        }
    }

}
