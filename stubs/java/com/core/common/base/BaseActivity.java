// Stand-in for the app's helper library com.core.common: base Activity (context, Preferences, ButterKnife binding, create hooks).
package com.core.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.core.common.tool.Preferences;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {
    protected Activity context;
    protected Preferences mPreferences;
    protected boolean isNeedBind = true;
    private boolean isBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mPreferences = new Preferences(this);
        onCreateProxyPrepare(savedInstanceState);
        onCreateProxy(savedInstanceState);
    }

    public void onCreateProxyPrepare(Bundle savedInstanceState) {
    }

    public abstract void onCreateProxy(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bind();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind();
    }

    private void bind() {
        if (isNeedBind) {
            ButterKnife.bind(this);
            isBind = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBind) {
            ButterKnife.unbind(this);
        }
    }
}
