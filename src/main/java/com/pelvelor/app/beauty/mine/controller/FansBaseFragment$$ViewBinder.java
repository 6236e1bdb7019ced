/*
 * Assigns a FansBaseFragment's pull-to-refresh list field from a view source and clears it on
 * unbind; the lookup is required, so a layout lacking lv_list fails at bind time.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;

public class FansBaseFragment$$ViewBinder<T extends FansBaseFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (XListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
