/*
 * Binds the list field to the view with id R.id.list in bind and sets it back to null in unbind.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class SelectDiaryProjectActivity$$ViewBinder<T extends com.pelvelor.app.beauty.diary.controller.SelectDiaryProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain this list.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.list = null;
  }
}
