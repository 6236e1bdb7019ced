/*
 * Connects the confirm-order screen's fields to the views of its inflated layout and wires three
 * click handlers. bind looks up each view by resource id in source, casts it to the field's
 * declared type and stores it on the target; unbind later sets the same fields back to null. The
 * activity relies on this pairing, since its load callback tests a bound field for null to tell
 * whether the views are still attached.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

/**
 * Writes the activity's fields directly, so those fields must stay non-private; the type parameter
 * accepts the activity or any subclass of it.
 */
public class ProjectDetailConfirmActivity$$ViewBinder<T extends ProjectDetailConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view that must exist, failing with the quoted description if the
   * layout lacks it, then casts it to the field's type. Renaming an id in the layout without
   * changing it here makes binding fail when bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_yuyuejing, "field 'tvYuyuejing'");
    target.tvYuyuejing = finder.castView(view, R.id.tv_yuyuejing, "field 'tvYuyuejing'");
    view = finder.findRequiredView(source, R.id.tv_weikuan, "field 'tvWeikuan'");
    target.tvWeikuan = finder.castView(view, R.id.tv_weikuan, "field 'tvWeikuan'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tv_number1, "field 'tvNumber1'");
    target.tvNumber1 = finder.castView(view, R.id.tv_number1, "field 'tvNumber1'");
    view = finder.findRequiredView(source, R.id.tv_number2, "field 'tvNumber2'");
    target.tvNumber2 = finder.castView(view, R.id.tv_number2, "field 'tvNumber2'");
    view = finder.findRequiredView(source, R.id.tv_mei_bi, "field 'tvMeiBi'");
    target.tvMeiBi = finder.castView(view, R.id.tv_mei_bi, "field 'tvMeiBi'");
    view = finder.findRequiredView(source, R.id.cb_meibi_btn, "field 'cbMeibiBtn'");
    target.cbMeibiBtn = finder.castView(view, R.id.cb_meibi_btn, "field 'cbMeibiBtn'");
    // This view is both stored in a field and given a click handler, so the description names both
    // roles for the failure message.
    view = finder.findRequiredView(source, R.id.ll_edit_tel, "field 'llEditTel' and method 'onViewClick'");
    target.llEditTel = finder.castView(view, R.id.ll_edit_tel, "field 'llEditTel'");
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on the phone row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yuyuejing2, "field 'tvYuyuejing2'");
    target.tvYuyuejing2 = finder.castView(view, R.id.tv_yuyuejing2, "field 'tvYuyuejing2'");
    view = finder.findRequiredView(source, R.id.tv_weikuan2, "field 'tvWeikuan2'");
    target.tvWeikuan2 = finder.castView(view, R.id.tv_weikuan2, "field 'tvWeikuan2'");
    view = finder.findRequiredView(source, R.id.tv_weikuan3, "field 'tvWeikuan3'");
    target.tvWeikuan3 = finder.castView(view, R.id.tv_weikuan3, "field 'tvWeikuan3'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.tv_meibi_dikou, "field 'tvMeibiDikou'");
    target.tvMeibiDikou = finder.castView(view, R.id.tv_meibi_dikou, "field 'tvMeibiDikou'");
    view = finder.findRequiredView(source, R.id.tv_yuyuejing3, "field 'tvYuyuejing3'");
    target.tvYuyuejing3 = finder.castView(view, R.id.tv_yuyuejing3, "field 'tvYuyuejing3'");
    view = finder.findRequiredView(source, R.id.tv_zaifu, "field 'tvZaifu'");
    target.tvZaifu = finder.castView(view, R.id.tv_zaifu, "field 'tvZaifu'");
    // The confirm button is routed to onConfirm, which takes no view argument, unlike the other
    // two handlers.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // Debouncing here means a quick double tap on confirm is handled once rather than starting two
    // order requests together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_project, "field 'activityProject'");
    target.activityProject = finder.castView(view, R.id.activity_project, "field 'activityProject'");
    view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cb_protocol'");
    target.cb_protocol = finder.castView(view, R.id.cb_protocol, "field 'cb_protocol'");
    // The protocol link has no field on the activity; it is looked up only to attach the click,
    // and shares onViewClick with the phone row, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears only the fields set in bind; the click listeners stay on the views. Once this runs
   * tvTitle is null, which the activity's load callback checks before touching any view.
   */
  @Override public void unbind(T target) {
    target.tv_tel = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvYuyuejing = null;
    target.tvWeikuan = null;
    target.number = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvMeiBi = null;
    target.cbMeibiBtn = null;
    target.llEditTel = null;
    target.tvYuyuejing2 = null;
    target.tvWeikuan2 = null;
    target.tvWeikuan3 = null;
    target.tv_pay_price = null;
    target.tvMeibiDikou = null;
    target.tvYuyuejing3 = null;
    target.tvZaifu = null;
    target.btnConfirm = null;
    target.activityProject = null;
    target.cb_protocol = null;
  }
}
