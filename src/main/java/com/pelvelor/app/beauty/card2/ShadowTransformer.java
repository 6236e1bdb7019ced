package com.pelvelor.app.beauty.card2;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.pelvelor.app.beauty.R;

/**
 * Raises the card nearest the middle of the pager towards MAX_ELEVATION_FACTOR times the base
 * elevation and, when scaling is on, enlarges it up to 1.1 times; cards moving away drop back.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 0.1f;

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        int clientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        if (clientWidth <= 0) {
            return;
        }
        // the pager's own position counts its left padding; measure from the current page slot
        float offset = (page.getLeft() - mViewPager.getScrollX() - mViewPager.getPaddingLeft()) / (float) clientWidth;
        float factor = Math.max(0f, 1f - Math.abs(offset));
        float scale = mScalingEnabled ? 1f + MAX_SCALE * factor : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        CardView cardView = (CardView) page.findViewById(R.id.card);
        if (cardView != null) {
            float base = mAdapter.getBaseElevation();
            cardView.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * factor);
        }
    }
}
