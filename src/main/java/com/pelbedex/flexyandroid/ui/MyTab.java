package com.pelbedex.flexyandroid.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

/**
 * A tab of a TabLayout: its text, icons and what it shows (a fragment, or a navigation
 * destination id).
 */
public class MyTab {
    public int position;
    public String textValue;
    public int selected_icon_id;
    public int unselected_icon_id;
    public int destinationId;
    public TabLayout.Tab tab;
    private Fragment myFragment;

    public MyTab(int position, String textValue, int selected_icon_id, int unselected_icon_id, int destinationId, Fragment myFragment) {
        this.position = position;
        this.textValue = textValue;
        this.selected_icon_id = selected_icon_id;
        this.unselected_icon_id = unselected_icon_id;
        this.destinationId = destinationId;
        this.myFragment = myFragment;
    }

    public Fragment getMyFragment() {
        return myFragment;
    }
}
