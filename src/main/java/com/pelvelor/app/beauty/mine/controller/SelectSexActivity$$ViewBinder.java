/*
 * Looks up the four views of the sex-selection screen by resource id and assigns each to the
 * activity's field of the same name, cast to that field's type; unbind sets the same four fields
 * back to null.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.HeadView;

public class SelectSexActivity$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.SelectSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is not in the layout, so a renamed id
    // fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.hv_head, "field 'hv_head'");
    target.hv_head = finder.castView(view, R.id.hv_head, "field 'hv_head'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rg_group'");
    target.rg_group = finder.castView(view, R.id.rg_group, "field 'rg_group'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rb_man'");
    target.rb_man = finder.castView(view, R.id.rb_man, "field 'rb_man'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rb_woman'");
    target.rb_woman = finder.castView(view, R.id.rb_woman, "field 'rb_woman'");
  }

  @Override
  public void unbind(T target) {
    target.hv_head = null;
    target.rg_group = null;
    target.rb_man = null;
    target.rb_woman = null;
  }
}
