/*
 * Connects TabBeautyBuyFragment to its layout. bind looks up four views by id and casts them into
 * the fragment's fields, then routes clicks on five other views to the fragment's single onClick
 * method. unbind clears those four fields, so the fragment keeps no view references afterwards.
 */
package com.pelvelor.app.beauty.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.CusGridView;
import com.pelvelor.app.beauty.widget.Kanner;

public class TabBeautyBuyFragment$$ViewBinder<T extends TabBeautyBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is not found in source, so
    // every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.image_gallery, "field 'galleryView'");
    target.galleryView = finder.castView(view, R.id.image_gallery, "field 'galleryView'");
    view = finder.findRequiredView(source, R.id.cgv_project, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.cgv_project, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'allView'");
    target.allView = finder.castView(view, R.id.tv_all, "field 'allView'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.ll_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    // All five click targets share the fragment's onClick, which tells them apart by view id. The
    // debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_free, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_star_project, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_instalment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_insurance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the click listeners set in bind stay on their views.
    target.galleryView = null;
    target.gridView = null;
    target.allView = null;
    target.mContainer = null;
  }
}
