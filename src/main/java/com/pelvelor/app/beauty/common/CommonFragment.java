/*
 * Gives fragments a shared loading dialog and request proxy, both built in onCreateProxyPrepare
 * from the host context. The show and dismiss methods post their work through
 * context.runOnUiThread, so they can be called from any thread. Each checks for null, so a call
 * made before setup does nothing. onDestroyView closes the dialog along with the view.
 */
package com.pelvelor.app.beauty.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.core.common.base.BaseFragment;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.widget.LoadDialog;

public abstract class CommonFragment extends BaseFragment {
    private LoadDialog mLoadDialog;
    protected HttpRequestProxy mRequest;

    @Override
    public void onCreateProxyPrepare(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateProxyPrepare(inflater, container, savedInstanceState);
        // Both objects take the context provided by BaseFragment and exist only after this prepare
        // step has run.
        mLoadDialog = new LoadDialog(context);
        mRequest = new HttpRequestProxy(context);

    }

   

    /**
     * 展示加载对框
     */
    public void showLoadDialog() {
        context.runOnUiThread(new Runnable() {
            public void run() {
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
        context.runOnUiThread(new Runnable() {
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.setMessage(text);
                    // The message is set before show so the dialog opens with the given text.
                    mLoadDialog.show();
                }
            }
        });
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadDialog() {
        context.runOnUiThread(new Runnable() {
            public void run() {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoadDialog != null) mLoadDialog.dismiss();
    }

}
