/*
 * A clickable text span that passes both the tap and the styling of its text to one listener. That
 * listener must not be null, because both callbacks use it without a check.
 */
package com.pelvelor.app.beauty.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickSpan extends ClickableSpan {

	private OnTextViewClickListener mListener;
	
	public MyClickSpan(OnTextViewClickListener listener) {
		this.mListener = listener;
	}
	
	@Override
	public void onClick(View widget) {
		mListener.clickTextView();
	}
	
	public interface OnTextViewClickListener {
		public void clickTextView();
		public void setStyle(TextPaint ds);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		mListener.setStyle(ds);
	}

}
