/*
 * Draws a step-count subdial made of the inherited background, a unit drawable placed below it,
 * and the step number right-aligned inside it. setStepInfo must be called before the first draw,
 * because drawing reads the step count from the stored StepInfo.
 */
package com.lge.wearable.clock.altimeter.view.chronometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lge.wearable.clock.altimeter.R;
import com.lge.wearable.support.chronometer.AbsChronometer;

public class StepChronometer extends AbsChronometer {
	private StepInfo mStepInfo;
	private Paint mPaint = new Paint();
	private Drawable mChronoUnitBG;

	public StepChronometer(Context context) {
		super(context);

		setBackground(R.drawable.altimeter_normal_chrono_step_bg);
		mChronoUnitBG = context.getResources().getDrawable(R.drawable.altimeter_ambient_chrono_step_text, null);
	}

	public void setStepInfo(StepInfo stepInfo) {
		mStepInfo = stepInfo;
		if(mStepInfo.getType() == StepInfo.STEP_TYPE_HIKING) {
			setBackground(R.drawable.altimeter_normal_chrono_step_bg);
		}
	}

	@Override
	public void onTimeTick() {
		//do nothing
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDrawInTranslate(Canvas canvas, Rect drawableBounds) {
		super.onDrawInTranslate(canvas, drawableBounds);

		final int width = mChronoUnitBG.getIntrinsicWidth();
		final int height = mChronoUnitBG.getIntrinsicHeight();
		int step = (int) mStepInfo.getStep();
		mChronoUnitBG = getContext().getResources().getDrawable(R.drawable.altimeter_ambient_chrono_step_text, null);
		if (mChronoUnitBG != null) {
			// The unit drawable is pinned to the background's left edge and pushed down by the
			// full background height plus one pixel, so it sits below the dial.
			int offsetL = getBackgroundHeight() + 1;
			mChronoUnitBG.setBounds(drawableBounds.centerX() - (getBackgroundWidth() >> 1),
					drawableBounds.centerY() - (height >> 1) + offsetL,
					drawableBounds.centerX() - (getBackgroundWidth() >> 1) + width,
					drawableBounds.centerY() + (height >> 1) + offsetL);
			mChronoUnitBG.draw(canvas);
		}
		
		String chronoStep = String.format("%d", step);

		float x, y;
		mPaint.setTextSize(getResources().getDimension(R.dimen.chrono_step_text_size));
		final Rect textBounds = new Rect();
		mPaint.getTextBounds(chronoStep, 0, chronoStep.length(), textBounds);
		mPaint.setColor(getResources().getColor(R.color.chrono_step_text_color));
		mPaint.setAntiAlias(true);
		// The text's right edge starts at the background's right edge and then moves left by an
		// eighth of the width; for example, centre 100 and width 80 give a right edge of 140, and
		// 140 - 10 = 130.
		x = (int)(drawableBounds.centerX() + (getBackgroundWidth() >> 1) - mPaint.measureText(chronoStep));
         x -= getBackgroundWidth()/8;
		// The baseline is lowered by half the measured text height so the digits sit centred
		// vertically.
		y = drawableBounds.centerY() + textBounds.height()/2;

		canvas.drawText(chronoStep, x, y, mPaint);
	}
}
