/*
 * Stand-in for the XScrollView pull-to-refresh library: a ScrollView whose single child is a
 * column of the pull header, the content given to setView and a footer ("加载更多").
 */
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Unlike the library, the footer is not pulled up to load. The next page starts when scrolling
 * down reaches the end of the content or when the footer is tapped, and a released header snaps
 * back without animation.
 */
public class XScrollView extends ScrollView {

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final LinearLayout mLayout;
    private final LinearLayout mContentLayout;
    private final PullViews mPull;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPull = new PullViews(context);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(mPull.header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(mContentLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLayout.addView(mPull.footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Puts the content between the header and the footer, replacing any earlier content. */
    public void setView(View content) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIXScrollViewListener(final IXScrollViewListener listener) {
        mPull.onRefresh = new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        };
        mPull.onLoadMore = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore();
            }
        };
    }

    public void setPullRefreshEnable(boolean enable) {
        mPull.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPull.setPullLoadEnable(enable);
    }

    public void stopRefresh() {
        mPull.stopRefresh();
    }

    public void stopLoadMore() {
        mPull.stopLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPull.lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A ScrollView whose content fits leaves the moves to its children; a pull at the top is
        // taken here so that the header can follow it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mPull.enablePullRefresh && !mPull.refreshing && getScrollY() == 0
                && ev.getRawY() - mPull.lastY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mPull.lastY;
                mPull.lastY = ev.getRawY();
                if (mPull.pull(dy, getScrollY() == 0)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull.release()) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolling down onto the end of the content loads the next page.
        if (t > oldt && t + getHeight() >= mLayout.getHeight()) {
            mPull.startLoadMore();
        }
    }
}
