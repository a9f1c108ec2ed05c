/*
 * Stand-in for the wearable support library's WearableListView (not served by any registry): only
 * the listener interface that list rows implement to hear whether they are at the centre.
 */
package android.support.wearable.view;

public class WearableListView {

    public interface OnCenterProximityListener {

        void onCenterPosition(boolean animate);

        void onNonCenterPosition(boolean animate);
    }
}
