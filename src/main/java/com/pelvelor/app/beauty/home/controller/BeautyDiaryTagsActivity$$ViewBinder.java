/*
 * Looks up the tab layout, pager and title views in source and casts them into the target's
 * fields. The title and the back button both get debounced click listeners that pass the clicked
 * view to onClickView, which tells them apart by id. The back button is not kept in a field. Each
 * id is required in the layout, and unbind clears only the three fields, leaving the listeners on
 * their views.
 */
package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class BeautyDiaryTagsActivity$$ViewBinder<T extends BeautyDiaryTagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tl_tabs'");
    target.tl_tabs = finder.castView(view, R.id.tab, "field 'tl_tabs'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title' and method 'onClickView'");
    target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_left, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tl_tabs = null;
    target.vp_pager = null;
    target.tv_head_title = null;
  }
}
