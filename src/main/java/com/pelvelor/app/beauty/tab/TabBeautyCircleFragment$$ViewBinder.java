/*
 * Fills the fragment's scroll field from the source's view with id scroll on bind, treating a
 * missing view as an error, and sets the field back to null on unbind.
 */
package com.pelvelor.app.beauty.tab;

import android.view.View;

import butterknife.ButterKnife;

import com.markmao.pulltorefresh.widget.XScrollView;
import com.pelvelor.app.beauty.R;

public class TabBeautyCircleFragment$$ViewBinder<T extends TabBeautyCircleFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
  }

  @Override public void unbind(T target) {
    target.scroll = null;
  }
}
