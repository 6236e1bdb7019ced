/*
 * Connects a DiaryDetailActivity to its layout: bind looks up each required view by id in source,
 * casts it to the type of the matching field and stores it on the target, and attaches click
 * listeners that forward to the target's handler methods. unbind later sets every one of those
 * fields back to null, which is what the activity's null check on ivUserImage detects. bind must
 * run before the activity touches any of these fields.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelvelor.app.beauty.R;

/**
 * Typed to T so the same binder serves DiaryDetailActivity and any subclass of it; fields are
 * written directly, so they must be reachable from this package on the activity.
 */
public class DiaryDetailActivity$$ViewBinder<T extends DiaryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is findRequiredView then castView; the quoted text names the field and appears in
   * the error ButterKnife raises when the id is absent from source or the view is not of the
   * field's type, so a missing view fails here rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_diary, "field 'mDiaryList'");
    target.mDiaryList = finder.castView(view, R.id.list_diary, "field 'mDiaryList'");
    view = finder.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.head, "field 'mHead'");
    // iv_more is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = view;
    // This view is both stored and wired to onClickView, hence the description naming a field and
    // a method.
    view = finder.findRequiredView(source, R.id.tv_create_diary, "field 'tv_create_diary' and method 'onClickView'");
    target.tv_create_diary = finder.castView(view, R.id.tv_create_diary, "field 'tv_create_diary'");
    // The debouncing listener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClickView once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickView(p0);
      }
    });
    // btn_follow is bound with no listener here; the activity sets its click handling after the
    // detail loads.
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'fbFollow'");
    target.fbFollow = finder.castView(view, R.id.btn_follow, "field 'fbFollow'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_diary_number, "field 'tvDiaryNumber'");
    target.tvDiaryNumber = finder.castView(view, R.id.tv_diary_number, "field 'tvDiaryNumber'");
    view = finder.findRequiredView(source, R.id.iv_tags, "field 'ivTags'");
    target.ivTags = finder.castView(view, R.id.iv_tags, "field 'ivTags'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor'");
    target.tvDoctor = finder.castView(view, R.id.tv_doctor, "field 'tvDoctor'");
    view = finder.findRequiredView(source, R.id.iv_about_image, "field 'ivAboutImage'");
    target.ivAboutImage = finder.castView(view, R.id.iv_about_image, "field 'ivAboutImage'");
    // The three picture views share onClickBeforeImage but each gets its own listener; castParam
    // converts the clicked View to the ImageView parameter the handler declares, and reports the
    // given method and parameter position if the cast fails.
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1' and method 'onClickBeforeImage'");
    target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBeforeImage(
          finder.<ImageView>castParam(p0, "doClick", 0, "onClickBeforeImage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'ivImage2' and method 'onClickBeforeImage'");
    target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBeforeImage(
          finder.<ImageView>castParam(p0, "doClick", 0, "onClickBeforeImage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'ivImage3' and method 'onClickBeforeImage'");
    target.ivImage3 = finder.castView(view, R.id.iv_image3, "field 'ivImage3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBeforeImage(
          finder.<ImageView>castParam(p0, "doClick", 0, "onClickBeforeImage", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_book_name, "field 'ivBookName'");
    target.ivBookName = finder.castView(view, R.id.iv_book_name, "field 'ivBookName'");
    view = finder.findRequiredView(source, R.id.tv_about_title, "field 'tv_about_title'");
    target.tv_about_title = finder.castView(view, R.id.tv_about_title, "field 'tv_about_title'");
    view = finder.findRequiredView(source, R.id.cb_collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.cb_collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.tv_look_count, "field 'tvLookCount'");
    target.tvLookCount = finder.castView(view, R.id.tv_look_count, "field 'tvLookCount'");
    view = finder.findRequiredView(source, R.id.activity_project, "field 'activityProject'");
    target.activityProject = finder.castView(view, R.id.activity_project, "field 'activityProject'");
    view = finder.findRequiredView(source, R.id.ll_doctor_tag, "field 'll_doctor_tag'");
    target.ll_doctor_tag = finder.castView(view, R.id.ll_doctor_tag, "field 'll_doctor_tag'");
  }

  /**
   * Clears the same fields bind set; the click listeners stay attached to the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.mDiaryList = null;
    target.mHead = null;
    target.iv_more = null;
    target.tv_create_diary = null;
    target.fbFollow = null;
    target.ivUserImage = null;
    target.tvUserName = null;
    target.tvDiaryNumber = null;
    target.ivTags = null;
    target.tvDate = null;
    target.tvHospital = null;
    target.tvDoctor = null;
    target.ivAboutImage = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivBookName = null;
    target.tv_about_title = null;
    target.collect = null;
    target.tvLookCount = null;
    target.activityProject = null;
    target.ll_doctor_tag = null;
  }
}
