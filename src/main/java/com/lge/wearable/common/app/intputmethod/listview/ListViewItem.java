/*
 * One choice row of RecyclerViewAdapter: the icon and the title it shows.
 */
package com.lge.wearable.common.app.intputmethod.listview;

import android.graphics.drawable.Drawable;

public class ListViewItem {
    private Drawable mIcon;
    private String mTitle;

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
