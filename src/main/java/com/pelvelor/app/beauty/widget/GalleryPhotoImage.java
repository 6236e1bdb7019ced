/*
 * A paging image gallery: a ViewPager shows image URLs through a PhotoAdapter, a row of dot images
 * marks the current page, and a text view shows the position out of the total. setImageUrl copies
 * the list, then rebuilds the dots, and createPointImage then builds a fresh adapter and resets
 * the count to the first page. onCreate installs one page listener. On every page selection it
 * moves the highlighted dot and updates the count, then forwards the event to an optional outside
 * listener. Item clicks from the adapter are passed on with this gallery as the container view.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.base.BaseLinearLayout;
import com.pelvelor.app.beauty.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryPhotoImage extends BaseLinearLayout {
    @Bind(R.id.vp_gallery)
    ViewPager mViewPager;
    @Bind(R.id.ll_gallery_point)
    LinearLayout mLayoutPoint;
    @Bind(R.id.tv_image_count)
    TextView mTextCount;

    private PhotoAdapter mPhotoAdapter;
    /**
     * Number of URLs from the last setImageUrl call, used as the total in the count text.
     */
    private int mImageSize = 0;
    private List<String> mImageUrl = new ArrayList<>();
    private List<ImageView> mListPoint = new ArrayList<>();
    /**
     * Optional outside listener. Each of the three page callbacks forwards to it after any
     * internal handling, and null means the events are only handled here.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Receives the adapter's item clicks, with this gallery given as the container.
     */
    private OnItemClickListener onItemClickListener;
    private int page = 0;


    public GalleryPhotoImage(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public void onCreate() {
        setContentView(R.layout.gallery_photo_image);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (null != pageChangeListener) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The dots and the count are updated before forwarding, so the outside listener
                // already sees the new state.
                setPointStatus(position);
                updateCount(position);
                if (null != pageChangeListener) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (null != pageChangeListener) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setTextCountBackgroundDrawable(int drawable) {
        mTextCount.setBackgroundDrawable(getResources().getDrawable(drawable));
    }

    public void setShowPoint(boolean isShow) {
        mLayoutPoint.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowCount(boolean isShow) {
        mTextCount.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setImageUrl(List<String> listUrl) {
        mImageUrl.clear();
        // The elements are copied into the view's own list, which the adapter is later given, so
        // later changes to the caller's list do not reach the pager.
        mImageUrl.addAll(listUrl);
        mImageSize = listUrl.size();

        // createPointImage ends with updateUI, so this one call rebuilds the dots, the adapter and
        // the count.
        createPointImage(mImageSize);
    }

    private void createPointImage(int size) {
        // drop the points of a previous image list
        for (ImageView oldPoint : mListPoint) {
            // Only the dots tracked in mListPoint are removed, so any other children of the dot
            // layout stay in place.
            mLayoutPoint.removeView(oldPoint);
        }
        mListPoint.clear();
        for (int i = 0; i < size; i++) {
            ImageView pointImg = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 16 px right margin spaces each dot from the next one.
            layoutParams.setMargins(0, 0, 16, 0);//4个参数按顺序分别是左上右下
            // The first dot starts highlighted to match the first page, which the fresh adapter
            // shows.
            if (i == 0)
                pointImg.setImageResource(R.mipmap.point_yellow_pre);
            else
                pointImg.setImageResource(R.mipmap.point_white_nor);
            pointImg.setLayoutParams(layoutParams);
            mLayoutPoint.addView(pointImg);
            mListPoint.add(pointImg);
        }
        updateUI();
    }

    private void setPointStatus(int position) {
        for (ImageView pointImg : mListPoint) {
            pointImg.setImageResource(R.mipmap.point_white_nor);

        }
        // A position with no matching dot leaves every dot white instead of throwing.
        if (mListPoint.size() > position)
            mListPoint.get(position).setImageResource(R.mipmap.point_yellow_pre);

    }

    private void updateUI() {
        // A new adapter is built on every call, always over the same mImageUrl list.
        mPhotoAdapter = new PhotoAdapter(context, mImageUrl);
        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View container, View itemView, int position) {
                if (null != onItemClickListener)
                    onItemClickListener.onItemClicked(GalleryPhotoImage.this, itemView, position);
            }
        });
        mViewPager.setAdapter(mPhotoAdapter);
        updateCount(0);
    }

    void updateCount(int showPosition) {
        // showPosition is zero-based. For example, position 2 with 5 images passes 3 and 5 to the
        // count_number format.
        String countPhoto = String.format(context.getResources().getString(R.string.count_number), showPosition + 1, mImageSize);
        mTextCount.setText(countPhoto);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
