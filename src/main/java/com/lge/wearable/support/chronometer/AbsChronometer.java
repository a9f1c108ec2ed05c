/*
 * A subdial drawn on the face: a background image centred on the bounds it is given, moved as a
 * whole by its translation. The face translates the canvas by getTranslateX/getTranslateY, calls
 * onDrawInTranslate with the face's bounds and restores the canvas; subclasses call super first
 * and then draw their own parts around the bounds' centre.
 */
package com.lge.wearable.support.chronometer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lge.wearable.support.util.ShadowParams;

public abstract class AbsChronometer {

    private final Context mContext;
    private Drawable mBackground;
    private int mBackgroundResId;
    private float mTranslateX;
    private float mTranslateY;

    public AbsChronometer(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    /**
     * May be called on every frame; the image is loaded again only when the id changes.
     */
    public void setBackground(int resId) {
        if (mBackground == null || mBackgroundResId != resId) {
            mBackground = getResources().getDrawable(resId, null);
            mBackgroundResId = resId;
        }
    }

    public int getBackgroundWidth() {
        return mBackground == null ? 0 : mBackground.getIntrinsicWidth();
    }

    public int getBackgroundHeight() {
        return mBackground == null ? 0 : mBackground.getIntrinsicHeight();
    }

    public void translateY(float dy) {
        mTranslateY += dy;
    }

    public float getTranslateX() {
        return mTranslateX;
    }

    public float getTranslateY() {
        return mTranslateY;
    }

    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
        if (mBackground != null) {
            ShadowParams.drawPin(canvas, mBackground, null, null, 0, bounds.centerX(),
                    bounds.centerY());
        }
    }

    public abstract void onTimeTick();

    /**
     * Called when the face is destroyed; the base holds nothing that needs releasing.
     */
    public void onDestroy() {
    }
}
