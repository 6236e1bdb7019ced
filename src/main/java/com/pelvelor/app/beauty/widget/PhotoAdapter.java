package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.widget.ImageView;

import com.pelvelor.app.beauty.common.ImageAsyAdapter;

import java.util.List;

/**
 * Photo pages for GalleryPhotoImage: each whole photo fits inside its page.
 */
public class PhotoAdapter extends ImageAsyAdapter {

    public PhotoAdapter(Context context, List<String> urls) {
        super(context, urls, ImageView.ScaleType.FIT_CENTER);
    }
}
