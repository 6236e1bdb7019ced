/*
 * Wires the member application screen to its layout: nine views are looked up by id and stored in
 * the activity's fields, and four tappable views send their clicks to the activity's single
 * onClick. bind must run after the layout is set, because each lookup is required and fails if the
 * id is absent. unbind clears only the nine fields; the click listeners stay on their views.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class ApplyMemberActivity$$ViewBinder<T extends ApplyMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that ButterKnife puts into its error if the view is
   * missing, which names the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_name, "field 'cet_name'");
    target.cet_name = finder.castView(view, R.id.cet_name, "field 'cet_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.cet_card_id, "field 'cet_card_id'");
    target.cet_card_id = finder.castView(view, R.id.cet_card_id, "field 'cet_card_id'");
    view = finder.findRequiredView(source, R.id.cet_phone, "field 'cet_phone'");
    target.cet_phone = finder.castView(view, R.id.cet_phone, "field 'cet_phone'");
    view = finder.findRequiredView(source, R.id.cet_pay_card_id, "field 'cet_pay_card_id'");
    target.cet_pay_card_id = finder.castView(view, R.id.cet_pay_card_id, "field 'cet_pay_card_id'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.cet_postal_address, "field 'cet_postal_address'");
    target.cet_postal_address = finder.castView(view, R.id.cet_postal_address, "field 'cet_postal_address'");
    view = finder.findRequiredView(source, R.id.cet_company, "field 'cet_company'");
    target.cet_company = finder.castView(view, R.id.cet_company, "field 'cet_company'");
    view = finder.findRequiredView(source, R.id.tv_clause, "field 'tv_clause'");
    target.tv_clause = finder.castView(view, R.id.tv_clause, "field 'tv_clause'");
    // The ll_sex, ll_address, tv_preserve and tv_apply clicks all go to the same target.onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_preserve, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields keeps the target from holding views after unbinding; the listeners set in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.cet_name = null;
    target.tv_sex = null;
    target.cet_card_id = null;
    target.cet_phone = null;
    target.cet_pay_card_id = null;
    target.tv_address = null;
    target.cet_postal_address = null;
    target.cet_company = null;
    target.tv_clause = null;
  }
}
