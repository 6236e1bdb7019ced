/*
 * Wires the SMS-code login screen's views into a LoginActivity and sends four tap targets to its
 * single onCLick handler. bind has to run after the layout is inflated, because every lookup
 * requires its id to be present in source. unbind then clears the five stored view fields.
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
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast into the matching target field. tv_pwd_login and iv_close
   * only need a click handler, so they are looked up but not stored. The description string names
   * the field or method for the error that a missing view produces.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_mobile_number, "field 'mobileView'");
    target.mobileView = finder.castView(view, R.id.cet_mobile_number, "field 'mobileView'");
    view = finder.findRequiredView(source, R.id.cet_code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.cet_code, "field 'codeView'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'getCodeView' and method 'onCLick'");
    target.getCodeView = finder.castView(view, R.id.tv_get_code, "field 'getCodeView'");
    // All four clickable ids use this same listener shape. The debouncing base class drops a tap
    // that arrives in the same frame as an accepted one, so a quick double tap on get-code reaches
    // onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginView' and method 'onCLick'");
    target.loginView = finder.castView(view, R.id.tv_login, "field 'loginView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'promptView'");
    target.promptView = finder.castView(view, R.id.tv_prompt, "field 'promptView'");
    view = finder.findRequiredView(source, R.id.tv_pwd_login, "method 'onCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mobileView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.loginView = null;
    target.promptView = null;
  }
}
