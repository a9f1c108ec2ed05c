/*
 * Stand-in for the wearable support library's WatchFaceStyle (not served by any registry): how a
 * watch face asks the host to show cards, the status bar, the hotword indicator and the system
 * time, and whether it takes taps. The Builder collects those values and build() keeps them.
 */
package android.support.wearable.watchface;

import android.app.Service;
import android.content.ComponentName;
import android.os.Bundle;

public class WatchFaceStyle {

    public static final int PEEK_MODE_SHORT = 1;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int PROTECT_STATUS_BAR = 0x1;
    public static final int PROTECT_HOTWORD_INDICATOR = 0x2;

    private final ComponentName mComponent;
    /**
     * Only this bundle keeps the chosen values, and nothing here reads them back. The library's
     * WatchFaceStyle offers getters such as getCardPeekMode and getComponent.
     */
    private final Bundle mValues;

    private WatchFaceStyle(ComponentName component, Bundle values) {
        mComponent = component;
        mValues = values;
    }

    public static class Builder {
        private final ComponentName mComponent;
        private final Bundle mValues = new Bundle();

        public Builder(Service service) {
            mComponent = new ComponentName(service, service.getClass());
        }

        private Builder set(String key, int value) {
            mValues.putInt(key, value);
            return this;
        }

        public Builder setCardPeekMode(int peekMode) {
            return set("cardPeekMode", peekMode);
        }

        public Builder setCardProgressMode(int progressMode) {
            return set("cardProgressMode", progressMode);
        }

        public Builder setPeekOpacityMode(int peekOpacityMode) {
            return set("peekOpacityMode", peekOpacityMode);
        }

        public Builder setBackgroundVisibility(int backgroundVisibility) {
            return set("backgroundVisibility", backgroundVisibility);
        }

        public Builder setShowSystemUiTime(boolean showSystemUiTime) {
            return set("showSystemUiTime", showSystemUiTime ? 1 : 0);
        }

        public Builder setViewProtection(int viewProtection) {
            return set("viewProtection", viewProtection);
        }

        public Builder setHotwordIndicatorGravity(int gravity) {
            return set("hotwordIndicatorGravity", gravity);
        }

        public Builder setStatusBarGravity(int gravity) {
            return set("statusBarGravity", gravity);
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            return set("acceptsTapEvents", acceptsTapEvents ? 1 : 0);
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(mComponent, new Bundle(mValues));
        }
    }
}
