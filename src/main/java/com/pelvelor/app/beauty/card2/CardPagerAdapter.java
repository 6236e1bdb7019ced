/*
 * Builds each image card as an inflated view when the pager asks for it and records its CardView
 * by position. getCardViewAt therefore returns a card only while that page is attached, and null
 * otherwise. The base elevation is read from the first card inflated, and each card's maximum
 * elevation is set to that base times MAX_ELEVATION_FACTOR.
 */
package com.pelvelor.app.beauty.card2;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.common.third.ImageLoaderUtils;
import com.pelvelor.app.beauty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One raised card per image URL, built as views (R.layout.image).
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<String> mImageUrls;
    private List<CardView> mViews;
    private float mBaseElevation;

    public CardPagerAdapter(List<String> imageUrls) {
        mImageUrls = imageUrls;
        mViews = new ArrayList<>();
        // Null placeholders give mViews one slot per URL, so instantiateItem and destroyItem can
        // set by position. The URL list must not grow afterwards, or set would go past the end.
        for (int i = 0; i < imageUrls.size(); i++) {
            mViews.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.image, container, false);
        container.addView(view);
        CardView cardView = (CardView) view.findViewById(R.id.card);
        // Zero means no card has been read yet, so getBaseElevation returns 0 until the first page
        // is built.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        ImageLoaderUtils.loadImage(mImageUrls.get(position), (ImageView) view.findViewById(R.id.image),
                R.mipmap.default_image);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }
}
