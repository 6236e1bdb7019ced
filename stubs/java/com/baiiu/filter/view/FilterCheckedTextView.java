/*
 * Stand-in for the drop-down filter menu library: the text row of a filter list; a checked row
 * is drawn in the highlight colour.
 */
package com.baiiu.filter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.CheckedTextView;

public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setTextColor(Color.parseColor(checked ? "#FF5A8C" : "#666666"));
    }
}
