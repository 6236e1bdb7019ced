/*
 * Stand-in for the drop-down filter menu library: a row of menu titles above the content view
 * (the child with id mFilterContentView); tapping a title opens that menu's view over the
 * content, tapping it again or the shade below closes it.
 */
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.util.UIUtil;

public class DropDownMenu extends LinearLayout {
    private LinearLayout mTabs;
    private View mShade;
    private FrameLayout mMenuFrame;
    private int mOpen = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        if (mTabs == null) {
            build();
        }
        close();
        mTabs.removeAllViews();
        mMenuFrame.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.parseColor("#666666"));
            tab.setPadding(0, UIUtil.dp(getContext(), 12), 0, UIUtil.dp(getContext(), 12));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOpen == index) {
                        close();
                    } else {
                        open(index);
                    }
                }
            });
            mTabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            View menu = adapter.getView(i, mMenuFrame);
            if (menu == null) {
                menu = new View(getContext());
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            menu.setVisibility(GONE);
            mMenuFrame.addView(menu, i, params);
        }
    }

    /** Moves the content child into a frame below the title row, with the shade and the menus over it. */
    private void build() {
        int id = getResources().getIdentifier("mFilterContentView", "id", getContext().getPackageName());
        View content = id != 0 ? findViewById(id) : null;
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        FrameLayout frame = new FrameLayout(getContext());
        if (content != null) {
            ((ViewGroup) content.getParent()).removeView(content);
            frame.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mShade = new View(getContext());
        mShade.setBackgroundColor(Color.parseColor("#88000000"));
        mShade.setVisibility(GONE);
        mShade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        frame.addView(mShade, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMenuFrame = new FrameLayout(getContext());
        frame.addView(mMenuFrame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTabs = new LinearLayout(getContext());
        mTabs.setBackgroundColor(Color.WHITE);
        addView(mTabs, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        addView(line, 1, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private void open(int position) {
        close();
        mOpen = position;
        // The menu and the shade appear at once here, with no animation, unlike the library's
        // DropDownMenu, which animates them in when a menu opens.
        mMenuFrame.getChildAt(position).setVisibility(VISIBLE);
        mShade.setVisibility(VISIBLE);
        ((TextView) mTabs.getChildAt(position)).setTextColor(Color.parseColor("#FF5A8C"));
    }

    public void close() {
        if (mOpen == -1) {
            return;
        }
        mMenuFrame.getChildAt(mOpen).setVisibility(GONE);
        ((TextView) mTabs.getChildAt(mOpen)).setTextColor(Color.parseColor("#666666"));
        mShade.setVisibility(GONE);
        mOpen = -1;
    }

    public void setPositionIndicatorText(int position, String text) {
        if (mTabs != null && position < mTabs.getChildCount()) {
            ((TextView) mTabs.getChildAt(position)).setText(text);
        }
    }
}
