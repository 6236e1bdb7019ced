/*
 * Wires a TabHomeFragment to its views for ButterKnife: bind looks up each id under source and
 * stores the gallery, grid and container views in the target's fields. It gives the three poster
 * image views debounced click listeners that all forward to onViewClick. The same three ids are
 * looked up again to fill the images array, so images[0..2] and the clickable views are the same
 * objects. unbind sets the four fields back to null but leaves the listeners on the views.
 */
package com.pelvelor.app.beauty.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.CusGridView;
import com.pelvelor.app.beauty.widget.Kanner;

public class TabHomeFragment$$ViewBinder<T extends TabHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.image_gallery, "field 'image_gallery'");
    target.image_gallery = finder.castView(view, R.id.image_gallery, "field 'image_gallery'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.ll_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.iv_image01, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image02, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image03, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Order in the array follows the id order, so index 0 is iv_image01, and so on.
    target.images = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_image01, "field 'images'"),
        finder.<ImageView>findRequiredView(source, R.id.iv_image02, "field 'images'"),
        finder.<ImageView>findRequiredView(source, R.id.iv_image03, "field 'images'")
    );
  }

  @Override
  public void unbind(T target) {
    target.image_gallery = null;
    target.mGridView = null;
    target.mContainer = null;
    target.images = null;
  }
}
