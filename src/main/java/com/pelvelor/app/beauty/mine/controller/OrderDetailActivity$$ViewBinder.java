/*
 * Connects OrderDetailActivity's view fields and click handling to the views found in a source
 * through ButterKnife's Finder. bind looks up each view by id, casts it to the field's type and
 * stores it on the target. Four ids also get a click listener that forwards to target.onClick.
 * unbind sets the same fields back to null, so bind must run before any field is read. After
 * unbind, code must check for null before touching a view.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

/**
 * T is bounded by OrderDetailActivity, so the activity's package-access fields can be assigned
 * directly from this class in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each field is assigned before the next lookup
    // overwrites the local.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source. The
    // quoted description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tv_order_code'");
    // castView converts the found View to the field's declared widget type. A layout element of
    // another type fails here, again naming the field.
    target.tv_order_code = finder.castView(view, R.id.tv_order_code, "field 'tv_order_code'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tv_order_type'");
    target.tv_order_type = finder.castView(view, R.id.tv_order_type, "field 'tv_order_type'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tv_order_name'");
    target.tv_order_name = finder.castView(view, R.id.tv_order_name, "field 'tv_order_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.ll_subscribe_info, "field 'll_subscribe_info'");
    target.ll_subscribe_info = finder.castView(view, R.id.ll_subscribe_info, "field 'll_subscribe_info'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tv_doctor'");
    target.tv_doctor = finder.castView(view, R.id.tv_doctor, "field 'tv_doctor'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_time, "field 'tv_subscribe_time'");
    target.tv_subscribe_time = finder.castView(view, R.id.tv_subscribe_time, "field 'tv_subscribe_time'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way'");
    target.tv_pay_way = finder.castView(view, R.id.tv_pay_way, "field 'tv_pay_way'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_money, "field 'tv_subscribe_money'");
    target.tv_subscribe_money = finder.castView(view, R.id.tv_subscribe_money, "field 'tv_subscribe_money'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    // The description mentions both the field and onClick because this one view is stored and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'tv_delete_order' and method 'onClick'");
    target.tv_delete_order = finder.castView(view, R.id.tv_delete_order, "field 'tv_delete_order'");
    // DebouncingOnClickListener ignores repeated taps that arrive before it re-enables itself, so
    // a double tap does not trigger two deletes or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All four listeners call the same target.onClick, which switches on the view id to decide
        // what to do.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
    target.tv_pay_money = finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
    view = finder.findRequiredView(source, R.id.tv_place_order_time, "field 'tv_place_order_time'");
    target.tv_place_order_time = finder.castView(view, R.id.tv_place_order_time, "field 'tv_place_order_time'");
    view = finder.findRequiredView(source, R.id.tv_bottom_subscribe, "field 'tv_bottom_subscribe' and method 'onClick'");
    target.tv_bottom_subscribe = finder.castView(view, R.id.tv_bottom_subscribe, "field 'tv_bottom_subscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rl_pay_way is the row that updateUi shows or hides depending on the payment type.
    view = finder.findRequiredView(source, R.id.rl_pay_way, "field 'rl_pay_way'");
    target.rl_pay_way = finder.castView(view, R.id.rl_pay_way, "field 'rl_pay_way'");
    // v_visibility is declared as a plain View, so no cast is needed and the found view is stored
    // as is.
    view = finder.findRequiredView(source, R.id.v_visibility, "field 'v_visibility'");
    target.v_visibility = view;
    view = finder.findRequiredView(source, R.id.tv_Retainage_money, "field 'tv_Retainage_money'");
    target.tv_Retainage_money = finder.castView(view, R.id.tv_Retainage_money, "field 'tv_Retainage_money'");
    // ll_phone_consult has no field on the activity; it only receives a listener, so there is
    // nothing to clear for it in unbind.
    view = finder.findRequiredView(source, R.id.ll_phone_consult, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // ll_chat_consult is handled like ll_phone_consult: it gets a listener only, with no stored
    // reference.
    view = finder.findRequiredView(source, R.id.ll_chat_consult, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the activity no longer holds the views. The two
   * listener-only ids are absent because no field references them.
   */
  @Override
  public void unbind(T target) {
    target.tv_order_code = null;
    target.tv_order_type = null;
    target.iv_image = null;
    target.tv_order_name = null;
    target.tv_price = null;
    target.tv_address = null;
    target.ll_subscribe_info = null;
    target.tv_hospital = null;
    target.tv_doctor = null;
    target.tv_subscribe_time = null;
    target.tv_phone = null;
    target.tv_pay_way = null;
    target.tv_number = null;
    target.tv_total_price = null;
    target.tv_subscribe_money = null;
    target.tv_discount = null;
    target.tv_delete_order = null;
    target.tv_pay_money = null;
    target.tv_place_order_time = null;
    target.tv_bottom_subscribe = null;
    target.rl_pay_way = null;
    target.v_visibility = null;
    target.tv_Retainage_money = null;
  }
}
