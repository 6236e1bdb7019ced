// Stand-in for the app's helper library com.core.common: base Fragment that creates its view once and reuses it on re-attach.
package com.core.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.common.tool.Preferences;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {
    protected Activity context;
    protected Preferences mPreferences;
    protected View mView;
    protected boolean isNeedBind = true;
    private boolean isBind;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        context = getActivity();
        mPreferences = new Preferences(context);
        mInflater = inflater;
        mContainer = container;
        onCreateProxyPrepare(inflater, container, savedInstanceState);
        onCreateViewProxy(inflater, container, savedInstanceState);
        return mView;
    }

    public void onCreateProxyPrepare(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public abstract void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void setContentView(int layoutId) {
        mView = mInflater.inflate(layoutId, mContainer, false);
        if (isNeedBind) {
            ButterKnife.bind(this, mView);
            isBind = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBind) {
            ButterKnife.unbind(this);
        }
    }
}
