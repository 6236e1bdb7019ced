/*
 * Binds the scroll_view view to ProjectActivity.mXScrollView and clears that field on unbind;
 * ProjectActivity's reply callbacks test the field for null to skip work once the screen is
 * unbound.
 */
package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.markmao.pulltorefresh.widget.XScrollView;
import com.pelvelor.app.beauty.R;

public class ProjectActivity$$ViewBinder<T extends ProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mXScrollView'");
    target.mXScrollView = finder.castView(view, R.id.scroll_view, "field 'mXScrollView'");
  }

  @Override public void unbind(T target) {
    target.mXScrollView = null;
  }
}
