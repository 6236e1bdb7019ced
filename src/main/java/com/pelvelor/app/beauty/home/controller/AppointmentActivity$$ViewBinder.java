/*
 * Connects the appointment screen's layout to AppointmentActivity. bind looks up each view by id,
 * casts it to the target field's type and stores it, and attaches click handlers to the time row
 * and the submit button. unbind clears the stored fields again. Every lookup is required, so bind
 * can only succeed after the layout holding all these ids has been set.
 */
package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails with the quoted description, so a layout missing
    // any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onSelectTime'");
    target.llSelectTime = finder.castView(view, R.id.ll_select_time, "field 'llSelectTime'");
    // DebouncingOnClickListener collapses a quick double tap, so onSelectTime is not called twice
    // for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSelectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.btn_write, "field 'btnWrite' and method 'onCommit'");
    target.btnWrite = finder.castView(view, R.id.btn_write, "field 'btnWrite'");
    // The same guard keeps a double tap on the button from calling onCommit, and so sending the
    // appointment, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommit();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_add_diary, "field 'activityAddDiary'");
    target.activityAddDiary = finder.castView(view, R.id.activity_add_diary, "field 'activityAddDiary'");
    view = finder.findRequiredView(source, R.id.cb_sex, "field 'cb_sex'");
    target.cb_sex = finder.castView(view, R.id.cb_sex, "field 'cb_sex'");
  }

  /**
   * This releases the view references held by the target. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_time = null;
    target.etName = null;
    target.etTel = null;
    target.llSelectTime = null;
    target.etRemark = null;
    target.btnWrite = null;
    target.activityAddDiary = null;
    target.cb_sex = null;
  }
}
