/*
 * Finds the header and nickname input views by id in the activity's layout, casts them to HeadView
 * and ClearEditText and assigns them to the target's fields; unbind nulls both.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.ClearEditText;
import com.pelvelor.app.beauty.widget.HeadView;

// Generated code from Butter Knife. Do not modify!
public class EditNickActivity$$ViewBinder<T extends EditNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hv_head, "field 'headView'");
    target.headView = (HeadView) finder.castView(view, R.id.hv_head, "field 'headView'");
    // Each required lookup fails if its id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.cet_nick, "field 'cet_nick'");
    target.cet_nick = (ClearEditText) finder.castView(view, R.id.cet_nick, "field 'cet_nick'");
  }

  @Override public void unbind(T target) {
    target.headView = null;
    target.cet_nick = null;
  }
}
