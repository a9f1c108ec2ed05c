/*
 * Settles the compass calibration screen, which shows a fixed layout and waits for the compass
 * sensor to report its accuracy. The activity acts as the CompassSensor listener. Unreliable
 * readings switch the sensor into its high-level ratio mode. A reliable reading clears
 * notification 1 and closes the screen. While the screen is resumed it is kept on, and a Handler
 * turns that off after 50 seconds without a touch.
 */
package com.lge.wearable.clock.altimeter.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lge.wearable.clock.altimeter.R;
import com.lge.wearable.clock.altimeter.sensor.CompassSensor;
import com.lge.wearable.clock.altimeter.sensor.OnCompassSensorListener;

public class CalibrationActivity extends Activity implements OnCompassSensorListener {

    private static final String TAG = CalibrationActivity.class.getSimpleName();

    private FrameLayout mMainView;
    private Handler mHandler = null;
    private NotificationManager mNotificationManager;
    private CompassSensor mCompassSensor;

    /**
     * Notification id cancelled once accuracy becomes reliable, so it must match the id used when
     * the calibration notification was posted.
     */
    private static final int CALIBRATION_NOTI_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calibration_layout);

        mMainView = (FrameLayout) findViewById(R.id.main_layout);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mCompassSensor = new CompassSensor(this);
        mCompassSensor.setOnCompassSensorListener(this);
        mCompassSensor.registerSensors();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMainView.setKeepScreenOn(true);
        // A new Handler is created on every resume, and onPause and dispatchTouchEvent use the one
        // created here.
        mHandler = new Handler();
        // Starts the 50-second (50 * 1000 ms) window during which the display stays awake.
        mHandler.postDelayed(mScreenoutRunnable, 50 * 1000);

        if (mCompassSensor != null) {
            mCompassSensor.registerSensors();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the pending timeout so it cannot fire after the activity has left the foreground.
        mHandler.removeCallbacks(mScreenoutRunnable);

        if (mCompassSensor != null) {
            mCompassSensor.unRegisterSensors();
        }
    }

    /**
     * Only clears the keep-screen-on flag; the screen then follows the normal system timeout.
     */
    private Runnable mScreenoutRunnable = new Runnable() {

        @Override
        public void run() {
            mMainView.setKeepScreenOn(false);
        }

    };

    @Override
    public void onReliableAccuracyOccured(int accuracy) {
        mNotificationManager.cancel(CALIBRATION_NOTI_ID);
        finish();
        if (mCompassSensor != null) {
            mCompassSensor.setHighLevelRatio(false);
        }
    }

    @Override
    public void onUnreliableAccuracyOccured(int accuracy) {
        // Poor accuracy asks the sensor for its high-level ratio mode, and the reliable callback
        // switches it back off.
        if (mCompassSensor != null) {
            mCompassSensor.setHighLevelRatio(true);
        }
    }

    @Override
    public void onDegreeChanged(int degree, String direction) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new touch restarts the full 50-second keep-awake window instead of adding to the
        // time left.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mScreenoutRunnable);
            mHandler.postDelayed(mScreenoutRunnable, 50 * 1000);
        }
        return super.dispatchTouchEvent(ev);
    }

}
