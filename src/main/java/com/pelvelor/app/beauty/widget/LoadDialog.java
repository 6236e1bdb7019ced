/*
 * A progress dialog that shows an optional message and cannot be closed by touching outside it.
 * The static show methods create the dialog, fill in the message, display it and return it so the
 * caller can dismiss it later. setMessage also works after the dialog is on screen.
 */
package com.pelvelor.app.beauty.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvelor.app.beauty.R;

public class LoadDialog extends Dialog {

    private TextView mTvMessage;

    public LoadDialog(Context context) {
        super(context, R.style.CustomDialog);
        initViews();
    }

    public LoadDialog(Context context, int theme) {
        super(context, R.style.CustomDialog);
        initViews();
    }

    /**
     * Inflates the layout with no parent and keeps its message view for setMessage. Both
     * constructors call this, so every instance starts the same way.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        mTvMessage = (TextView) view.findViewById(R.id.textview_message);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 弹出对话框
     * @param context 上下文
     * @param message 对话框显示的信息
     * @return 对话框
     */
    public static LoadDialog show(Context context, String message) {
        LoadDialog dialog = new LoadDialog(context);
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 弹出对话框
     * @param context 上下文
     * @return 对话框
     */
    public static LoadDialog show(Context context) {
        return show(context, null);
    }

    /**
     * 设置要显示的消息
     * @param message 消息
     */
    public void setMessage(CharSequence message) {
        mTvMessage.setText(message);
    }

}
