/*
 * Binds the fields of a SearchActivity to views found by id in the given source, and sends clicks
 * on the back and cancel views to the activity's onClickView through debouncing listeners. Each
 * lookup is required and names its field in the message used when it fails. unbind clears the same
 * eight fields that bind sets, so a field added to bind needs a matching null in unbind.
 */
package com.pelvelor.app.beauty.search.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class SearchActivity$$ViewBinder<T extends com.pelvelor.app.beauty.search.home.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found here is both cast into the field and given the click listener, so the
    // listener lands on that same view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickView'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tv_no_result'");
    target.tv_no_result = finder.castView(view, R.id.tv_no_result, "field 'tv_no_result'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.sc_content, "field 'sc_content'");
    target.sc_content = finder.castView(view, R.id.sc_content, "field 'sc_content'");
    // v_no_result is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_no_result, "field 'v_no_result'");
    target.v_no_result = view;
  }

  /**
   * Nulling every bound field drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etContent = null;
    target.tvCancel = null;
    target.tv_no_result = null;
    target.rlSearch = null;
    target.ll_container = null;
    target.sc_content = null;
    target.v_no_result = null;
  }
}
