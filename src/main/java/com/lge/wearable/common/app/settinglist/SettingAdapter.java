/*
 * Turns a list of SettingItem entries into rows for a settings list. Each entry's type picks one
 * of three layouts, and the title, icon and value are filled in from the entry, also in a row
 * that the list recycles. The adapter keeps the caller's list by reference, so the addItem
 * overloads add to that same list. None of them asks the list to redraw.
 */
package com.lge.wearable.common.app.settinglist;

import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lge.wearable.common.R;

import java.util.ArrayList;

public class SettingAdapter extends BaseAdapter {
    private final String TAG = "SettingAdapter";
    /**
     * This is the caller's own list, not a copy; outside changes show up in getCount and getView.
     */
    public ArrayList<SettingItem> settingList;

    public SettingAdapter(ArrayList<SettingItem> settingList){
        this.settingList = settingList;
    }

    @Override
    public int getCount() {
        return settingList.size();
    }

    @Override
    public Object getItem(int position) {
        return settingList.get(position);
    }
    public ArrayList<SettingItem> getSettingList(){
        return settingList;
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift when items are added
        // earlier in the list.
        return position;
    }

    /**
     * Values for SettingItem.getType that choose the row layout in getView.
     */
    public static final int SETTING_TITLE = 0;
    public static final int MENU_WITH_ONE_VAL = 1;
    public static final int MENU_WITH_TWO_VALS = 2;
    public static final int EMPTY_SPACE = 3;

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * The row's type, so that the list hands getView only a recycled row of the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return settingList.get(position).getType();
    }

    //add Title with String
    public void addItem(int type, String title){
        settingList.add(new SettingItem(type, title));
    }

    //add Menu with One Value menu
    public void addItem(int type, int icon, String title){
        settingList.add(new SettingItem(type, icon, title));
    }

    //add Menu with two Value
    public void addItem(int type, int icon, String title, String value){
        settingList.add(new SettingItem(type, icon, title, value));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        Context context = parent.getContext();

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SettingItem currentItem = settingList.get(position);
        int layoutType = currentItem.getType();
        // Only a missing view is inflated; a recycled one is of the same type and is bound again.
        // A type outside the four constants matches no case, so a missing v stays null and null
        // is returned.
        switch (layoutType) {
            case SETTING_TITLE:
                if (v == null) {
                    v = inflater.inflate(R.layout.settings_list_item_title, parent, false);
                }
                TextView title = (TextView) v.findViewById(R.id.setting_list_title);
                title.setText(currentItem.getMenuTitle());
                // Title rows get an 18sp size set here, on top of whatever the layout sets.
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;

            case MENU_WITH_ONE_VAL:
                if (v == null) {
                    v = inflater.inflate(R.layout.settings_list_item_one, parent, false);
                }
                CircledImageView menuIcon = (CircledImageView) v.findViewById(R.id.settings_item_image);
                TextView menuTitle = (TextView) v.findViewById(R.id.settings_item_title);

                menuIcon.setImageResource(currentItem.getIconId());
                menuTitle.setText(currentItem.getMenuTitle());
                break;

            case MENU_WITH_TWO_VALS:
                if (v == null) {
                    v = inflater.inflate(R.layout.settings_list_item_two, parent, false);
                }
                menuIcon = (CircledImageView) v.findViewById(R.id.settings_item_image);
                menuTitle = (TextView) v.findViewById(R.id.settings_item_title);
                TextView menuValue = (TextView) v.findViewById(R.id.settings_item_value);

                menuIcon.setImageResource(currentItem.getIconId());
                menuTitle.setText(currentItem.getMenuTitle());
                menuValue.setText(currentItem.getMenuValue());
                break;

            case EMPTY_SPACE:
                // Uses the title layout as a spacer but sets no text, so the row shows
                // whatever text that layout holds.
                if (v == null) {
                    v = inflater.inflate(R.layout.settings_list_item_title, parent, false);
                }
                break;
        }
        return v;
    }
}
