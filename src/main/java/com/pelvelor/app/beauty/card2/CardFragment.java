/*
 * Shows one image inside a card view, loaded from the path set by setImagePath. onCreateView reads
 * imagePath only once, so the path must be set before the view is created.
 */
package com.pelvelor.app.beauty.card2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.common.third.ImageLoaderUtils;
import com.pelvelor.app.beauty.R;

public class CardFragment extends Fragment {

    private CardView mCardView;
    private String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.image, container, false);

        mCardView = (CardView) view.findViewById(R.id.card);

        // Max elevation is eight times the resting elevation; for example, 2 gives 16.
        mCardView.setMaxCardElevation(mCardView.getCardElevation()
                    * CardAdapter.MAX_ELEVATION_FACTOR);

        ImageView image = (ImageView)view.findViewById(R.id.image);
        // default_image is the fallback drawable passed to the loader.
        ImageLoaderUtils.loadImage(imagePath, image, R.mipmap.default_image, true);
        return view;
    }

    /**
     * Null until onCreateView has run.
     */
    public CardView getCardView() {
        return mCardView;
    }
}
