/*
 * One row of a SettingAdapter: its type (one of SettingAdapter's SETTING_TITLE, MENU_WITH_ONE_VAL,
 * MENU_WITH_TWO_VALS, EMPTY_SPACE), icon, title and value. A row's value is changed by making a
 * copy of it with the new value.
 */
package com.lge.wearable.common.app.settinglist;

public class SettingItem {
    private final int mType;
    private final int mIconId;
    private final String mMenuTitle;
    private final String mMenuValue;

    public SettingItem(int type, String title) {
        this(type, 0, title, null);
    }

    public SettingItem(int type, int icon, String title) {
        this(type, icon, title, null);
    }

    public SettingItem(int type, int icon, String title, String value) {
        mType = type;
        mIconId = icon;
        mMenuTitle = title;
        mMenuValue = value;
    }

    public SettingItem(SettingItem item, String value) {
        this(item.mType, item.mIconId, item.mMenuTitle, value);
    }

    public int getType() {
        return mType;
    }

    public int getIconId() {
        return mIconId;
    }

    public String getMenuTitle() {
        return mMenuTitle;
    }

    public String getMenuValue() {
        return mMenuValue;
    }
}
