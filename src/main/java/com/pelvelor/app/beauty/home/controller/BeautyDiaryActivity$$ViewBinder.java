/*
 * Connects the diary screen's layout to BeautyDiaryActivity. bind finds each view by id, stores
 * five of them in the target's fields and routes clicks from four views to onClickView, which
 * tells them apart by id. unbind clears the five fields. Every lookup is required, so the layout
 * must contain all these ids before bind runs.
 */
package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class BeautyDiaryActivity$$ViewBinder<T extends BeautyDiaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and appears in the error raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tl_tabs'");
    target.tl_tabs = finder.castView(view, R.id.tab, "field 'tl_tabs'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.ll_show_all, "field 'll_show_all' and method 'onClickView'");
    target.ll_show_all = finder.castView(view, R.id.ll_show_all, "field 'll_show_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on so onClickView can switch on its id. The debounce drops a
        // quick second tap.
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
    target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
    // This view and the next two are looked up only to attach the listener and are never stored in
    // a field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_head_left, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_write, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.tl_tabs = null;
    target.vp_pager = null;
    target.ll_show_all = null;
    target.tv_show = null;
  }
}
