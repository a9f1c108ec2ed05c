/*
 * Holds the latest compass heading, direction text and calibration flag for the compass dial;
 * calibration starts as pending, so the heading reads 0 until the flag is cleared.
 */
package com.lge.wearable.clock.altimeter.view.chronometer;

public class CompasInfo {
	private float mDegree = 0; 
	private String mDirection = "";
	private boolean mCalibrationStatus = true;

	public static CompasInfo newInstance() {
		return new CompasInfo();
	}
	
	public float getDegree() {
		// While calibration is pending, the stored heading is withheld and 0 is returned instead.
		if (mCalibrationStatus) {
			return 0;
		}
		return mDegree;
	}
	
	public void setDegree(float degree) {
		this.mDegree = degree;
	}
	
	public String getDirection() {
		return mDirection;
	}
	
	public void setDirection(String direction) {
		this.mDirection = direction;
	}
	
	public boolean getCalibrationStatus() {
		return mCalibrationStatus;
	}
	
	public void setCalibrationStatus(boolean calibrationStatus) {
		this.mCalibrationStatus = calibrationStatus;
	}
}
