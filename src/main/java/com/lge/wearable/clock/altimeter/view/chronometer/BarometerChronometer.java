/*
 * Draws the altimeter as a single-pin chronometer whose hand angle comes from a BarometerInfo. The
 * constructor sets a default meter background and a shadowed hand. Until setBarometerInfo is
 * called, drawing skips the unit-specific background. After that call, every draw picks the meter
 * or feet dial to match the info's current unit.
 */
package com.lge.wearable.clock.altimeter.view.chronometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lge.wearable.clock.altimeter.R;
import com.lge.wearable.support.chronometer.SinglePinChronometer;
import com.lge.wearable.support.util.ShadowParams;

public class BarometerChronometer extends SinglePinChronometer {

    private Drawable mChronoTextBG;
    private Paint mPaint = new Paint();
    private BarometerInfo mBarometerInfo;

    public BarometerChronometer(Context context) {
        super(context);
        setBackground(R.drawable.altimeter_normal_chrono_alt_bg);
        setHandle(
                  R.drawable.altimeter_ambient_chrono_hands,
                  R.drawable.altimeter_ambient_chrono_hands_shadow,
                  new ShadowParams(0.0f, 6.0f, 5.0f));
    }

    @Override
    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
        // The superclass draws first, so a background changed below is applied from the following
        // frame on.
        super.onDrawInTranslate(canvas, bounds);
        if (mBarometerInfo != null) {
            setUnitBackground();
        }
    }

    @Override
    public void onTimeTick() {
    }

    @Override
    protected float getRotationAngle() {
        // Delegates to BarometerInfo, so setBarometerInfo must have been called before the hand
        // angle is requested.
        return mBarometerInfo.getCurrentValueAsAngle();
    }

    public void setBarometerInfo(BarometerInfo info) {
        mBarometerInfo = info;
    }

    /**
     * Switches the dial background to the meter or feet artwork on every frame so a unit change
     * shows without rebuilding the view.
     */
    private void setUnitBackground() {
        if (mBarometerInfo.getAltitudeUnitType() == BarometerInfo.ALTITUDE_TYPE_METER) {
            setBackground(R.drawable.altimeter_normal_chrono_alt_bg);
        } else {
            setBackground(R.drawable.altimeter_normal_chrono_alt_feet_bg);
        }
    }
}
