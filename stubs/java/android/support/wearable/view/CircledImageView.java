/*
 * Stand-in for the wearable support library's CircledImageView (not served by any registry): an
 * ImageView that draws a filled circle with a border behind its image. The radius and fill colour
 * come from the layout (circle_radius, circle_color) and may be changed later; "circleRadius" is
 * also the property that ObjectAnimators drive.
 */
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.wearable.R;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircledImageView extends ImageView {

    private static final float BORDER_WIDTH = 2f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCircleRadius;
    private int mCircleColor;
    private int mCircleBorderColor = Color.TRANSPARENT;

    public CircledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircledImageView);
        mCircleRadius = a.getDimension(R.styleable.CircledImageView_circle_radius, 0);
        mCircleColor = a.getColor(R.styleable.CircledImageView_circle_color, Color.TRANSPARENT);
        a.recycle();
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
        invalidate();
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    public void setCircleBorderColor(int color) {
        mCircleBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCircleColor);
        canvas.drawCircle(cx, cy, mCircleRadius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(BORDER_WIDTH);
        mPaint.setColor(mCircleBorderColor);
        canvas.drawCircle(cx, cy, mCircleRadius, mPaint);
        super.onDraw(canvas);
    }
}
