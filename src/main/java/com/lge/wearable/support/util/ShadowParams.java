/*
 * Where a hand's shadow image is drawn, offset by (dx, dy) from its hand, and how soft it is (the
 * blur radius). drawPin draws a hand with its shadow, both centred on a point and turned about it.
 */
package com.lge.wearable.support.util;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ShadowParams {

    private final float mDx;
    private final float mDy;
    private final float mRadius;

    public ShadowParams(float dx, float dy, float radius) {
        mDx = dx;
        mDy = dy;
        mRadius = radius;
    }

    /**
     * Blurs a shadow image by the radius; the drawable is mutated so other users of the same
     * resource keep a sharp image.
     */
    public Drawable soften(Drawable shadow) {
        if (shadow instanceof BitmapDrawable && mRadius > 0) {
            ((BitmapDrawable) shadow.mutate()).getPaint().setMaskFilter(
                    new BlurMaskFilter(mRadius, BlurMaskFilter.Blur.NORMAL));
        }
        return shadow;
    }

    /**
     * Draws the shadow (when there is one) offset by (dx, dy), then the hand, each centred on
     * (centerX, centerY) and turned clockwise by degrees about it, 0 pointing at twelve o'clock.
     */
    public static void drawPin(Canvas canvas, Drawable hand, Drawable shadow, ShadowParams params,
            float degrees, int centerX, int centerY) {
        if (shadow != null && params != null) {
            canvas.save();
            canvas.translate(params.mDx, params.mDy);
            drawTurned(canvas, shadow, degrees, centerX, centerY);
            canvas.restore();
        }
        drawTurned(canvas, hand, degrees, centerX, centerY);
    }

    private static void drawTurned(Canvas canvas, Drawable drawable, float degrees, int centerX,
            int centerY) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(centerX - (w >> 1), centerY - (h >> 1), centerX + (w >> 1),
                centerY + (h >> 1));
        canvas.save();
        canvas.rotate(degrees, centerX, centerY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
