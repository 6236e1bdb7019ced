/*
 * Binds GuideActivity's pager, dot container and go button to views found by id in the given
 * source, and sets a debounced click on the go button that calls goMainActivity.
 */
package com.pelvelor.app.beauty;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuideActivity$$ViewBinder<T extends com.pelvelor.app.beauty.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_pager, "field 'viewPager'");
    // One lookup serves both the tvGo field and the click listener, so the listener sits on the
    // same view stored in tvGo.
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'goMainActivity'");
    target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goMainActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dot, "field 'll_dot'");
    target.ll_dot = finder.castView(view, R.id.ll_dot, "field 'll_dot'");
  }

  /**
   * Only the three fields are cleared; the click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tvGo = null;
    target.ll_dot = null;
  }
}
