package com.pelvelor.app.beauty.common;

import android.os.Bundle;

import com.core.common.base.BaseActivity;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.widget.LoadDialog;

/**
 * Base for screens that need a loading dialog and an HTTP request proxy. Both are created in
 * onCreateProxyPrepare, so subclasses must not use them before that call.
 */
public abstract class CommonActivity extends BaseActivity {


    private LoadDialog mLoadDialog;
    protected HttpRequestProxy mRequest;

    @Override
    public void onCreateProxyPrepare(Bundle savedInstanceState) {
        super.onCreateProxyPrepare(savedInstanceState);
        mRequest = new HttpRequestProxy(context);
        mLoadDialog = new LoadDialog(context);

    }

    /**
     * 展示加载对框
     */
    public void showLoadDialog() {
        // The dialog methods may be called from any thread, for example from request callbacks,
        // because each one runs on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // Before onCreateProxyPrepare and after onDestroy the dialog is null, so the call
                // does nothing.
                if (mLoadDialog != null) {
                    mLoadDialog.show();
                }
            }
        });

    }

    /**
     * 展示自定义内容的加载对框
     *
     * @param text 指定需要显示的内容
     */
    public void showLoadDialog(final CharSequence text) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.setMessage(text);
                    mLoadDialog.show();
                }
            }
        });
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
            }
        });
    }




    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity, and dropping it
        // keeps a late callback from showing it on the dead window.
        if (mLoadDialog != null) mLoadDialog.dismiss();
        mLoadDialog = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
