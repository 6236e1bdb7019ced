/*
 * Tab fragment whose view-creation and extras hooks have empty bodies, so it builds no content and
 * ignores extras.
 */
package com.pelvelor.app.beauty.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class TabAddFragment extends TabBaseFragment {

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void setExtras(String extras) {

    }
}
