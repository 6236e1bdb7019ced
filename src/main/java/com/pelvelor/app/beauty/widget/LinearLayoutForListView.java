/*
 * Lays out every row of a BaseAdapter as a direct child of a vertical LinearLayout, with no
 * scrolling and no view recycling. setAdapter and notifyDataSetChanged both drop the current
 * children and call bindView. bindView asks the adapter for a new view at each position, records
 * it in views, wires click and long-click to the optional listeners and adds the view. The
 * listeners are read at click time, so they may be set before or after binding.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Row views in adapter order, so an index equals the row's position. getViewItem throws when
     * the index is out of range.
     */
    List<View> views = new ArrayList<View>();

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        setOrientation(VERTICAL);
        if (getChildCount() > 0)
            removeAllViews();
        bindView();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        bindView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public View getViewItem(int index) {
        return views.get(index);
    }

    private void bindView() {
        // A null adapter leaves the layout with no rows.
        if (adapter == null)
            return;
        views.clear();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A null convertView is passed, so each row view is built anew on every rebind.
            View v = adapter.getView(i, null, null);
            views.add(v);
            final int position = i;
            // The item and position are captured at bind time, so the adapter's later data changes
            // only reach the clicks after notifyDataSetChanged.
            final Object item = adapter.getItem(i);
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClicked(v, item, position);
                }
            });

            v.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    boolean result = false;
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(v, item, position);
                        // The long press is consumed only when a listener exists, and consuming it
                        // stops a normal click from following.
                        result = true;
                    }
                    return result;
                }
            });

            addView(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View itemView, Object item, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, Object item, int position);
    }
}
