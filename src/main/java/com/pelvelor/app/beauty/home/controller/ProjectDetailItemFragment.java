/*
 * Fills the fragment's view from the last description and image URL passed to setData, whichever
 * of setData and view creation comes first. Each path checks whether the other has already run and
 * calls updateUi only when both the data and the view exist.
 */
package com.pelvelor.app.beauty.home.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.LongImageUtils;

/**
 * 项目详情 tab of ProjectDetailActivity: the description and the detail image it is given with
 * setData, which may come before or after this fragment's view exists.
 */
public class ProjectDetailItemFragment extends CommonFragment {

    private String description;
    private String detailImageURL;
    /**
     * This flag is separate from the fields because both values may be null; it records that
     * setData has run at all.
     */
    private boolean hasData;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_project_detail_item);
        if (hasData) {
            updateUi();
        }
    }

    public void setData(String description, String detailImageURL) {
        this.description = description;
        this.detailImageURL = detailImageURL;
        hasData = true;
        if (mView != null) {
            updateUi();
        }
    }

    private void updateUi() {
        ((TextView) mView.findViewById(R.id.tv_description)).setText(StringUtils.getValue(description));
        LinearLayout ll_container = (LinearLayout) mView.findViewById(R.id.ll_container);
        // The container is cleared first, so a second setData replaces the detail image instead of
        // adding another.
        ll_container.removeAllViews();
        // A null or empty URL leaves the container empty, and only the description is shown.
        if (!TextUtils.isEmpty(detailImageURL)) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_image, ll_container, false);
            WebView wv = (WebView) v.findViewById(R.id.webview_content);
            LongImageUtils.setWeb(wv);
            // The image is shown inside an HTML page built by LongImageUtils, loaded with no base
            // URL.
            wv.loadDataWithBaseURL(null, LongImageUtils.getHtml(ImageUrl.getImageUrl(context, detailImageURL)),
                    "text/html", "utf-8", null);
            ll_container.addView(v);
        }
    }
}
