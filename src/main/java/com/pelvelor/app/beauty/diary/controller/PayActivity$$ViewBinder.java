/*
 * Wires PayActivity's annotated view fields and its pay-button click to views in the inflated
 * layout, and releases them again. bind looks up each id in source through the finder, casts the
 * view to the field's declared type and stores it on target. unbind nulls the same ten fields, so
 * the activity keeps no view references afterwards. PayActivity's reply handler treats a null
 * tv_title as the sign that this unbind has run.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class PayActivity$$ViewBinder<T extends com.pelvelor.app.beauty.diary.controller.PayActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout, so every id here must
   * exist in activity_pay. The quoted description strings only feed that error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_yuyuejing, "field 'tvYuyuejing'");
    target.tvYuyuejing = finder.castView(view, R.id.tv_yuyuejing, "field 'tvYuyuejing'");
    view = finder.findRequiredView(source, R.id.tv_mei_bi, "field 'tvMeiBi'");
    target.tvMeiBi = finder.castView(view, R.id.tv_mei_bi, "field 'tvMeiBi'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.rb_pay_wx, "field 'rbPayWx'");
    target.rbPayWx = finder.castView(view, R.id.rb_pay_wx, "field 'rbPayWx'");
    view = finder.findRequiredView(source, R.id.rb_pay_wx2, "field 'rbPayWx2'");
    target.rbPayWx2 = finder.castView(view, R.id.rb_pay_wx2, "field 'rbPayWx2'");
    view = finder.findRequiredView(source, R.id.rg_group_pay, "field 'rgGroupPay'");
    target.rgGroupPay = finder.castView(view, R.id.rg_group_pay, "field 'rgGroupPay'");
    // btn_pay is stored as a field and also gets the click handler. The debouncing listener drops
    // a second click that arrives right after the first, so one tap leads to a single onConfirm
    // call.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onConfirm'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_project, "field 'activityProject'");
    target.activityProject = finder.castView(view, R.id.activity_project, "field 'activityProject'");
  }

  /**
   * This must clear exactly the fields that bind set. A field added to bind but left out here
   * would keep referencing its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tvPrice = null;
    target.tvYuyuejing = null;
    target.tvMeiBi = null;
    target.tvPay = null;
    target.rbPayWx = null;
    target.rbPayWx2 = null;
    target.rgGroupPay = null;
    target.btnPay = null;
    target.activityProject = null;
  }
}
