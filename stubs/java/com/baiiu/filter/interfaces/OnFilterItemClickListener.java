/*
 * Stand-in for the drop-down filter menu library: told which item of a SingleListView was tapped.
 */
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
