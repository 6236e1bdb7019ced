/*
 * Wires ProjectDetailActivity's annotated fields to views found in its layout, and routes clicks
 * from the phone, chat and confirm views to its onConfirm. bind must run after the layout is
 * inflated, because each lookup is required: a missing id or a view of the wrong type makes the
 * finder throw, naming the field in its message. unbind later nulls the same fields so the
 * activity stops referencing those views. The click listeners stay on the views.
 */
package com.pelvelor.app.beauty.home.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class ProjectDetailActivity$$ViewBinder<T extends com.pelvelor.app.beauty.home.controller.ProjectDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView looks the view up by id in source, then
    // castView casts it to the field's declared type, such as FlowLayout for mFlowTags. The quoted
    // text only names the field in error messages.
    view = finder.findRequiredView(source, R.id.fl_tags, "field 'mFlowTags'");
    target.mFlowTags = finder.castView(view, R.id.fl_tags, "field 'mFlowTags'");
    view = finder.findRequiredView(source, R.id.kanner, "field 'mKanner'");
    target.mKanner = finder.castView(view, R.id.kanner, "field 'mKanner'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tl_tabs'");
    target.tl_tabs = finder.castView(view, R.id.tab, "field 'tl_tabs'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_sale_number, "field 'tvSaleNumber'");
    target.tvSaleNumber = finder.castView(view, R.id.tv_sale_number, "field 'tvSaleNumber'");
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'tvSale'");
    target.tvSale = finder.castView(view, R.id.tv_sale, "field 'tvSale'");
    // This view both fills a field and gets a click handler, so its description names the method
    // too.
    view = finder.findRequiredView(source, R.id.ll_phone_consult, "field 'llPhoneConsult' and method 'onConfirm'");
    target.llPhoneConsult = finder.castView(view, R.id.ll_phone_consult, "field 'llPhoneConsult'");
    // The debouncing listener drops a click that comes before the main thread has finished with
    // the previous one, so a quick double tap calls onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // All three click handlers call the same onConfirm, which tells them apart by the clicked
        // view's id.
        target.onConfirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_consult, "field 'llChatConsult' and method 'onConfirm'");
    target.llChatConsult = finder.castView(view, R.id.ll_chat_consult, "field 'llChatConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onConfirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appoint_price, "field 'tvAppointPrice'");
    target.tvAppointPrice = finder.castView(view, R.id.tv_appoint_price, "field 'tvAppointPrice'");
    view = finder.findRequiredView(source, R.id.tv_hospital_price, "field 'tvHospitalPrice'");
    target.tvHospitalPrice = finder.castView(view, R.id.tv_hospital_price, "field 'tvHospitalPrice'");
    view = finder.findRequiredView(source, R.id.cb_collect, "field 'cbCollect'");
    target.cbCollect = finder.castView(view, R.id.cb_collect, "field 'cbCollect'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onConfirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_project, "field 'activityProject'");
    target.activityProject = finder.castView(view, R.id.activity_project, "field 'activityProject'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here in the same order, so a field added to bind needs a
    // matching line here.
    target.mFlowTags = null;
    target.mKanner = null;
    target.tl_tabs = null;
    target.vp_pager = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvAddress = null;
    target.tvSaleNumber = null;
    target.tvSale = null;
    target.llPhoneConsult = null;
    target.llChatConsult = null;
    target.tvAppointPrice = null;
    target.tvHospitalPrice = null;
    target.cbCollect = null;
    target.btnConfirm = null;
    target.activityProject = null;
  }
}
