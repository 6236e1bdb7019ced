/*
 * Binds the two views MyCommunityActivity reads, lv_list and hv_head, to its listView and hv_head
 * fields by resource id, and unbind clears them. Bind has to run before the activity touches
 * either field.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.HeadView;

public class MyCommunityActivity$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.MyCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted field name goes
    // into that error.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
    target.hv_head = finder.castView(view, R.id.hv_head, "field 'hv_head'");
  }

  /**
   * After unbind both fields are null, and the activity's response callbacks test hv_head for
   * exactly that.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.hv_head = null;
  }
}
