/*
 * Wires RevisePwdActivity's views to its fields and its click handler, and clears those fields
 * again on unbind. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. The get-code and OK views also send their clicks to the target's
 * onClick. unbind nulls the same six fields, and the activity's failure callback checks one of
 * them before touching any view.
 */
package com.pelvelor.app.beauty.login.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.ClearEditText;

public class RevisePwdActivity$$ViewBinder<T extends RevisePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.cet_user, "field 'userView'");
    target.userView = finder.castView(view, R.id.cet_user, "field 'userView'");
    view = finder.findRequiredView(source, R.id.cet_code, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.cet_code, "field 'codeView'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'getCodeView' and method 'onClick'");
    target.getCodeView = finder.castView(view, R.id.tv_get_code, "field 'getCodeView'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_password, "field 'newPwdView'");
    target.newPwdView = finder.castView(view, R.id.cet_password, "field 'newPwdView'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'okView' and method 'onClick'");
    target.okView = finder.castView(view, R.id.tv_ok, "field 'okView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached to isShowView here, because the activity sets its checked-change
    // listener itself in initView.
    view = finder.findRequiredView(source, R.id.iv_show, "field 'isShowView'");
    target.isShowView = finder.castView(view, R.id.iv_show, "field 'isShowView'");
  }

  @Override public void unbind(T target) {
    target.userView = null;
    target.codeView = null;
    target.getCodeView = null;
    target.newPwdView = null;
    target.okView = null;
    target.isShowView = null;
  }
}
