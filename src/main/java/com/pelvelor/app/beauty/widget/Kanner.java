/*
 * An image banner that moves to the next page on a timer: a ViewPager fills the frame, with a row
 * of dots laid over its bottom center. setImagesUrl refills the URL list in place, builds one dot
 * per URL and re-arms the timer. Every page selection repaints the dots and re-arms the timer
 * again. The view posts one Runnable to itself and always removes it before posting it again, so
 * at most one advance is pending; it is cancelled on detach and re-armed on attach.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.ImageAsyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a pager of URLs with one dot per image, moving to the next image every few
 * seconds while auto is on (the default).
 */
public class Kanner extends FrameLayout {

    private static final long DELAY = 3000;

    public ImageAsyAdapter mKannerPagerAdapter;
    private ViewPager mViewPager;
    private LinearLayout mLayoutPoint;
    private List<String> mImagesUrl = new ArrayList<>();
    private boolean isAuto = true;

    private Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // Wraps past the last page: with 3 URLs, page 2 goes to (2 + 1) % 3 = 0. restart posts
            // this only when the list holds more than one URL, so the modulus is never zero when
            // it runs.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImagesUrl.size());
        }
    };

    public Kanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutPoint = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mLayoutPoint, lp);
        // The adapter is built over mImagesUrl itself, and the list is only changed in place,
        // never reassigned, so the object the adapter got still holds the current URLs.
        mKannerPagerAdapter = new ImageAsyAdapter(context, mImagesUrl, ImageView.ScaleType.CENTER_CROP);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPointStatus(position);
                // a page change, by hand or by the timer, starts a full wait for the next one
                restart();
            }
        });
    }

    /**
     * Shows the given images from the first one; the click listener of mKannerPagerAdapter is kept.
     */
    public void setImagesUrl(List<String> imagesUrl) {
        mImagesUrl.clear();
        if (imagesUrl != null) {
            mImagesUrl.addAll(imagesUrl);
        }
        // Setting the adapter again makes the pager rebuild its pages from the refilled list.
        mViewPager.setAdapter(mKannerPagerAdapter);
        mLayoutPoint.removeAllViews();
        for (int i = 0; i < mImagesUrl.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(3), 0, dp(3), 0);
            mLayoutPoint.addView(point, lp);
        }
        // The first dot is marked here directly instead of waiting for a page-selected callback.
        setPointStatus(0);
        restart();
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
        restart();
    }

    private void setPointStatus(int position) {
        for (int i = 0; i < mLayoutPoint.getChildCount(); i++) {
            ((ImageView) mLayoutPoint.getChildAt(i)).setImageResource(
                    i == position ? R.mipmap.point_yellow_pre : R.mipmap.point_white_nor);
        }
    }

    private void restart() {
        removeCallbacks(mNextPage);
        // Cancelling first keeps one pending advance at most. With auto off, or with zero or one
        // URL, nothing is posted again, so the timer just stops.
        if (isAuto && mImagesUrl.size() > 1) {
            postDelayed(mNextPage, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
