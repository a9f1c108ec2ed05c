/*
 * Animates a list row for a round list: when the row reaches the center its circle grows to its
 * full radius, and elsewhere it shrinks to a fixed fraction of that radius. The list calls
 * onCenterPosition and onNonCenterPosition as rows move. Both callbacks use the views and
 * animators built in onFinishInflate, so inflation must finish before the first call.
 */
package com.lge.wearable.common.app.intputmethod.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.wearable.common.R;

public class ItemLayout extends LinearLayout implements WearableListView.OnCenterProximityListener{

    /**
     * Both fields are looked up in onFinishInflate and stay null until then.
     */
    protected CircledImageView mCircle;
    protected TextView mName;

    /**
     * Shrunk radius as a share of the inflated radius; a 20px circle shrinks to 15.38px.
     */
    private final float mShrinkRate = 0.769f;

    private float mExpandCircleRadius;
    private float mShrinkCircleRadius;

    /**
     * Built once per row and reused; only their start values change on each call.
     */
    private ObjectAnimator mExpandAnimation;
    private ObjectAnimator mShrinkAnimation;

    private final int mOnCenterTextColor;
    private final int mNonCenterTextColor;
    private final int mFadedCircleColor;
    private final int mChosenCircleColor;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Colors are read once at construction, so the callbacks do no resource lookups.
        mOnCenterTextColor = getResources().getColor(R.color.white);
        mNonCenterTextColor = getResources().getColor(R.color.white);
        mFadedCircleColor = getResources().getColor(R.color.transparent);
        mChosenCircleColor = getResources().getColor(R.color.transparent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mCircle = (CircledImageView) findViewById(R.id.list_item_image);
        mName = (TextView) findViewById(R.id.list_item_text);

        // The radius set by the layout counts as the expanded size, so the layout must give the
        // full-size circle.
        mExpandCircleRadius = mCircle.getCircleRadius();
        mShrinkCircleRadius = mExpandCircleRadius * mShrinkRate;

        mExpandAnimation = ObjectAnimator.ofFloat(
                mCircle, "circleRadius", mShrinkCircleRadius, mExpandCircleRadius);
        mExpandAnimation.setDuration(150); // (ms)

        mShrinkAnimation = ObjectAnimator.ofFloat(
                mCircle, "circleRadius", mExpandCircleRadius, mShrinkCircleRadius);
        mShrinkAnimation.setDuration(150); // (ms)
    }

    @Override
    public void onCenterPosition(boolean animate) {

        mName.setTextColor(mOnCenterTextColor);
        mCircle.setCircleColor(mChosenCircleColor);
        mCircle.setCircleBorderColor(mChosenCircleColor);

        if (animate) {
            // Stopping the opposite animation first keeps the two from fighting over the radius.
            mShrinkAnimation.cancel();
            if (!mExpandAnimation.isRunning()) {
                // Starting from the current radius instead of the shrunk one lets a row reverse
                // mid-shrink without a jump. If an expand is already running, it carries on
                // unchanged.
                mExpandAnimation.setFloatValues(mCircle.getCircleRadius(), mExpandCircleRadius);
                mExpandAnimation.start();
            }
        } else {
            // Stops any running shrink so that it cannot set the radius after this snap.
            mShrinkAnimation.cancel();
            mCircle.setCircleRadius(mExpandCircleRadius);
        }
    }

    @Override
    public void onNonCenterPosition(boolean animate) {

        mName.setTextColor(mNonCenterTextColor);
        mCircle.setCircleColor(mFadedCircleColor);
        mCircle.setCircleBorderColor(mFadedCircleColor);

        if (animate) {
            mExpandAnimation.cancel();
            if (!mShrinkAnimation.isRunning()) {
                // Starts from wherever the radius is now, so a half-finished expand shrinks back
                // smoothly.
                mShrinkAnimation.setFloatValues(mCircle.getCircleRadius(), mShrinkCircleRadius);
                mShrinkAnimation.start();
            }
        } else {
            mExpandAnimation.cancel();
            mCircle.setCircleRadius(mShrinkCircleRadius);
        }
    }
}
