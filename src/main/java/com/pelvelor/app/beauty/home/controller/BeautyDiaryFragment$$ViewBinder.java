/*
 * Looks up the required view R.id.list in source, casts it into the target's list field, and sets
 * that field back to null on unbind.
 */
package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class BeautyDiaryFragment$$ViewBinder<T extends BeautyDiaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
