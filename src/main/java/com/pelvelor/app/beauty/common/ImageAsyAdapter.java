/*
 * Pages a list of image URLs. Each page is a new full-size ImageView with the given scale type,
 * loaded through ImageLoaderUtils with a default picture. Taps go to an optional
 * OnItemClickListener with the pager, the tapped view and the page index. Views are built on each
 * call and removed on destroy, and nothing is cached between them.
 */
package com.pelvelor.app.beauty.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.core.common.third.ImageLoaderUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.OnItemClickListener;

import java.util.List;

/**
 * One page per image URL, each image loaded asynchronously; reports the tapped page.
 */
public class ImageAsyAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;
    private ImageView.ScaleType scaleType;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept, not copied, so later changes to it show after the pager is refreshed.
     */
    public ImageAsyAdapter(Context context, List<String> list, ImageView.ScaleType scaleType) {
        this.context = context;
        this.list = list;
        this.scaleType = scaleType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType);
        ImageLoaderUtils.loadImage(list.get(position), image, R.mipmap.default_image);
        // The listener field is read at tap time, so one set after the page was built still
        // receives clicks. With none set, taps do nothing.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(container, v, position);
                }
            }
        });
        // The view is added to the container before being returned, as ViewPager expects of
        // instantiateItem. The same view is the key that isViewFromObject compares.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
