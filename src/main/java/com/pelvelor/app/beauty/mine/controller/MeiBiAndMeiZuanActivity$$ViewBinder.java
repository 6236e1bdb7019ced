/*
 * Connects the MeiBi/MeiZuan screen's views to its fields and click handling. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target. tv_exchange,
 * tv_invite and tv_place_order all send clicks to the target's single onClick, which tells them
 * apart by view id. unbind sets the eight view fields back to null, while the click listeners stay
 * on the views.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.HeadView;

public class MeiBiAndMeiZuanActivity$$ViewBinder<T extends com.pelvelor.app.beauty.mine.controller.MeiBiAndMeiZuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the described field when the id is not in the
    // inflated layout, so every id here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.hv_head, "field 'headView'");
    target.headView = finder.castView(view, R.id.hv_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    // The description names both the field and the method because this one view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange' and method 'onClick'");
    target.tv_exchange = finder.castView(view, R.id.tv_exchange, "field 'tv_exchange'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores a second click that arrives before the first has been
      // handled, so a fast double tap calls onClick once.
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_text, "field 'tv_type_text'");
    target.tv_type_text = finder.castView(view, R.id.tv_type_text, "field 'tv_type_text'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'tv_task'");
    target.tv_task = finder.castView(view, R.id.tv_task, "field 'tv_task'");
    view = finder.findRequiredView(source, R.id.ll_task2, "field 'll_task2'");
    target.ll_task2 = finder.castView(view, R.id.ll_task2, "field 'll_task2'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
    target.tv_prompt = finder.castView(view, R.id.tv_prompt, "field 'tv_prompt'");
    // tv_invite and tv_place_order only get a listener and have no field, which is why unbind does
    // not touch them.
    view = finder.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_place_order, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headView = null;
    target.tv_type = null;
    target.tv_number = null;
    target.tv_exchange = null;
    target.tv_type_text = null;
    target.tv_task = null;
    target.ll_task2 = null;
    target.tv_prompt = null;
  }
}
