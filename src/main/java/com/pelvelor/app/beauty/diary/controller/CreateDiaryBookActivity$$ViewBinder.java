/*
 * Looks up each view that CreateDiaryBookActivity marks with @Bind, stores it in the matching
 * field, and wires the date row's click to onSelectTime. Every lookup is required, so a layout
 * missing any of these ids fails at bind time, with the field description as the message. unbind
 * nulls every field so a destroyed activity holds no view references.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class CreateDiaryBookActivity$$ViewBinder<T extends CreateDiaryBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'mGridViewImage'");
    target.mGridViewImage = finder.castView(view, R.id.gv_image, "field 'mGridViewImage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onSelectTime'");
    target.llSelectTime = finder.castView(view, R.id.ll_select_time, "field 'llSelectTime'");
    // The debouncing listener ignores rapid repeat taps, so one tap opens one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectTime();
      }
    });
    // btn_write gets no listener here; the activity attaches its own click handler in
    // onCreateProxy.
    view = finder.findRequiredView(source, R.id.btn_write, "field 'btnWrite'");
    target.btnWrite = finder.castView(view, R.id.btn_write, "field 'btnWrite'");
    view = finder.findRequiredView(source, R.id.activity_add_diary, "field 'activityAddDiary'");
    target.activityAddDiary = finder.castView(view, R.id.activity_add_diary, "field 'activityAddDiary'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mGridViewImage = null;
    target.tv_time = null;
    target.etName = null;
    target.llSelectTime = null;
    target.btnWrite = null;
    target.activityAddDiary = null;
  }
}
