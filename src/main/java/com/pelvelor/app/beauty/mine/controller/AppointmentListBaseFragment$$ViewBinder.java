/*
 * Binds the required lv_list view into the fragment's listView field; unbind nulls it again. bind
 * must run after the layout has been inflated.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class AppointmentListBaseFragment$$ViewBinder<T extends AppointmentListBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
