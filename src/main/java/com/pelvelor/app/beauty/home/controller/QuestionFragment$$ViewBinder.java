/*
 * Binds QuestionFragment's listview to the view with id list, throwing if it is missing or has
 * another type. unbind clears the field so the fragment drops that view.
 */
package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class QuestionFragment$$ViewBinder<T extends com.pelvelor.app.beauty.home.controller.QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listview'");
    target.listview = finder.castView(view, R.id.list, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
