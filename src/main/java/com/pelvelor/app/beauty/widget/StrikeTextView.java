/*
 * A text view that always draws its text struck through in gray #999999. The style is applied in
 * every constructor after the base constructor, so it overrides any text color set in XML.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrikeTextView extends TextView {

    public StrikeTextView(Context context) {
        super(context);
        setStrikeThrough();
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStrikeThrough();
    }

    public StrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStrikeThrough();
    }

    private void setStrikeThrough(){
        // setFlags replaces the whole flag set, which leaves strike-through as the only paint
        // flag.
        this.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.setTextColor(Color.parseColor("#999999"));
    }

}
