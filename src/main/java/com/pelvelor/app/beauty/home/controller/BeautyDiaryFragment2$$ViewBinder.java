/*
 * Looks up the required view R.id.lv_diary in source, casts it into the target's lv_diary field,
 * and sets that field back to null on unbind.
 */
package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class BeautyDiaryFragment2$$ViewBinder<T extends BeautyDiaryFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_diary, "field 'lv_diary'");
    target.lv_diary = finder.castView(view, R.id.lv_diary, "field 'lv_diary'");
  }

  @Override public void unbind(T target) {
    target.lv_diary = null;
  }
}
