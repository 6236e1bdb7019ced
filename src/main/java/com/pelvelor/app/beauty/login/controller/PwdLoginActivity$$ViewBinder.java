/*
 * Binds the password login screen's user, password and login views into a PwdLoginActivity. It
 * routes taps on login, forgot-password and close to its onClick handler. unbind clears the three
 * stored view fields.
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
public class PwdLoginActivity$$ViewBinder<T extends PwdLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_user, "field 'userView'");
    target.userView = finder.castView(view, R.id.cet_user, "field 'userView'");
    view = finder.findRequiredView(source, R.id.cet_password, "field 'passwordView'");
    target.passwordView = finder.castView(view, R.id.cet_password, "field 'passwordView'");
    // One lookup both stores the login view and gives it a click listener.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginView' and method 'onClick'");
    target.loginView = finder.castView(view, R.id.tv_login, "field 'loginView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Forgot-password and close are only clickable. No field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay on their views after this.
   */
  @Override public void unbind(T target) {
    target.userView = null;
    target.passwordView = null;
    target.loginView = null;
  }
}
