/*
 * Connects PrivateDetailActivity's annotated fields and click handler to the views of its layout.
 * bind looks up each required id in source, casts the view to the field's type and stores it. It
 * also wraps onConfirm in a DebouncingOnClickListener on four views: the back arrow, the
 * appointment button, call and customer. The quoted strings name the field or method, so a missing
 * view can be reported by name. unbind nulls the seven stored fields.
 */
package com.pelvelor.app.beauty.home.controller;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.Kanner;

public class PrivateDetailActivity$$ViewBinder<T extends PrivateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.kanner, "field 'mKanner'");
    target.mKanner = finder.castView(view, R.id.kanner, "field 'mKanner'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    // The back arrow is both stored in a field and given the shared onConfirm handler, which tells
    // the clicked views apart by their id.
    view = finder.findRequiredView(source, R.id.iv_head_left, "field 'ivHeadLeft' and method 'onConfirm'");
    target.ivHeadLeft = finder.castView(view, R.id.iv_head_left, "field 'ivHeadLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConfirm(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'onConfirm'");
    target.btnAppointment = finder.castView(view, R.id.btn_appointment, "field 'btnAppointment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConfirm(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_project, "field 'activityProject'");
    target.activityProject = finder.castView(view, R.id.activity_project, "field 'activityProject'");
    // call and customer only get click listeners; no field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.call, "method 'onConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConfirm(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.customer, "method 'onConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConfirm(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mKanner = null;
    target.tvDescription = null;
    target.ll_container = null;
    target.ivHeadLeft = null;
    target.btnAppointment = null;
    target.activityProject = null;
  }
}
