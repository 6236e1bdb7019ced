/*
 * Connects a FreeExperienceActivity to its list: bind finds the lv_list view in the source, fails
 * if it is missing, and stores it in listView. unbind clears that field.
 */
package com.pelvelor.app.beauty.buy.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;

public class FreeExperienceActivity$$ViewBinder<T extends FreeExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
