package com.pelvelor.app.beauty.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid that does not scroll by itself, so a surrounding scroll view scrolls it; the
 * RecyclerView then lays out all its items.
 */
public class CusStaggeredLayoutManager extends StaggeredGridLayoutManager {

    public CusStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
