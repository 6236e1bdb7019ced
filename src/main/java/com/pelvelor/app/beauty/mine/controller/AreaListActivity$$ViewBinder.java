/*
 * Binds the required lv_city_list view into the activity's listView field and nulls it on unbind;
 * bind must run after the layout is set.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class AreaListActivity$$ViewBinder<T extends AreaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_city_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_city_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
