/*
 * Fills an EditSignActivity's two view fields from a view source and clears them again.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.HeadView;

public class EditSignActivity$$ViewBinder<T extends EditSignActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so a missing id or a wrong view type fails here and names the field
   * in the quoted text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_sign, "field 'et_sign'");
    target.et_sign = (EditText) finder.castView(view, R.id.et_sign, "field 'et_sign'");
    view = finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
    target.hv_head = (HeadView) finder.castView(view, R.id.hv_head, "field 'hv_head'");
  }

  /**
   * Nulling both fields stops the activity from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_sign = null;
    target.hv_head = null;
  }
}
