/*
 * Part of the stand-in for the XListView pull-to-refresh library: the pull header and the
 * load-more footer that XListView and XScrollView share, built in code, with their states.
 */
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Unlike the XListView library, the header here is only a text row, with no arrow or progress
 * spinner. Height changes also take effect at once instead of sliding back smoothly.
 */
class PullViews {
    final TextView header;
    final TextView footer;
    final int refreshHeight;
    Runnable onRefresh;
    Runnable onLoadMore;
    boolean enablePullRefresh = true;
    boolean enablePullLoad;
    boolean refreshing;
    boolean loading;
    float lastY;
    int headerHeight;

    PullViews(Context context) {
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = text(context, "下拉刷新");
        footer = text(context, "加载更多");
        footer.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#999999"));
        return view;
    }

    void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable && !refreshing) {
            setHeaderHeight(0);
        }
    }

    void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (!enable) {
            loading = false;
            footer.setText("加载更多");
        }
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }

    void startLoadMore() {
        if (!enablePullLoad || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (onLoadMore != null) {
            onLoadMore.run();
        }
    }

    /** A move of the finger by dy while the content is at its top; true when the header took it. */
    boolean pull(float dy, boolean atTop) {
        if (enablePullRefresh && !refreshing && atTop && (headerHeight > 0 || dy > 0)) {
            setHeaderHeight(headerHeight + (int) (dy / 2));
            return true;
        }
        return false;
    }

    /** The finger is lifted: a header pulled far enough refreshes; true when the header took it. */
    boolean release() {
        if (headerHeight == 0 || refreshing) {
            return false;
        }
        if (enablePullRefresh && headerHeight >= refreshHeight) {
            refreshing = true;
            header.setText("正在刷新...");
            setHeaderHeight(refreshHeight);
            if (onRefresh != null) {
                onRefresh.run();
            }
        } else {
            setHeaderHeight(0);
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(height, 0);
        if (!refreshing) {
            header.setText(headerHeight >= refreshHeight ? "松开刷新数据" : "下拉刷新");
        }
        header.getLayoutParams().height = headerHeight;
        header.requestLayout();
    }
}
