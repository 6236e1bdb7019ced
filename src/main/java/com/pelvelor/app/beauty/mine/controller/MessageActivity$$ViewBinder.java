/*
 * Connects the message screen's pull-to-refresh list and header view to their fields. bind throws
 * an exception if either id is missing from the layout. unbind clears both fields to null, and the
 * activity's response callbacks check for that.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.HeadView;

public class MessageActivity$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.hv_head, "field 'headView'");
    target.headView = finder.castView(view, R.id.hv_head, "field 'headView'");
  }

  @Override public void unbind(T target) {
    target.lv_list = null;
    target.headView = null;
  }
}
