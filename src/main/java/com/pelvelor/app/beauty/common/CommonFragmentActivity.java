package com.pelvelor.app.beauty.common;

import android.os.Bundle;

import com.core.common.base.BaseFragmentActivity;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.widget.LoadDialog;

/**
 * FragmentActivity version of CommonActivity. Its dialog and request proxy are available only
 * after onCreateProxyPrepare.
 */
public abstract class CommonFragmentActivity extends BaseFragmentActivity {

    private LoadDialog mLoadDialog;
    protected HttpRequestProxy mRequest;

    @Override
    public void onCreateProxyPrepare(Bundle savedInstanceState) {
        super.onCreateProxyPrepare(savedInstanceState);

        mLoadDialog = new LoadDialog(context);
        mRequest = new HttpRequestProxy(context);

    }

    /**
     * 展示加载对框
     */
    public void showLoadDialog() {
        // This can be called from any thread, because the dialog is only touched on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // The dialog is null until onCreateProxyPrepare runs and after onDestroy, so a call
                // then does nothing.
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
    public void onBackPressed() {
        super.onBackPressed();
    }








    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so its window does not outlive the activity, and drops it so a late
        // callback cannot show it on the dead window.
        if (mLoadDialog != null) mLoadDialog.dismiss();
        mLoadDialog = null;
        // Also cancels all requests still pending on the proxy, so their callbacks do not reach a
        // destroyed screen.
        if(mRequest!=null){
            mRequest.cancelAllRequest();
        }
    }
}
