/*
 * Looks up each of the nine views that WriteDiaryActivity marks with @Bind and stores it in the
 * matching field, then nulls all nine in unbind. The select icon, delete icon and save button also
 * get a click listener forwarding to onSaveDiary, which tells them apart by view id.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.widget.HeadView;

public class WriteDiaryActivity$$ViewBinder<T extends com.pelvelor.app.beauty.diary.controller.WriteDiaryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so bind throws if the layout lacks any of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_day, "field 'etDay'");
    target.etDay = finder.castView(view, R.id.et_day, "field 'etDay'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The message names both the field and the method, so a missing view reports everything that
    // needed it.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onSaveDiary'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    // DebouncingOnClickListener ignores a click arriving before the main thread has finished
    // handling the previous one, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveDiary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onSaveDiary'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveDiary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveDiary'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveDiary(p0);
      }
    });
    // activityAddDiary and head are plain lookups with no listener; the header's back action is
    // set by the activity itself.
    view = finder.findRequiredView(source, R.id.activity_add_diary, "field 'activityAddDiary'");
    target.activityAddDiary = finder.castView(view, R.id.activity_add_diary, "field 'activityAddDiary'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
  }

  /**
   * The activity's upload callback relies on image becoming null here to tell that its screen is
   * gone.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etDay = null;
    target.etContent = null;
    target.ivSelect = null;
    target.image = null;
    target.ivDelete = null;
    target.btnSave = null;
    target.activityAddDiary = null;
    target.head = null;
  }
}
