/*
 * Serves a fixed set of image cards as fragments, with one CardFragment built per URL in the
 * constructor. Through CardAdapter it exposes each page's CardView and a base elevation supplied
 * by the caller. The fragment list is the only source for getItem, getCount and getCardViewAt, so
 * instantiateItem writes back whichever fragment the manager actually attaches.
 */
package com.pelvelor.app.beauty.card2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One CardFragment per image URL.
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private List<CardFragment> mFragments;
    private float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, List<String> imageUrls) {
        super(fm);
        mBaseElevation = baseElevation;
        mFragments = new ArrayList<>();
        // The page count is fixed here; later changes to imageUrls add or remove no pages.
        for (String url : imageUrls) {
            CardFragment fragment = new CardFragment();
            fragment.setImagePath(url);
            mFragments.add(fragment);
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mFragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // a fragment restored by the manager replaces the one made here
        mFragments.set(position, (CardFragment) fragment);
        return fragment;
    }
}
