/*
 * Stand-in for the drop-down filter menu library: told when a menu choice is made.
 */
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
