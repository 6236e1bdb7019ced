/*
 * Binds the diary list view to the fragment's lv_list field and clears it on unbind;
 * UserDiaryFragment's request callback treats that null as the signal to ignore late responses.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class UserDiaryFragment$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.UserDiaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  @Override
  public void unbind(T target) {
    target.lv_list = null;
  }
}
