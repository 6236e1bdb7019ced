/*
 * Places every item of a BaseAdapter side by side in one horizontal scrolling row, building all
 * item views at once. bindView gives each view click and long-click handlers that report the item
 * and its index. It also records each item's width after its first layout, so setSelection can
 * scroll the chosen item to the middle of the screen. Any handled click sets isClick, which turns
 * off this automatic scrolling until setIsClick(false) is called.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.core.common.utils.PhoneUtils;

public class ScrollHorizontalListView extends HorizontalScrollView {

    private BaseAdapter adapter;
    private LinearLayout mContainer;
    /**
     * The index of the item to center. setSelection sets it, and each item's first layout checks
     * it.
     */
    private int position;
    /**
     * The width of each item. An entry stays 0 until that item has been laid out.
     */
    private int[] widths;
    private boolean isClick;
    Context context;

    public interface OnItemClickListener {
        void onItemClicked(View view, Object item, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, Object item, int position);
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ScrollHorizontalListView(Context context) {
        super(context);
        isClick = false;
        this.context = context;
    }

    public ScrollHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isClick = false;
        this.context = context;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (this.getChildCount() > 0)
            this.removeAllViews();
        bindView();
    }

    /**
     * Rebuilds every item view. With no adapter set, it only clears the row.
     */
    public void notifyDataSetChanged() {
        this.removeAllViews();
        bindView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private void bindView() {
        if (adapter != null) {
            mContainer = new LinearLayout(this.context);
            int count = adapter.getCount();
            widths = new int[count];
            for (int i = 0; i < count; i++) {
                // A null convertView gives the adapter nothing to reuse, so each bind builds fresh
                // views.
                View v = adapter.getView(i, null, null);
                final int index = i;
                final Object item = adapter.getItem(i);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            isClick = true;
                            onItemClickListener.onItemClicked(v, item, index);
                        }
                    }
                });
                v.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        boolean result = false;
                        if (onItemLongClickListener != null) {
                            isClick = true;
                            onItemLongClickListener.onItemLongClick(v, item, index);
                            result = true;
                        }
                        return result;
                    }
                });
                // While isClick is true, this is skipped, so a rebuild after a click keeps the
                // current scroll and leaves the widths at 0.
                if (!isClick) {
                    // record each item's width once it is laid out, then scroll to the selected item
                    v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            widths[index] = v.getWidth();
                            if (position == index)
                                setSelection(position);
                            v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                }
                mContainer.addView(v);
            }
            this.addView(mContainer);
        }
    }

    public void setIsClick(boolean click) {
        isClick = click;
    }

    /**
     * Adds the widths of the items before position into totalW, then scrolls so the item's center
     * sits at mid-screen. For example, with a 1080 px screen, 200 px items and position 4, totalW
     * is 800, which is more than 540, so it scrolls to 800 - 540 + 100 + paddingLeft. A negative
     * target pins the row to its start. Nothing scrolls while isClick is set, or while totalW is 0
     * and position is not 0. position must be below the item count.
     */
    public void setSelection(int position) {
        this.position = position;
        int totalW = 0;
        for (int i = 0; i < position; i++) {
            totalW += widths[i];
        }
        if (!isClick && (totalW != 0 || position == 0)) {
            if (totalW > PhoneUtils.getScreenWidth(context) / 2) {
                this.scrollTo(totalW - PhoneUtils.getScreenWidth(context) / 2 + widths[position] / 2 + getPaddingLeft(), 0);
            } else if (totalW < PhoneUtils.getScreenWidth(context) / 2) {
                this.scrollTo(-(PhoneUtils.getScreenWidth(context) / 2 - totalW - widths[position] / 2 - getPaddingRight()), 0);
            }
        }
    }
}
