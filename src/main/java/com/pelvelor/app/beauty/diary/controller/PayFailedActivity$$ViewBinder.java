/*
 * Binds PayFailedActivity's header view and sends clicks on its two buttons to onViewClick, which
 * tells them apart by view id. Only head is a field, so unbind clears just that one. The buttons
 * are looked up only to attach listeners.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class PayFailedActivity$$ViewBinder<T extends com.pelvelor.app.beauty.diary.controller.PayFailedActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    // Both listeners pass the clicked view p0 through, so onViewClick can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_back_home, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_look_order, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.head = null;
  }
}
