/*
 * A subdial with one hand: the background, then the hand's shadow and the hand, both turned by
 * getRotationAngle (degrees, clockwise from twelve o'clock) about the bounds' centre.
 */
package com.lge.wearable.support.chronometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lge.wearable.support.util.ShadowParams;

public abstract class SinglePinChronometer extends AbsChronometer {

    private Drawable mHand;
    private Drawable mHandShadow;
    private ShadowParams mShadowParams;

    public SinglePinChronometer(Context context) {
        super(context);
    }

    public void setHandle(int handResId, int shadowResId, ShadowParams shadowParams) {
        mHand = getResources().getDrawable(handResId, null);
        mHandShadow = shadowParams.soften(getResources().getDrawable(shadowResId, null));
        mShadowParams = shadowParams;
    }

    protected abstract float getRotationAngle();

    @Override
    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
        super.onDrawInTranslate(canvas, bounds);
        if (mHand != null) {
            ShadowParams.drawPin(canvas, mHand, mHandShadow, mShadowParams, getRotationAngle(),
                    bounds.centerX(), bounds.centerY());
        }
    }
}
