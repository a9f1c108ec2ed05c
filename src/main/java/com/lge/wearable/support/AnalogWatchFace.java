/*
 * An analog watch face: the mode's background, the subdials (chronometers), then the hour, minute
 * and second hands for the current time, each hand image centred on the face and turned about its
 * own centre, its shadow first. Ambient mode has its own background and hour and minute hands,
 * with no seconds and no shadows. While the face is visible and interactive it redraws at the
 * interactive update rate.
 */
package com.lge.wearable.support;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.lge.wearable.support.chronometer.AbsChronometer;
import com.lge.wearable.support.util.ShadowParams;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class AnalogWatchFace extends CanvasWatchFaceService {

    /**
     * Holds the face's images, its subdials and its redraw timer; the image setters can be called
     * at any time, and a frame draws only what has been set, because onDraw and drawHand skip null
     * drawables.
     */
    public class Engine extends CanvasWatchFaceService.Engine {

        /**
         * Runs the interactive redraw loop on the main thread's looper.
         */
        private final Handler mUpdateHandler = new Handler(Looper.getMainLooper());
        private final ArrayList<AbsChronometer> mChronometers = new ArrayList<AbsChronometer>();

        private long mInteractiveUpdateRateMs = 1000;
        private boolean mVisible;

        private Drawable mBackground;
        private Drawable mHourHand;
        private Drawable mHourShadow;
        private Drawable mMinuteHand;
        private Drawable mMinuteShadow;
        private Drawable mSecondHand;
        private Drawable mSecondShadow;
        private ShadowParams mShadowParams;

        private Drawable mAmbientBackground;
        private Drawable mAmbientHourHand;
        private Drawable mAmbientMinuteHand;

        /**
         * One step of the interactive redraw loop: request a frame, then schedule the next step
         * through updateTimer, which stops the loop once the face is hidden or ambient.
         */
        private final Runnable mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                invalidate();
                updateTimer();
            }
        };

        /**
         * Takes effect at once: updateTimer drops the pending step and posts a new one after the
         * new interval.
         */
        public void setInteractiveUpdateRateMs(long updateRateMs) {
            mInteractiveUpdateRateMs = updateRateMs;
            updateTimer();
        }

        /**
         * Removing before posting keeps at most one step pending, so repeated calls from
         * visibility, ambient and rate changes never stack up into faster redraws.
         */
        private void updateTimer() {
            mUpdateHandler.removeCallbacks(mUpdateRunnable);
            if (mVisible && !isInAmbientMode()) {
                mUpdateHandler.postDelayed(mUpdateRunnable, mInteractiveUpdateRateMs);
            }
        }

        private Drawable getDrawable(int resId) {
            return getResources().getDrawable(resId, null);
        }

        public void setBackground(int resId) {
            mBackground = getDrawable(resId);
        }

        /**
         * Each shadow is blurred by shadowParams when loaded, and the same shadowParams later
         * places every shadow, so it must not be null; every one of the six ids is loaded.
         */
        public void setHandle(int hourResId, int hourShadowResId, int minuteResId,
                int minuteShadowResId, int secondResId, int secondShadowResId,
                ShadowParams shadowParams) {
            mHourHand = getDrawable(hourResId);
            mHourShadow = shadowParams.soften(getDrawable(hourShadowResId));
            mMinuteHand = getDrawable(minuteResId);
            mMinuteShadow = shadowParams.soften(getDrawable(minuteShadowResId));
            mSecondHand = getDrawable(secondResId);
            mSecondShadow = shadowParams.soften(getDrawable(secondShadowResId));
            mShadowParams = shadowParams;
        }

        public void setBackgroundInAmbientMode(int resId) {
            mAmbientBackground = getDrawable(resId);
        }

        public void setHandleInAmbientMode(int hourResId, int minuteResId) {
            mAmbientHourHand = getDrawable(hourResId);
            mAmbientMinuteHand = getDrawable(minuteResId);
        }

        public void clearChronometers() {
            mChronometers.clear();
        }

        public void addChronometer(AbsChronometer chronometer) {
            mChronometers.add(chronometer);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            mVisible = visible;
            updateTimer();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            invalidate();
            updateTimer();
        }

        /**
         * Subdials advance on the system's time tick before the frame is requested, so the redrawn
         * frame shows their new state; this tick also moves the hands in ambient mode, where the
         * timer loop is off.
         */
        @Override
        public void onTimeTick() {
            super.onTimeTick();
            for (AbsChronometer chronometer : mChronometers) {
                chronometer.onTimeTick();
            }
            invalidate();
        }

        /**
         * The pending step is removed first so no redraw is posted after the engine is gone; then
         * each subdial is told.
         */
        @Override
        public void onDestroy() {
            mUpdateHandler.removeCallbacks(mUpdateRunnable);
            for (AbsChronometer chronometer : mChronometers) {
                chronometer.onDestroy();
            }
            super.onDestroy();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            boolean ambient = isInAmbientMode();
            // A mode whose background was never set draws none, so the chronometers and hands go
            // straight onto whatever the canvas already holds.
            Drawable background = ambient ? mAmbientBackground : mBackground;
            if (background != null) {
                background.setBounds(bounds);
                background.draw(canvas);
            }

            // Each subdial draws with the canvas shifted by its translation and restored
            // afterwards, so the hands drawn next are not shifted.
            for (AbsChronometer chronometer : mChronometers) {
                canvas.save();
                canvas.translate(chronometer.getTranslateX(), chronometer.getTranslateY());
                chronometer.onDrawInTranslate(canvas, bounds);
                canvas.restore();
            }

            Calendar now = Calendar.getInstance();
            int minutes = now.get(Calendar.MINUTE);
            // HOUR runs 0 to 11; each hour is 30 degrees and each minute adds half a degree, so
            // 3:30 gives 90 + 15 = 105 degrees, while the minute hand is at 30 × 6 = 180.
            float hourAngle = now.get(Calendar.HOUR) * 30f + minutes * 0.5f;
            float minuteAngle = minutes * 6f;
            int cx = bounds.centerX();
            int cy = bounds.centerY();
            // Ambient hands are drawn without shadows and without a second hand.
            if (ambient) {
                drawHand(canvas, mAmbientHourHand, null, hourAngle, cx, cy);
                drawHand(canvas, mAmbientMinuteHand, null, minuteAngle, cx, cy);
            } else {
                drawHand(canvas, mHourHand, mHourShadow, hourAngle, cx, cy);
                drawHand(canvas, mMinuteHand, mMinuteShadow, minuteAngle, cx, cy);
                // Whole seconds only: the hand steps 6 degrees per second, so 45 s points at 270.
                drawHand(canvas, mSecondHand, mSecondShadow, now.get(Calendar.SECOND) * 6f, cx, cy);
            }
        }

        /**
         * Skips a hand whose image was never set; drawPin also skips the shadow when either the
         * shadow or mShadowParams is null, as for the ambient hands.
         */
        private void drawHand(Canvas canvas, Drawable hand, Drawable shadow, float degrees,
                int cx, int cy) {
            if (hand != null) {
                ShadowParams.drawPin(canvas, hand, shadow, mShadowParams, degrees, cx, cy);
            }
        }
    }
}
