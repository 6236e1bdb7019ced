/*
 * Connects the three view fields of a GalleryPhotoImage to views found by id in a source, and
 * clears them again. bind looks up each id and then casts the result into its field. unbind sets
 * all three fields to null so the target no longer holds those views.
 */
package com.pelvelor.app.beauty.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class GalleryPhotoImage$$ViewBinder<T extends GalleryPhotoImage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed with each lookup and cast so that a missing view or a view
    // of the wrong type can be reported under that field's name.
    view = finder.findRequiredView(source, R.id.vp_gallery, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_gallery, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_gallery_point, "field 'mLayoutPoint'");
    target.mLayoutPoint = finder.castView(view, R.id.ll_gallery_point, "field 'mLayoutPoint'");
    view = finder.findRequiredView(source, R.id.tv_image_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.tv_image_count, "field 'mTextCount'");
  }

  /**
   * Clears the same three fields that bind fills, and in the same order.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mLayoutPoint = null;
    target.mTextCount = null;
  }
}
