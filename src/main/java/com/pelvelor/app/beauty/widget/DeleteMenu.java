/*
 * PopupWindow whose content is a single 删除 TextView, focusable and closed by outside touches.
 * showOrDismiss toggles it below an anchor. The item's own click handler dismisses the popup and
 * then calls whatever listener is stored in mOnClickListener at tap time, so the listener can be
 * replaced between showings.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvelor.app.beauty.R;

/**
 * Small popup under an anchor with one 删除 item. A tap closes it, then calls the click listener
 * set at that time.
 */
public class DeleteMenu extends PopupWindow {

    /**
     * May stay null; a tap then only closes the popup.
     */
    private View.OnClickListener mOnClickListener;

    public DeleteMenu(Context context) {
        super(context);
        TextView delete = new TextView(context);
        // The padding is 24 dp left and right and 12 dp top and bottom.
        int h = (int) (24 * context.getResources().getDisplayMetrics().density);
        int v = (int) (12 * context.getResources().getDisplayMetrics().density);
        delete.setPadding(h, v, h, v);
        delete.setGravity(Gravity.CENTER);
        delete.setText("删除");
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        delete.setTextColor(context.getResources().getColor(R.color.gray_3));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so it is already gone when the
                // listener opens anything new.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        setContentView(delete);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A set background, together with focusable and outside-touchable, lets a touch outside
        // the popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void showOrDismiss(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            // Opens below the anchor, lined up with its left edge.
            showAsDropDown(anchor);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
