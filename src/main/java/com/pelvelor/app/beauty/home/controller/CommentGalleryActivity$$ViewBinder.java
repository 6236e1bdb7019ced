package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

/**
 * Binds five fields. iv_change is both a field and the trigger for toggleOrientation.
 * iv_comment_gallery_back is click-only and calls goBack. findRequiredView makes every listed id
 * mandatory in the layout. Unbind clears only the fields and leaves the click listeners attached
 * to their views.
 */
public class CommentGalleryActivity$$ViewBinder<T extends CommentGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gpi_comment_gallery, "field 'galleryImage'");
    target.galleryImage = finder.castView(view, R.id.gpi_comment_gallery, "field 'galleryImage'");
    view = finder.findRequiredView(source, R.id.tv_imgindex_show, "field 'tvIndexShow'");
    target.tvIndexShow = finder.castView(view, R.id.tv_imgindex_show, "field 'tvIndexShow'");
    view = finder.findRequiredView(source, R.id.tv_comment_head_title, "field 'tv_comment_head_title'");
    target.tv_comment_head_title = finder.castView(view, R.id.tv_comment_head_title, "field 'tv_comment_head_title'");
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'toggleOrientation'");
    target.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleOrientation();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.iv_comment_gallery_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.galleryImage = null;
    target.tvIndexShow = null;
    target.tv_comment_head_title = null;
    target.iv_change = null;
    target.rl_head = null;
  }
}
