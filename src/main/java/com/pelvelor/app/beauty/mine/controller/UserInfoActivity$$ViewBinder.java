/*
 * Binds the user profile screen's views and clicks to a UserInfoActivity. bind looks up four
 * required views by id and casts them into the activity's image, nickname, signature and sex
 * fields. It then gives four row containers a debouncing click listener, and every one of them
 * forwards to the activity's single onClick method. unbind clears only the four view fields, so
 * callbacks that arrive later find those fields null.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nickNameView'");
    target.nickNameView = finder.castView(view, R.id.tv_nickname, "field 'nickNameView'");
    view = finder.findRequiredView(source, R.id.tv_person_sign, "field 'personSignView'");
    target.personSignView = finder.castView(view, R.id.tv_person_sign, "field 'personSignView'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'sexView'");
    target.sexView = finder.castView(view, R.id.tv_sex, "field 'sexView'");
    // The local view variable is reused, and each listener is attached before view is reassigned;
    // onClick tells the four rows apart by their view id.
    view = finder.findRequiredView(source, R.id.ll_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_sign, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind are not removed here; only the fields are set to null.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.nickNameView = null;
    target.personSignView = null;
    target.sexView = null;
  }
}
