/*
 * Looks up the two views a BillActivity needs by id, casts them to their declared widget types and
 * stores them in its fields; unbind clears the same fields.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.HeadView;

// Generated code from Butter Knife. Do not modify!
public class BillActivity$$ViewBinder<T extends BillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the layout has no view with this id, so both ids must exist in
    // the activity's layout.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'listView'");
    target.listView = (XListView) finder.castView(view, R.id.lv_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.hv_head, "field 'headView'");
    target.headView = (HeadView) finder.castView(view, R.id.hv_head, "field 'headView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.headView = null;
  }
}
