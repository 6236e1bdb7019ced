/*
 * Stand-in for the drop-down filter menu library: supplies the menus of a DropDownMenu (count,
 * titles, the space left below each menu, and each menu's view).
 */
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
