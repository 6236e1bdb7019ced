/*
 * Connects an AllProjectActivity to its views. bind finds the drop-down menu, the list and the
 * title in the given source and stores them on the target. It also sends clicks on the title and
 * on the back icon through a debouncing listener to the target's onClick. unbind clears the three
 * view fields, and the activity's response callbacks check for that null before they touch the
 * views.
 */
package com.pelvelor.app.beauty.buy.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baiiu.filter.DropDownMenu;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;

public class AllProjectActivity$$ViewBinder<T extends AllProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ddm_menu, "field 'ddm_menu'");
    target.ddm_menu = finder.castView(view, R.id.ddm_menu, "field 'ddm_menu'");
    view = finder.findRequiredView(source, R.id.mFilterContentView, "field 'mFilterContentView'");
    target.mFilterContentView = finder.castView(view, R.id.mFilterContentView, "field 'mFilterContentView'");
    // The title view is looked up once and used twice: it fills the field and it receives the
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title' and method 'onClick'");
    target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The left icon only gets a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_head_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ddm_menu = null;
    target.mFilterContentView = null;
    target.tv_head_title = null;
  }
}
