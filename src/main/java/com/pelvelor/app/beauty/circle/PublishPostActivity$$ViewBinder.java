/*
 * Wires PublishPostActivity to its layout using Butter Knife's generated-binder pattern. bind
 * looks up each view by id in source and casts it into the matching target field. It gives the
 * select, delete and publish views debouncing click listeners that all forward to
 * target.onViewClick, which tells them apart by view id. unbind clears the same fields again.
 */
package com.pelvelor.app.beauty.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.CusGridView;
import com.pelvelor.app.beauty.widget.HeadView;

/**
 * Binds each field by view id and routes the three clickable views to onViewClick.
 */
public class PublishPostActivity$$ViewBinder<T extends PublishPostActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call treats its id as mandatory. The quoted description names the field
   * and method, and is used only to report a missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // This view is both a field and a click source. Its listener is attached before the shared
    // local view is reassigned, so the listener lands on the selector and not on a later view.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClick'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClick'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The publish button uses the same debounced forwarding, so a quick double tap is filtered
    // before onViewClick can send a second request.
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onViewClick'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_add_diary, "field 'activityAddDiary'");
    target.activityAddDiary = finder.castView(view, R.id.activity_add_diary, "field 'activityAddDiary'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
  }

  /**
   * Only the fields are nulled; the click listeners stay on their views. PublishPostActivity's
   * upload callback checks image for null to spot this unbound state and drop a late reply.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.tvTitle = null;
    target.etContent = null;
    target.ivSelect = null;
    target.image = null;
    target.ivDelete = null;
    target.btnPublish = null;
    target.activityAddDiary = null;
    target.head = null;
  }
}
