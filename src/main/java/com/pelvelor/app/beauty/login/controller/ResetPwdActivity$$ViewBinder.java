/*
 * Binds the five views of the password reset screen into a ResetPwdActivity: phone, code, get-code
 * button, new password and complete button. It sends taps on get-code, complete and close to
 * onClick. unbind nulls all five fields, and ResetPwdActivity's code-request failure callback
 * checks for that null.
 */
package com.pelvelor.app.beauty.login.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.ClearEditText;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_user, "field 'userView'");
    target.userView = finder.castView(view, R.id.cet_user, "field 'userView'");
    view = finder.findRequiredView(source, R.id.cet_code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.cet_code, "field 'codeView'");
    // The same lookup stores getCodeView and attaches its click listener.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'getCodeView' and method 'onClick'");
    target.getCodeView = finder.castView(view, R.id.tv_get_code, "field 'getCodeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field newPwdView receives the view with id cet_password, so the layout must keep that id
    // for the new-password box.
    view = finder.findRequiredView(source, R.id.cet_password, "field 'newPwdView'");
    target.newPwdView = finder.castView(view, R.id.cet_password, "field 'newPwdView'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'completeView' and method 'onClick'");
    target.completeView = finder.castView(view, R.id.tv_complete, "field 'completeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close only needs a click listener and has no field.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.userView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.newPwdView = null;
    target.completeView = null;
  }
}
