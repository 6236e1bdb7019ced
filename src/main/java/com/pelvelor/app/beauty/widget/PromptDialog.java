/*
 * Builds a centered dialog from the prompt_dialog layout, configured by chained calls that each
 * return the dialog, such as create(...).okListener(...).show(). The title, edit field, divider
 * and buttons start however the layout sets them, and each is revealed by its own setter. Any
 * click on OK or Cancel dismisses the dialog first and then calls the matching listener, if one is
 * set.
 */
package com.pelvelor.app.beauty.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvelor.app.beauty.R;

public class PromptDialog extends Dialog implements View.OnClickListener {

    private LinearLayout mContentView;
    private TextView mTitleTextView;
    private EditText mContentEditText;
    private TextView mMessageTextView;
    private TextView mOkTextView;
    private ImageView mDividerImageView;
    public TextView mCancelTextView;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private Context mContext;
    private View mTitleLine;

    @SuppressLint("InflateParams")
    public PromptDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        mContentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.prompt_dialog, null);
        setContentView(mContentView);
        // The window width is the screen width minus 160 pixels. For example, a 1080 px screen
        // gives a 920 px dialog, and the height wraps the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        params.width = width - 160;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        mOkTextView = (TextView) findViewById(R.id.textview_ok);
        mDividerImageView = (ImageView) findViewById(R.id.imageview_divider);
        mCancelTextView = (TextView) findViewById(R.id.textview_cancel);
        mTitleTextView = (TextView) findViewById(R.id.textview_title);
        mTitleLine = findViewById(R.id.textview_title_line);
        mMessageTextView = (TextView) findViewById(R.id.textview_message);
        mContentEditText = (EditText) findViewById(R.id.edittext_content);
        mOkTextView.setOnClickListener(this);
        mCancelTextView.setOnClickListener(this);
    }


    public PromptDialog setCancelGone(){
        mCancelTextView.setVisibility(View.GONE);
        return this;
    }


    /**
     * A shortcut for a dialog with a title and a message. A null or empty title leaves the title
     * views as the layout sets them.
     */
    public static PromptDialog create(Context context, String title,
                                      String message) {
        return new PromptDialog(context).title(title).message(message);
    }

    public PromptDialog content(String content) {
        mContentEditText.setText(content);
        mContentEditText.setVisibility(View.VISIBLE);
        return this;
    }

    public PromptDialog message(String message) {
        mMessageTextView.setText(message);
        return this;
    }

    public PromptDialog messageGone(){
        mMessageTextView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Only a non-empty title makes the title and its line visible. Calling this later with an
     * empty title does not hide a title set earlier.
     */
    public PromptDialog title(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(title);
            mTitleLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Only stores the callback. It does not change whether the OK button is visible.
     */
    public PromptDialog okListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        return this;

    }

    /**
     * Also shows the divider between the buttons, but leaves the cancel button's own visibility
     * unchanged.
     */
    public PromptDialog cancelListener(View.OnClickListener listener) {
        mDividerImageView.setVisibility(View.VISIBLE);
        this.cancelListener = listener;
        return this;
    }

    public PromptDialog setCancelText(CharSequence cancelText){
        mDividerImageView.setVisibility(View.VISIBLE);
        mCancelTextView.setVisibility(View.VISIBLE);
        mCancelTextView.setText(cancelText);
        return this;
    }

    public PromptDialog setOkText(CharSequence okText){
        mOkTextView.setVisibility(View.VISIBLE);
        mOkTextView.setText(okText);
        return this;
    }

    /**
     * The listener runs after dismiss has been called. When the listener is null, the click only
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v == mOkTextView) {
            if (okListener != null) {
                okListener.onClick(v);
            }
        } else if (v == mCancelTextView) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        }
    }
}
