/*
 * Connects AddDiaryActivity's mGridView field to the R.id.gridview view on bind, and clears it on
 * unbind so the activity can tell its views are gone.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class AddDiaryActivity$$ViewBinder<T extends AddDiaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
