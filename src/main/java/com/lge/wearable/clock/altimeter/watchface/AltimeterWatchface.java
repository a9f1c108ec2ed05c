/*
 * Runs an analog watch face whose centre dial shows barometer readings and whose lower dial shows
 * the compass heading. The Engine creates both sensors and their info objects in init, the sensor
 * callbacks write into those objects, and the chronometers made afterwards draw from them.
 * The altitude unit is applied from preferences at start, while the calibration saved earlier stands
 * across starts; unit and reference altitude are read again each time the face becomes visible, and
 * a changed reference recalibrates. Compass accuracy reports drive calibration: an unreliable report
 * marks the compass as needing calibration and opens the calibration screen the first time, and a
 * reliable report clears the mark.
 */
package com.lge.wearable.clock.altimeter.watchface;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;

import com.lge.wearable.clock.altimeter.R;
import com.lge.wearable.clock.altimeter.sensor.BarometerSensor;
import com.lge.wearable.clock.altimeter.sensor.CompassSensor;
import com.lge.wearable.clock.altimeter.sensor.OnBarometerSensorListener;
import com.lge.wearable.clock.altimeter.sensor.OnCompassSensorListener;
import com.lge.wearable.clock.altimeter.util.Constants;
import com.lge.wearable.clock.altimeter.util.PreferenceUtils;
import com.lge.wearable.clock.altimeter.util.WatchFaceUtil;
import com.lge.wearable.clock.altimeter.view.CalibrationActivity;
import com.lge.wearable.clock.altimeter.view.chronometer.BarometerChronometer;
import com.lge.wearable.clock.altimeter.view.chronometer.BarometerInfo;
import com.lge.wearable.clock.altimeter.view.chronometer.CompasChronometer;
import com.lge.wearable.clock.altimeter.view.chronometer.CompasInfo;
import com.lge.wearable.support.AnalogWatchFace;
import com.lge.wearable.support.util.ShadowParams;

import java.util.Calendar;

public class AltimeterWatchface extends AnalogWatchFace {
    private static final String TAG = AltimeterWatchface.class.getSimpleName();

    /**
     * Vibration length in milliseconds, played when the compass turns reliable after an unreliable
     * report.
     */
    private static final int CALIBRATION_FINISH_VIBRATOR_TIME = 100;

    /**
     * Fixed ids let a later notify replace an earlier card and let cancel remove it by id.
     */
    private static final int NOTI_ID_COMPASS_CALIBRATION = 21;
    private static final int NOTI_ID_ALTITUDE_GUIDE = 22;

    private CompasChronometer mCompassChronometer;

    private BarometerInfo mBarometerInfo = null;
    private CompasInfo mCompasInfo = null;

    private BarometerSensor mBarometerSensor;
    private CompassSensor mCompassSensor;

    /**
     * Set on the first unreliable report and never cleared, so the calibration screen opens by
     * itself at most once per service instance.
     */
    private boolean mIsShowCalPeekCard;
    /**
     * True between an unreliable report and the next reliable one, so the vibration happens only
     * on that change.
     */
    private boolean mIsCalibration;
    private Vibrator mVibrator;
    private NotificationManager mNotificationManager;

    /**
     * Cached preference values, compared in checkValues so the barometer info is updated only when
     * a setting has changed.
     */
    private int mAltitudeUnitType;
    private int mReferenceAltitude;
    private long mLastDate;
    private long mTodayDate;

    private void startCalibrationActivity() {
        Intent calibrationIntent = new Intent(this, CalibrationActivity.class);
        // Needed because the activity is started from a service context, which has no task of its
        // own.
        calibrationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(calibrationIntent);
    }

    private void showAltitudeNoti() {
        NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender();
        extender.setHintHideIcon(true);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // The notification from this chained build is discarded; the one actually posted is built
        // again below.
        builder.setContentTitle(getString(R.string.altitude_noti_title))
                .setContentText(getString(R.string.barometer_altitude_guide_text))
                .setSmallIcon(R.drawable.altimeter)
                .setPriority(Notification.PRIORITY_MAX)
                .extend(extender)
                .setLocalOnly(true)
                .build();

        // Cancelling first removes any copy still showing, so the guide is posted anew.
        mNotificationManager.cancel(NOTI_ID_ALTITUDE_GUIDE);
        mNotificationManager.notify(NOTI_ID_ALTITUDE_GUIDE,
                builder.build());
    }

    /**
     * Defaults to metres when the setting was never saved; the reference altitude below defaults
     * to 0.
     */
    private int getAltitudeUnit() {
        return PreferenceUtils.getInt(this, PreferenceUtils.KEY_ALTITUDE_UNIT,
                BarometerInfo.ALTITUDE_TYPE_METER);
    }

    private int getReferenceAltitude() {
        return PreferenceUtils.getInt(this, PreferenceUtils.KEY_REFERENCE_ALTITUDE, 0);
    }

    private long getDate() {
        // With no stored date, this falls back to dateMillis of the current time.
        return PreferenceUtils.getLong(this,
                PreferenceUtils.KEY_DATE, WatchFaceUtil.dateMillis(Calendar.getInstance()));
    }

    private void setDate(long date) {
        PreferenceUtils.putLong(this, PreferenceUtils.KEY_DATE, date);
    }

    private boolean getInitExecuted() {
        // Stays false until the first-run guide has been shown or the boot action has been
        // received.
        return PreferenceUtils.getBoolean(this,
                PreferenceUtils.KEY_INITIAL_ALTIMETER_EXECUTED,
                false);
    }

    private void setInitExecuted(boolean isExecuted) {
        PreferenceUtils.putBoolean(this,
                PreferenceUtils.KEY_INITIAL_ALTIMETER_EXECUTED, isExecuted);
    }

    /**
     * The engine is the listener for both sensors, so all readings arrive through the callbacks
     * below.
     */
    protected class Engine extends AnalogWatchFace.Engine implements OnBarometerSensorListener, OnCompassSensorListener {

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);

            setInteractiveUpdateRateMs(100);

            // Tap events must be accepted for onTapCommand to be called; system time is hidden
            // because the face draws its own hands.
            setWatchFaceStyle(new WatchFaceStyle.Builder(AltimeterWatchface.this)
                    .setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT)
                    .setCardProgressMode(0)
                    .setPeekOpacityMode(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT)
                    .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                    .setShowSystemUiTime(false)
                    .setViewProtection(WatchFaceStyle.PROTECT_STATUS_BAR | WatchFaceStyle.PROTECT_HOTWORD_INDICATOR)
                    .setHotwordIndicatorGravity(Gravity.CENTER)
                    .setStatusBarGravity(Gravity.TOP)
                    .setAcceptsTapEvents(true)
                    .build());

            setBackground(R.drawable.altimeter_normal_bg);
            setHandle(R.drawable.altimeter_normal_hands_hour, R.drawable.altimeter_normal_hands_shadow_hour,
                    R.drawable.altimeter_normal_hands_min, R.drawable.altimeter_normal_hands_shadow_min,
                    R.drawable.altimeter_normal_hands_sec, R.drawable.altimeter_normal_hands_shadow_sec,
                    new ShadowParams(0, 6, 5));
            setBackgroundInAmbientMode(R.drawable.altimeter_ambient_bg);
            setHandleInAmbientMode(R.drawable.altimeter_ambient_hands_hour, R.drawable.altimeter_ambient_hands_min);
            // init must run before makeChronometer, because the chronometers are given
            // mBarometerInfo and mCompasInfo, which stay null until init creates them.
            init();

            makeChronometer();
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            // calibaration
            if (mCompassChronometer.withinTapRegion(x, y)
                    && mCompasInfo.getCalibrationStatus()) {
                switch (tapType) {
                    case TAP_TYPE_TAP:
                        startCalibrationActivity();
                        break;
                    default:
                        super.onTapCommand(tapType, x, y, eventTime);
                        break;
                }
            }
        }

        private void makeChronometer() {
            clearChronometers();

            BarometerChronometer centerChrono = new BarometerChronometer(AltimeterWatchface.this);
            centerChrono.setBarometerInfo(mBarometerInfo);
            addChronometer(centerChrono);

            mCompassChronometer = new CompasChronometer(
                    AltimeterWatchface.this);
            // Moves the compass dial down by 0.7 of its own background width, placing it below the
            // centre barometer dial.
            mCompassChronometer.translateY(mCompassChronometer
                    .getBackgroundWidth() * 0.7f);
            mCompassChronometer.setCompasInfo(mCompasInfo);
            addChronometer(mCompassChronometer);
        }

        private final BroadcastReceiver mActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Constants.DATE_CHANGED.equals(action)) {
                    // Refreshes the day kept in memory; it is written to preferences when the face
                    // is hidden.
                    mTodayDate = WatchFaceUtil.dateMillis(Calendar.getInstance());
                } else if (Constants.ACTION_BOOT_NOTIFICATION.equals(action)) {
                    Log.d("Altimeter", "receive ACTION_BOOT_NOTIFICATION");
                    // Marks first-run work as done, so init will not post the altitude guide.
                    setInitExecuted(true);
                }
            }
        };

        private void init() {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            //barometer
            mBarometerSensor = new BarometerSensor(AltimeterWatchface.this);
            mBarometerSensor.setOnBarometerSensorListener(this);
            // Sensors start at once; visibility and ambient changes later stop and restart them.
            mBarometerSensor.registerSensors();

            mBarometerInfo = BarometerInfo.newInstance(AltimeterWatchface.this);

            //compass
            mCompassSensor = new CompassSensor(AltimeterWatchface.this);
            mCompassSensor.setOnCompassSensorListener(this);
            mCompassSensor.registerSensors();

            mCompasInfo = CompasInfo.newInstance();

            IntentFilter infoFilter = new IntentFilter();
            infoFilter.addAction(Constants.DATE_CHANGED);
            infoFilter.addAction(Constants.ACTION_BOOT_NOTIFICATION);
            // Registered once here and unregistered in onDestroy; the two must stay matched, or
            // unregisterReceiver throws.
            registerReceiver(mActionReceiver, infoFilter);

            // Loads the saved unit into the barometer info and caches it and the reference altitude
            // for checkValues; the barometer info keeps the calibration interval it has loaded.
            mAltitudeUnitType = getAltitudeUnit();
            mBarometerInfo.setAltitudeUnitType(mAltitudeUnitType);
            mReferenceAltitude = getReferenceAltitude();

            //initial setting process
            if (!getInitExecuted()) {
                showAltitudeNoti();
                setInitExecuted(true);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                // Becoming visible picks up setting changes made while hidden and restarts the
                // sensors.
                checkValues();
                checkDate();
                registerSensors();
            } else {
                // Saves the in-memory day and stops sensor updates while the face is not shown.
                setDate(mTodayDate);
                unregisterSensors();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver(mActionReceiver);
            // Removes every notification this app has posted, including the altitude guide.
            mNotificationManager.cancelAll();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            // Sensors run only in interactive mode: entering ambient mode stops them and leaving
            // it restarts them.
            if (inAmbientMode) {
                unregisterSensors();
            } else {
                registerSensors();
            }
        }

        private void checkValues() {
            // Each value is pushed to the barometer info only if it differs from the cached one.
            int nowAltitudeUnitType = getAltitudeUnit();
            int calibrationAltitude = getReferenceAltitude();
            if (mAltitudeUnitType != nowAltitudeUnitType) {
                mAltitudeUnitType = nowAltitudeUnitType;
                mBarometerInfo.setAltitudeUnitType(mAltitudeUnitType);
            }
            if (mReferenceAltitude != calibrationAltitude) {
                mReferenceAltitude = calibrationAltitude;
                mBarometerInfo.setAltitudeCalibration(mReferenceAltitude);
            }
        }

        private void checkDate() {
            mLastDate = getDate();
            mTodayDate = WatchFaceUtil.dateMillis(Calendar.getInstance());
        }

        @Override
        public void onBarometerChanged(float value) {
            mBarometerInfo.setBarometer(value);
        }

        private void unregisterSensors() {
            if (mBarometerSensor != null) {
                mBarometerSensor.unRegisterSensors();
            }
            if (mCompassSensor != null) {
                mCompassSensor.unRegisterSensors();
            }
        }

        private void registerSensors() {
            if (mBarometerSensor != null) {
                mBarometerSensor.registerSensors();
            }
            if (mCompassSensor != null) {
                mCompassSensor.registerSensors();
            }
        }

        @Override
        public void onBarometerAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onDegreeChanged(int degree, String direction) {
            // The heading arrives as whole degrees and is stored as a float; getDegree still
            // returns 0 until calibration is cleared.
            mCompasInfo.setDegree(degree);
            mCompasInfo.setDirection(direction);
        }

        @Override
        public void onReliableAccuracyOccured(int accuracy) {
            // Vibrates only when this follows an unreliable report, then clears the flag so
            // repeated reliable reports stay silent.
            if (mIsCalibration) {
                mVibrator.vibrate(CALIBRATION_FINISH_VIBRATOR_TIME);
                mIsCalibration = false;
            }

            mNotificationManager.cancel(NOTI_ID_COMPASS_CALIBRATION);
            // Clearing the flag lets getDegree return the real heading and stops taps on the
            // compass dial from opening calibration.
            mCompasInfo.setCalibrationStatus(false);
            if (mCompassSensor != null) { // sensor status reset
                // Reverses the true setting applied on unreliable accuracy.
                mCompassSensor.setHighLevelRatio(false);
            }
        }

        @Override
        public void onUnreliableAccuracyOccured(int accuracy) {
            // Only the first unreliable report opens the calibration screen; later reports just
            // set the flags, and a tap on the compass dial can still open it.
            if (!mIsShowCalPeekCard) {
                startCalibrationActivity();
                mIsShowCalPeekCard = true;
            }

            mIsCalibration = true;
            mCompasInfo.setCalibrationStatus(true);
            if (mCompassSensor != null) { // sensor status reset
                mCompassSensor.setHighLevelRatio(true);
            }
        }
    }

    @Override
    public CanvasWatchFaceService.Engine onCreateEngine() {
        return new Engine();
    }
}
