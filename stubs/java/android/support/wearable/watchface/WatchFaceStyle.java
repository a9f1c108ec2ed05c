/*
 * Stand-in for the wearable support library's WatchFaceStyle (not served by any registry): how a
 * watch face asks the host to show cards, the status bar, the hotword indicator and the system
 * time, and whether it takes taps. The Builder collects those values and build() keeps them.
 */
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;

public class WatchFaceStyle {

    public static final int PEEK_MODE_SHORT = 1;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int PROTECT_STATUS_BAR = 0x1;
    public static final int PROTECT_HOTWORD_INDICATOR = 0x2;

    private final ComponentName mComponent;
    private final int mCardPeekMode;
    private final int mCardProgressMode;
    private final int mPeekOpacityMode;
    private final int mBackgroundVisibility;
    private final boolean mShowSystemUiTime;
    private final int mViewProtection;
    private final int mHotwordIndicatorGravity;
    private final int mStatusBarGravity;
    private final boolean mAcceptsTapEvents;

    private WatchFaceStyle(Builder builder) {
        mComponent = builder.mComponent;
        mCardPeekMode = builder.mCardPeekMode;
        mCardProgressMode = builder.mCardProgressMode;
        mPeekOpacityMode = builder.mPeekOpacityMode;
        mBackgroundVisibility = builder.mBackgroundVisibility;
        mShowSystemUiTime = builder.mShowSystemUiTime;
        mViewProtection = builder.mViewProtection;
        mHotwordIndicatorGravity = builder.mHotwordIndicatorGravity;
        mStatusBarGravity = builder.mStatusBarGravity;
        mAcceptsTapEvents = builder.mAcceptsTapEvents;
    }

    public static class Builder {
        private final ComponentName mComponent;
        private int mCardPeekMode;
        private int mCardProgressMode;
        private int mPeekOpacityMode;
        private int mBackgroundVisibility;
        private boolean mShowSystemUiTime;
        private int mViewProtection;
        private int mHotwordIndicatorGravity;
        private int mStatusBarGravity;
        private boolean mAcceptsTapEvents;

        public Builder(Service service) {
            mComponent = new ComponentName(service, service.getClass());
        }

        public Builder setCardPeekMode(int peekMode) {
            mCardPeekMode = peekMode;
            return this;
        }

        public Builder setCardProgressMode(int progressMode) {
            mCardProgressMode = progressMode;
            return this;
        }

        public Builder setPeekOpacityMode(int peekOpacityMode) {
            mPeekOpacityMode = peekOpacityMode;
            return this;
        }

        public Builder setBackgroundVisibility(int backgroundVisibility) {
            mBackgroundVisibility = backgroundVisibility;
            return this;
        }

        public Builder setShowSystemUiTime(boolean showSystemUiTime) {
            mShowSystemUiTime = showSystemUiTime;
            return this;
        }

        public Builder setViewProtection(int viewProtection) {
            mViewProtection = viewProtection;
            return this;
        }

        public Builder setHotwordIndicatorGravity(int gravity) {
            mHotwordIndicatorGravity = gravity;
            return this;
        }

        public Builder setStatusBarGravity(int gravity) {
            mStatusBarGravity = gravity;
            return this;
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            mAcceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
