/*
 * Binds the user detail screen's tabs, pager, portrait, name, signature and VIP icon to the
 * activity's fields by resource id, and routes clicks on the back arrow and the user info area to
 * its onClick. unbind nulls the six fields, and the activity's request callback checks tabLayout
 * for null to stop updating once that has happened.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

public class UserDetailActivity$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here, before the activity uses any of its
    // fields.
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_mine_portrait, "field 'iv_mine_portrait'");
    target.iv_mine_portrait = finder.castView(view, R.id.iv_mine_portrait, "field 'iv_mine_portrait'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_user_sign, "field 'tv_user_sign'");
    target.tv_user_sign = finder.castView(view, R.id.tv_user_sign, "field 'tv_user_sign'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    // iv_back and ll_user_info have no fields, so they are reached only through the click
    // listeners attached here.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling tabLayout is what UserDetailActivity's onSuccess checks to drop a response that
    // arrives after unbinding.
    target.tabLayout = null;
    target.viewPager = null;
    target.iv_mine_portrait = null;
    target.tv_user_name = null;
    target.tv_user_sign = null;
    target.iv_vip = null;
  }
}
