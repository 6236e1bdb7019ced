/*
 * Fills an EditTelActivity's head view and clearable edit text fields from a view source, and
 * clears them again.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.ClearEditText;
import com.pelvelor.app.beauty.widget.HeadView;

public class EditTelActivity$$ViewBinder<T extends EditTelActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Both lookups are required, so a missing view or a wrong type fails here and names the field in
   * the quoted text; the layout must contain hv_head and cet_nick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hv_head, "field 'headView'");
    target.headView = (HeadView) finder.castView(view, R.id.hv_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.cet_nick, "field 'cet_nick'");
    target.cet_nick = (ClearEditText) finder.castView(view, R.id.cet_nick, "field 'cet_nick'");
  }

  @Override public void unbind(T target) {
    target.headView = null;
    target.cet_nick = null;
  }
}
