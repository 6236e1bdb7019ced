/*
 * Finds the list view by id in the fragment's source view, casts it to XListView and assigns it;
 * unbind sets the field back to null.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;

// Generated code from Butter Knife. Do not modify!
public class CollectDiaryFragment$$ViewBinder<T extends CollectDiaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = (XListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
  }

  /**
   * After this, the fragment's callbacks see a null list and skip their updates.
   */
  @Override public void unbind(T target) {
    target.lv_list = null;
  }
}
