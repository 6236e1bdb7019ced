/*
 * Connects the six view fields of a HeadView to views found by id in a source, and clears them
 * again. bind looks up each id with findRequiredView and casts it into its field, covering the
 * left image, the title, the right frame, the two right images and the right text. unbind sets the
 * same six fields back to null so the target stops holding the views.
 */
package com.pelvelor.app.beauty.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

public class HeadView$$ViewBinder<T extends HeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_head_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_head_title, "field 'mTvTitle'");
    // The right frame is bound as its own field, separate from the two right images, so it can
    // carry its own click listener.
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view = finder.findRequiredView(source, R.id.iv_head_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_head_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.iv_head_right2, "field 'mIvRight2'");
    target.mIvRight2 = finder.castView(view, R.id.iv_head_right2, "field 'mIvRight2'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
  }

  /**
   * Clears the same six fields that bind fills, and in the same order.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mHeadRight = null;
    target.mIvRight = null;
    target.mIvRight2 = null;
    target.mTvTitleRight = null;
  }
}
