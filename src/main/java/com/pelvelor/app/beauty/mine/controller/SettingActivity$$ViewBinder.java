/*
 * Connects the settings screen's views to the activity: three text views are stored in fields, and
 * five views, including the logout text, forward their clicks to the activity's single onClick,
 * which switches on the view id. unbind clears only the three fields; the click listeners stay
 * attached to the views.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class SettingActivity$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'version'");
    target.version = finder.castView(view, R.id.tv_version, "field 'version'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'cache'");
    target.cache = finder.castView(view, R.id.tv_cache, "field 'cache'");
    view = finder.findRequiredView(source, R.id.tv_exit_login, "field 'tv_exit_login' and method 'onClick'");
    target.tv_exit_login = finder.castView(view, R.id.tv_exit_login, "field 'tv_exit_login'");
    // DebouncingOnClickListener drops a further click until the current one has been handled, so a
    // quick double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The description names only the method because these views have no field; the local view
    // variable is reused for each lookup.
    view = finder.findRequiredView(source, R.id.tv_user_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_revise_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_beauty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.version = null;
    target.cache = null;
    target.tv_exit_login = null;
  }
}
