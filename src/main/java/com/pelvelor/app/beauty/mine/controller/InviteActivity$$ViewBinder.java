/*
 * Connects InviteActivity's annotated fields and click handler to views found in a source object.
 * bind looks up five required views by resource ID, casts each one to its field's type and assigns
 * it. It then puts a debounced click listener on one more view, and that listener calls
 * target.onClick. unbind sets the same five fields to null, so they are only usable between bind
 * and unbind.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvelor.app.beauty.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted text names the field or method, and it appears in the error that is raised if
		// the view is missing or the cast fails.
		view = finder.findRequiredView(source, 2131558587, "field 'tv_invite_code'");
		target.tv_invite_code = finder.castView(view, 2131558587, "field 'tv_invite_code'");
		view = finder.findRequiredView(source, 2131558588, "field 'tv_invite_number'");
		target.tv_invite_number = finder.castView(view, 2131558588, "field 'tv_invite_number'");
		view = finder.findRequiredView(source, 2131558596, "field 'tv_mei_bi'");
		target.tv_mei_bi = finder.castView(view, 2131558596, "field 'tv_mei_bi'");
		view = finder.findRequiredView(source, 2131558597, "field 'tv_mei_zuan'");
		target.tv_mei_zuan = finder.castView(view, 2131558597, "field 'tv_mei_zuan'");
		view = finder.findRequiredView(source, 2131558599, "field 'mContainer'");
		target.mContainer = finder.castView(view, 2131558599, "field 'mContainer'");
		view = finder.findRequiredView(source, 2131558600, "method 'onClick'");
		// DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so
		// onClick runs once per burst of taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View v
			) {
				target.onClick();
			}
		});
	}

	@Override public void unbind(T target) {
		target.tv_invite_code = null;
		target.tv_invite_number = null;
		target.tv_mei_bi = null;
		target.tv_mei_zuan = null;
		target.mContainer = null;
	}
}
