/*
 * A centered text button with padding scaled to screen density, showing one of two looks (text,
 * color and outline drawable) picked by a single flag; isFollow returns the last value passed to
 * setFollow.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.pelvelor.app.beauty.R;

/**
 * Follow toggle: shows 关注 until setFollow(true), then 已关注. A tap does not change it; the
 * caller sets the new state.
 */
public class FollowButton extends TextView {

    private boolean isFollow;

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Padding is cut to whole pixels: at density 1.5, 12 gives 18 px on the sides and 4 gives
        // 6 px top and bottom.
        int h = (int) (12 * getResources().getDisplayMetrics().density);
        int v = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(h, v, h, v);
        setFollow(false);
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
        setText(follow ? "已关注" : "关注");
        setTextColor(getResources().getColor(follow ? R.color.gray_9 : R.color.main));
        setBackgroundResource(follow ? R.drawable.general_gray_bg_line : R.drawable.general_main_bg_line);
    }

    public boolean isFollow() {
        return isFollow;
    }
}
