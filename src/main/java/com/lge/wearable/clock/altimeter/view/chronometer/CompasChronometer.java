/*
 * Draws a compass dial that turns with the heading reported by a CompasInfo. The dot index and the
 * four letters are drawn on a canvas rotated against the heading, and each letter is rotated back
 * so it stays upright. The centre then shows either the calibration icon or the direction text,
 * depending on the calibration status. The icon's drawn bounds are reused for tap hit-testing.
 */
package com.lge.wearable.clock.altimeter.view.chronometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lge.wearable.clock.altimeter.R;
import com.lge.wearable.support.chronometer.AbsChronometer;

public class CompasChronometer extends AbsChronometer {
    private Paint mPaint = new Paint();
    private Drawable mCompassN;

    private Drawable mCompassW;
    private Drawable mCompassS;

    private Drawable mCompassE;

    private Drawable mCompassDotBG;

    private CompasInfo mCompasInfo;
    private Drawable mCalibration;

    public CompasChronometer(Context context) {
        super(context);

        setBackground(R.drawable.altimeter_normal_chrono_compass_bg);

        mCompassDotBG = context.getResources().getDrawable(
                R.drawable.altimeter_normal_chrono_compass_index);
        mCompassN = context.getResources().getDrawable(
                R.drawable.altimeter_normal_chrono_compass_n);
        mCompassW = context.getResources().getDrawable(
                R.drawable.altimeter_normal_chrono_compass_w);
        mCompassS = context.getResources().getDrawable(
                R.drawable.altimeter_normal_chrono_compass_s);
        mCompassE = context.getResources().getDrawable(
                R.drawable.altimeter_normal_chrono_compass_e);
        mCalibration = context.getResources().getDrawable(
                R.drawable.watch_04_hiking_icon);
    }

    public void setCompasInfo(CompasInfo compasInfo) {
        mCompasInfo = compasInfo;
    }

    @Override
    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
        super.onDrawInTranslate(canvas, bounds);

        if (mCompasInfo != null) {
            canvas.save();
            // The extra 45 degrees cancels the diagonal placement in drawDirectionPoint. Letters
            // placed at the corners end up on the axes at heading 0, and the whole dial turns
            // opposite to the heading.
            canvas.rotate(-(mCompasInfo.getDegree() + 45), bounds.centerX(),
                    bounds.centerY());
            drawDotBG(canvas, bounds);
            drawDirectionPoint(canvas, bounds, mCompasInfo.getDegree());
            // Restoring before the centre content keeps the icon and text unrotated.
            canvas.restore();

            if (mCompasInfo.getCalibrationStatus()) {
                drawCalibration(canvas, bounds);
            } else {
                drawDirection(canvas, bounds, mCompasInfo.getDirection());
            }
        }
    }

    @Override
    public void onTimeTick() {

    }

    private void drawDotBG(Canvas canvas, Rect bounds) {
        int w = mCompassDotBG.getIntrinsicWidth();
        int h = mCompassDotBG.getIntrinsicHeight();

        mCompassDotBG.setBounds(bounds.centerX() - (w >> 1),
                bounds.centerY() - (h >> 1), bounds.centerX() + (w >> 1),
                bounds.centerY() + (h >> 1));

        mCompassDotBG.draw(canvas);
    }

    /**
     * Half of the larger background dimension; drawDirectionPoint places each letter half of this
     * distance away from centre along both axes.
     */
    public int getRadius() {
        return Math.max(getBackgroundHeight(), getBackgroundWidth()) >> 1;
    }

    private void drawDirectionPoint(Canvas canvas, Rect bounds, float degree) {
        if (mCompasInfo != null && mCompassN != null && mCompassW != null
                && mCompassS != null && mCompassE != null) {
            int w = mCompassN.getIntrinsicWidth();
            int h = mCompassN.getIntrinsicHeight();

            // Each letter is centred, then shifted diagonally by halfRadius on both axes. After the
            // outer -45 rotation, N (shifted up-right) lands straight up, W (up-left) left, S
            // (down-left) down and E (down-right) right, about 0.71 × radius from centre.
            int halfRadius = getRadius() >> 1;
            int left = bounds.centerX() - (w >> 1);
            int top = bounds.centerY() - (h >> 1);
            int right = bounds.centerX() + (w >> 1);
            int bottom = bounds.centerY() + (h >> 1);

            mCompassN.setBounds(left, top, right, bottom);

            canvas.save();
            canvas.translate(halfRadius, -halfRadius);
            // After the translate, bounds' centre is the letter's own centre, so this rotation
            // spins the letter in place. It exactly undoes the outer -(degree + 45) rotation and
            // keeps the glyph upright.
            canvas.rotate(degree + 45, bounds.centerX(), bounds.centerY());
            mCompassN.draw(canvas);
            canvas.restore();

            mCompassW.setBounds(left, top, right, bottom);
            canvas.save();
            canvas.translate(-halfRadius, -halfRadius);
            canvas.rotate(degree + 45, bounds.centerX(), bounds.centerY());
            mCompassW.draw(canvas);
            canvas.restore();

            mCompassS.setBounds(left, top, right, bottom);
            canvas.save();
            canvas.translate(-halfRadius, halfRadius);
            canvas.rotate(degree + 45, bounds.centerX(), bounds.centerY());
            mCompassS.draw(canvas);
            canvas.restore();

            mCompassE.setBounds(left, top, right, bottom);
            canvas.save();
            canvas.translate(halfRadius, halfRadius);
            canvas.rotate(degree + 45, bounds.centerX(), bounds.centerY());
            mCompassE.draw(canvas);
            canvas.restore();
        }
    }

    private void drawDirection(Canvas canvas, Rect bounds, String direction) {
        mPaint.reset();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(
                getResources().getDimension(R.dimen.chrono_compass_text_size));
        mPaint.setColor(
                getResources().getColor(R.color.chrono_compass_text_color));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        // ascent is negative and descent positive. Subtracting their average puts the text's
        // visual middle on centreY; for example, ascent -20 and descent 6 give -7, so the baseline
        // sits 7 px below centre.
        float textHeight = (mPaint.ascent() + mPaint.descent()) / 2;

        canvas.drawText(direction, bounds.centerX(),
                bounds.centerY() - textHeight, mPaint);
    }

    /**
     * The bounds set here are the ones withinTapRegion tests later, so hit-testing follows the
     * most recent draw of the icon.
     */
    private void drawCalibration(Canvas canvas, Rect bounds) {
        int w = mCalibration.getIntrinsicWidth();
        int h = mCalibration.getIntrinsicHeight();

        mCalibration.setBounds(bounds.centerX() - (w >> 1), bounds.centerY() - (h >> 1),
                bounds.centerX() + (w >> 1), bounds.centerY() + (h >> 1));

        mCalibration.draw(canvas);
    }

    /**
     * Tests a point against the calibration icon's last drawn rectangle, moved by the current
     * translation as the face draws it.
     */
    public boolean withinTapRegion(int x, int y) {
        int left = mCalibration.getBounds().left + (int) getTranslateX();
        int right = mCalibration.getBounds().right + (int) getTranslateX();
        int top = mCalibration.getBounds().top + (int) getTranslateY();
        int bottom = mCalibration.getBounds().bottom + (int) getTranslateY();

        if ((left <= x && x <= right) && (top <= y && y <= bottom)) {
            return true;
        } else {
            return false;
        }
    }

}
