/*
 * Connects a SearchListActivity to its layout. bind looks up five views by id in source, casts
 * each into the matching activity field, and gives the back and cancel views click listeners that
 * both forward to onClickView. unbind clears those five fields, so activity code that runs after
 * unbinding has to check them for null. The quoted strings name the member in the failure reported
 * when a required view is missing.
 */
package com.pelvelor.app.beauty.search.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class SearchListActivity$$ViewBinder<T extends com.pelvelor.app.beauty.search.home.SearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.tv_no_result_hint, "field 'tvNoResultHint'");
    target.tvNoResultHint = finder.castView(view, R.id.tv_no_result_hint, "field 'tvNoResultHint'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.ll_no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    // Wrapped in DebouncingOnClickListener so rapid repeated taps collapse into one onClickView
    // call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClickView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Only the field references are released; the listeners on the back and cancel views stay in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.list = null;
    target.tvNoResultHint = null;
    target.tv_title = null;
    target.noResult = null;
    target.et_content = null;
  }
}
