/*
 * Connects the member-info screen's nine text views to their fields. bind finds each id in the
 * source and casts the view to TextView. It throws an exception naming the field when an id is
 * missing from the layout. unbind sets the same nine fields back to null. No click listeners are
 * attached, so this binder leaves the screen without interactive views.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class MemberInfoActivity$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.MemberInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id, then casts and stores it; the description string appears
    // only in the error raised when lookup or cast fails.
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tv_member_name'");
    target.tv_member_name = finder.castView(view, R.id.tv_member_name, "field 'tv_member_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_card_id, "field 'tv_card_id'");
    target.tv_card_id = finder.castView(view, R.id.tv_card_id, "field 'tv_card_id'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_pay_card_id, "field 'tv_pay_card_id'");
    target.tv_pay_card_id = finder.castView(view, R.id.tv_pay_card_id, "field 'tv_pay_card_id'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_postal_address, "field 'tv_postal_address'");
    target.tv_postal_address = finder.castView(view, R.id.tv_postal_address, "field 'tv_postal_address'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
  }

  /**
   * Afterwards the activity's view fields are null, so code that runs later must check them before
   * use.
   */
  @Override public void unbind(T target) {
    target.tv_member_name = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_card_id = null;
    target.tv_phone = null;
    target.tv_pay_card_id = null;
    target.tv_address = null;
    target.tv_postal_address = null;
    target.tv_company = null;
  }
}
