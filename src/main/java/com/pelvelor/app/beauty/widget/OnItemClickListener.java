package com.pelvelor.app.beauty.widget;

import android.view.View;

/**
 * Callback for a tapped item in a list-like widget.
 */
public interface OnItemClickListener {

    /**
     *
     * @param parent    点击的控件
     * @param itemView  选中的条目
     * @param position  点击的位置
     */
    void onItemClicked(View parent, View itemView, int position);

}
