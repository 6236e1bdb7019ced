/*
 * An EditText that adds a clear icon at its right edge. Focus and text changes both call
 * updateClearIcon, which shows the icon only when the field is focused and not empty. onTouchEvent
 * recognises the icon by identity and empties the field when a release lands on it.
 */
package com.pelvelor.app.beauty.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end while it has focus and text; a tap on the icon
 * empties it.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A platform icon is used. The bounds must be set here because setCompoundDrawables draws
        // a drawable at the bounds it already has.
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The left, top and bottom drawables from the layout are kept; only the right slot is
        // replaced.
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts only while the icon is shown and lies inside the right compound
        // padding, which covers the icon. Example: a width of 300 and a compound padding right of
        // 50 means x of 250 or more clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable
                && event.getX() >= getWidth() - getCompoundPaddingRight()) {
            setText("");
        }
        // The event still reaches the superclass, so focus and cursor handling keep working.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus loss hides the icon, and focus gain shows it if there is text.
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called from the super constructor, before the icon exists
        if (mClearDrawable != null) {
            updateClearIcon();
        }
    }
}
