/*
 * Stand-in for the XListView pull-to-refresh library: a ListView with one header row (the pull
 * header, so item positions start at 1) and a footer ("加载更多") for loading the next page.
 */
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Unlike the XListView library, the footer cannot be pulled up past the last row. The next page
 * loads when the footer is tapped or when a scroll comes to rest with the last row in view.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final PullViews mPull;
    private final TextView mEmptyText;
    private ListAdapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateEmpty();
        }

        @Override
        public void onInvalidated() {
            updateEmpty();
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPull = new PullViews(context);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.addView(mPull.header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mEmptyText = PullViews.text(context, null);
        mEmptyText.setPadding(0, mPull.refreshHeight, 0, mPull.refreshHeight);
        mEmptyText.setVisibility(GONE);
        header.addView(mEmptyText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footer.addView(mPull.footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        super.setAdapter(adapter);
        updateEmpty();
    }

    /** Shows the text in the header row while the adapter has no items. */
    public void setEmptyView(String text) {
        mEmptyText.setText(text);
        updateEmpty();
    }

    private void updateEmpty() {
        boolean empty = mAdapter == null || mAdapter.isEmpty();
        mEmptyText.setVisibility(empty && mEmptyText.getText().length() > 0 ? VISIBLE : GONE);
    }

    public void setXListViewListener(final IXListViewListener listener) {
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
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mPull.lastY;
                mPull.lastY = ev.getRawY();
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
                if (mPull.pull(dy, atTop)) {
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
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A scroll by the user that stops on the last row loads the next page.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            mPull.startLoadMore();
        }
    }

    /**
     * The library passes scroll events on to a listener set by the app, but here they are dropped.
     * Because setOnScrollListener is not overridden, a listener set by the app would replace this
     * one and end the loading at the last row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
