/*
 * Horizontal "-", number, "+" row built in code. The two clicks go through changeCount, which
 * stores the count, redraws through show and calls the listener. setMinLimit and setDefaultNumber
 * change the count directly, redraw through show and do not call the listener.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelor.app.beauty.R;

/**
 * "- count +" stepper. The count never goes below the minimum limit; each step is reported to
 * the CountChangeListner.
 */
public class AddSubNumberPicker extends LinearLayout {

    public interface CountChangeListner {
        void onCountChanged(int count);
    }

    private TextView mSub, mNumber, mAdd;
    /**
     * The lower bound for the count; the count is raised to it whenever the bound is set.
     */
    private int mMinLimit = 0;
    private int mCount = 0;
    private CountChangeListner mListener;

    public AddSubNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mSub = addCell("-");
        mNumber = addCell("");
        mAdd = addCell("+");
        mSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard and the disabled state set in show both stop the count from going
                // under mMinLimit.
                if (mCount > mMinLimit) {
                    changeCount(mCount - 1);
                }
            }
        });
        mAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked.
                changeCount(mCount + 1);
            }
        });
        show();
    }

    private TextView addCell(String text) {
        // Each cell is 30 dp high and at least 30 dp wide.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(getResources().getColor(R.color.gray_3));
        tv.setBackgroundResource(R.drawable.general_gray_bg_line);
        tv.setMinWidth(size);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        return tv;
    }

    /**
     * Reached only from the two clicks, so the listener hears only about taps.
     */
    private void changeCount(int count) {
        mCount = count;
        show();
        if (mListener != null) {
            mListener.onCountChanged(mCount);
        }
    }

    private void show() {
        mNumber.setText(String.valueOf(mCount));
        // "-" is disabled and greyed at the limit. Example: with a minimum of 1 and a count of 1,
        // it is disabled and gray_9.
        mSub.setEnabled(mCount > mMinLimit);
        mSub.setTextColor(getResources().getColor(mCount > mMinLimit ? R.color.gray_3 : R.color.gray_9));
    }

    /**
     * Raises the count to the new minimum without calling the listener; a lower minimum leaves the
     * count as it is. Example: count 0, then setMinLimit(1), gives 1.
     */
    public void setMinLimit(int minLimit) {
        mMinLimit = minLimit;
        if (mCount < minLimit) {
            mCount = minLimit;
        }
        show();
    }

    /**
     * Sets the shown count without calling the listener.
     */
    public void setDefaultNumber(int number) {
        // The count is clamped to the current minimum. Example: a minimum of 1 and
        // setDefaultNumber(-3) give 1.
        mCount = Math.max(number, mMinLimit);
        show();
    }

    public void setCountChangeListner(CountChangeListner listener) {
        mListener = listener;
    }
}
