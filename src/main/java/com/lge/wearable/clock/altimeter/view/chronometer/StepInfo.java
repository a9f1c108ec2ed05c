/*
 * Holds step progress toward a goal and converts it to a dial angle; the goal-achieved flag, which
 * the caller sets, chooses which formula applies.
 */
package com.lge.wearable.clock.altimeter.view.chronometer;

import com.lge.wearable.clock.altimeter.util.WatchFaceUtil;

public class StepInfo {
	public static final int STEP_TYPE_FITNESS = 0;
	public static final int STEP_TYPE_HIKING = 1;
	
	private float mStep = 0f;
	private int mMin = 0;
	private int mMax = 0;
	
	private int mType;
	private boolean mIsGoalAchieved;

	public StepInfo(int type) {
		mType = type;
	}

	public static StepInfo newInstance(int type) {
		return new StepInfo(type);
	}
	
	public float getCurrentValueAsAngle() {
		float angle = 0f;
        // Past the goal, each 1000 steps adds 60 degrees, counted from 1000 below the goal: with
        // goal 10000 and 9500 steps, 500 * 60 / 1000 + 60 = 90 degrees.
        if (mIsGoalAchieved) { // over goal step
        	float diff_goal2lastStep = mStep-(mMax-1000);
        	angle = diff_goal2lastStep * 60f / 1000f
        			+ 60f;
        }else { // below goal step
        	// Below the goal, the mapped value is offset by 240 degrees.
        	angle = 240f +
        			WatchFaceUtil.valueToAngle(mStep, mMin, mMax);
        }
		return angle;
	}
	
	public float getType() {
		return mType;
	}

	public float getStep() {
		return mStep;
	}

	public void setLastStep(float step) {
		this.mStep = step;
	}

	public int getMin() {
		return mMin;
	}

	public void setMin(int min) {
		this.mMin = min;
	}

	public int getMax() {
		return mMax;
	}

	public void setGoalStep(int max) {
		this.mMax = max;
	}
	
	public boolean isGoalAchieved() {
		return mIsGoalAchieved;
	}

	public void setGoalAchieved(boolean isGoalAchieved) {
		this.mIsGoalAchieved = isGoalAchieved;
	}
}
