/*
 * Binds PaySuccessActivity's header, its order text views and its two buttons, and sends both
 * button clicks to onViewClick with the clicked view. bind fetches each id from source through the
 * finder and casts it to the field's type. unbind nulls all eleven fields, and the activity's
 * reply handler relies on that by checking tvTitle for null.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class PaySuccessActivity$$ViewBinder<T extends com.pelvelor.app.beauty.diary.controller.PaySuccessActivity> implements ViewBinder<T> {
  /**
   * If any id is missing from the inflated layout, findRequiredView throws with the quoted field
   * name. The layout and these fields must therefore stay in step.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The tv_title id is stored in tvTitle here. That is the field the activity checks before
    // filling in the reply.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_shifu, "field 'tvShifu'");
    target.tvShifu = finder.castView(view, R.id.tv_shifu, "field 'tvShifu'");
    view = finder.findRequiredView(source, R.id.tv_weikuan, "field 'tvWeikuan'");
    target.tvWeikuan = finder.castView(view, R.id.tv_weikuan, "field 'tvWeikuan'");
    // Both buttons are kept as fields and also get debouncing listeners, which ignore a repeat
    // click that arrives right after the first.
    view = finder.findRequiredView(source, R.id.btn_back_home, "field 'btnBackHome' and method 'onViewClick'");
    target.btnBackHome = finder.castView(view, R.id.btn_back_home, "field 'btnBackHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_look_order, "field 'btnLookOrder' and method 'onViewClick'");
    target.btnLookOrder = finder.castView(view, R.id.btn_look_order, "field 'btnLookOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_project, "field 'activityProject'");
    target.activityProject = finder.castView(view, R.id.activity_project, "field 'activityProject'");
  }

  @Override public void unbind(T target) {
    target.head = null;
    target.tvCode = null;
    target.tv_time = null;
    target.tvTitle = null;
    target.tvTel = null;
    target.tvCount = null;
    target.tvShifu = null;
    target.tvWeikuan = null;
    target.btnBackHome = null;
    target.btnLookOrder = null;
    target.activityProject = null;
  }
}
