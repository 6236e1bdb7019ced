/*
 * Binds MainActivity's tab host by the platform tabhost id and sets a debounced click on the
 * ll_join view that calls addClick. The join view is kept in no field, so unbind only clears
 * mTabHost.
 */
package com.pelvelor.app.beauty;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.pelvelor.app.beauty.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    view = finder.findRequiredView(source, R.id.ll_join, "method 'addClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabHost = null;
  }
}
