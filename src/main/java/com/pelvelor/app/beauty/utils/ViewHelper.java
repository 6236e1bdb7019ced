/*
 * Static view helpers: a typed findViewById, a direct text setter, and a builder that fills a
 * FlowLayout with one styled TextView chip per tag.
 */
package com.pelvelor.app.beauty.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.FlowLayout;

/**
 * findViewById shortcuts and the tag chips of a FlowLayout.
 */
public class ViewHelper {

    /**
     * The cast is unchecked. A view of the wrong type fails only where the caller assigns the
     * result, and an id that is not found gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /**
     * The id must name a TextView under parent, or the cast or the call fails.
     */
    public static void setTextForTextView(View parent, int id, CharSequence text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /**
     * Replaces the chips in the layout with one chip per tag of the comma-separated list.
     */
    public static void setFlowLayout(String tags, FlowLayout layout) {
        // Old chips are removed first, so repeated calls replace the chips instead of adding more.
        layout.removeAllViews();
        Context context = layout.getContext();
        // dp sizes are converted to pixels. Example: at density 2 the padding becomes 20 by 6 px
        // and the right and bottom margins 16 px each.
        float density = context.getResources().getDisplayMetrics().density;
        for (String tag : FormatData.splitWithComma(tags)) {
            // A piece that is blank after trimming makes no chip.
            if (tag.trim().isEmpty()) continue;
            TextView tv = new TextView(context);
            tv.setText(tag.trim());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(context.getResources().getColor(R.color.gray_6));
            tv.setBackgroundResource(R.drawable.general_gray_tag_bg);
            tv.setPadding((int) (10 * density), (int) (3 * density), (int) (10 * density), (int) (3 * density));
            // MarginLayoutParams is used because FlowLayout casts every child's params to it. The
            // right and bottom margins space the chips within a row and between rows.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
            layout.addView(tv, lp);
        }
    }
}
