/*
 * Lists projects page by page beneath a banner carousel, inside a pull-to-refresh scroll view. A
 * pull to refresh resets pageNo to 1, re-enables load-more and reloads both the list and the
 * banner, while load-more advances pageNo and fetches the next page. request reads pageNo at send
 * time. Its reply either rebuilds the rows or appends them through updateUi, and it decides
 * whether load-more stays on. onComplete ends both pull states on the UI thread.
 */
package com.pelvelor.app.beauty.home.controller;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.model.BannersBean;
import com.pelvelor.app.beauty.model.home.ConfigInfo;
import com.pelvelor.app.beauty.model.home.StarList;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.ViewHelper;
import com.pelvelor.app.beauty.widget.Kanner;
import com.pelvelor.app.beauty.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProjectActivity extends CommonActivity {

    @Bind(R.id.scroll_view)
    XScrollView mXScrollView;

    /**
     * The 1-based page to fetch, shared by the scroll listener and the reply callbacks; it is
     * raised before a load-more request and lowered again if that request fails.
     */
    int pageNo = 1;

    /**
     * mContainer and mKanner live in the inflated content view, not in the activity layout, so
     * they are looked up by hand rather than bound.
     */
    LinearLayout mContainer;

    Kanner mKanner;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project);

        View v = getLayoutInflater().inflate(R.layout.activity_project_content, null);
        mContainer = (LinearLayout) v.findViewById(R.id.container);
        mKanner = (Kanner) v.findViewById(R.id.images);
        mKanner.setAuto(false);
        mXScrollView.setView(v);
        mXScrollView.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // pageNo is reset before request reads it, so the list asks for page 1, and
                // replies still pending for older pages fail the page check and are ignored.
                pageNo = 1;
                mXScrollView.setPullLoadEnable(true);
                request();
                requestBanner();
            }

            @Override
            public void onLoadMore() {
                // Example: from page 2 this asks for page 3; if that fails, onFailure puts pageNo
                // back to 2, so the next load-more asks for page 3 again.
                pageNo = pageNo + 1;
                request();
            }
        });
        requestBanner();
        request();
    }


    private void request() {

        // A reply for a page asked before a refresh reset pageNo is stale: it shows nothing and
        // moves no page. A reply after onDestroy's unbind finds mXScrollView null and is dropped.
        final int page = pageNo;
        mRequest.performRequest(Method.GET, RequestApi.getProjectListUrl("" + pageNo), new RequestListener2() {
            @Override
            public void onSuccess(int code, String response) {
                if (page != pageNo || mXScrollView == null) {
                    return;
                }
                // The pull states are stopped before parsing, so the spinner ends even when the
                // page turns out to be empty.
                onComplete();
                StarList star = GsonUtils.fromJson(response, new TypeToken<StarList>() {
                }.getType());
                List<StarList.ResultListBean> list = star.getResultList();
                // An empty page turns off load-more. The toast appears only after page 1, and an
                // empty first page clears the rows shown before.
                if (list == null || list.isEmpty()) {
                    if (pageNo != 1)
                        ToastUtils.show(context, R.string.no_data);
                    else
                        mContainer.removeAllViews();
                    mXScrollView.setPullLoadEnable(false);
                } else {
                    mXScrollView.setPullLoadEnable(true);
                    // Page 1 replaces the rows shown; any later page adds to them.
                    if (pageNo == 1) {
                        updateUi(false, list);
                        // A short first page means there is nothing more to load
                        if (list.size() < 10) {
                            // For example, 7 rows turn load-more off here, while exactly 10 leave
                            // it on; the next pull may then return an empty page, which turns it
                            // off.
                            mXScrollView.setPullLoadEnable(false);
                        }
                    } else {
                        updateUi(true, list);
                    }
                }
            }

            @Override
            public void onFailure(int code, String response, ErrorInfo errorInfo) {
                // The roll-back applies only when the reply is for the current page and that page
                // is past 1, so a failed refresh stays on page 1.
                if (page == pageNo && pageNo > 1) {
                    pageNo--;
                }
                onComplete();
            }
        });

    }

    private void onComplete() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The scroll view is checked inside the Runnable because unbind may clear it
                // between posting and running.
                if (mXScrollView != null) {
                    mXScrollView.stopRefresh();
                    mXScrollView.stopLoadMore();
                }
            }
        });
    }


    private void updateUi(boolean isNext, List<StarList.ResultListBean> list) {
        if (!isNext) {
            mContainer.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.list_item_project, null);
            // Each row captures its own item, so a tap opens the project id of the row that was
            // tapped.
            final StarList.ResultListBean res = list.get(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Pager.startProjectDetail(context, res.getId());
                }
            });
            TextView tv_old_price = (TextView) v.findViewById(R.id.tv_old_price);
            // Strike-through is added to the flags the paint already has, such as anti-aliasing.
            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            ImageView image = (ImageView) v.findViewById(R.id.image);
            ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context,res.getImageURL()), image, R.mipmap.default_image);

            ViewHelper.setTextForTextView(v, R.id.text_top, res.getTitle());
            ViewHelper.setTextForTextView(v, R.id.tv_price, "¥" + FormatData.format(res.getPrice()));
            ViewHelper.setTextForTextView(v, R.id.tv_old_price, "¥" + FormatData.format(res.getMarketPrice()));
            ViewHelper.setTextForTextView(v, R.id.tv_sale_number, "已售" + FormatData.format(res.getSaled()));
            ViewHelper.setTextForTextView(v, R.id.tv_address, res.getCity());
            mContainer.addView(v);
        }
    }

    public void requestBanner() {
        mRequest.performRequest(Method.GET, RequestApi.getHomeUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int code, String response) {
                ConfigInfo home = GsonUtils.fromJson(response, ConfigInfo.class);
                final List<BannersBean> banner = home.getStar_banners();
                // If the reply has no banner list, the carousel keeps its current images.
                if (banner != null) {
                    List<String> banners = new ArrayList<>(banner.size());
                    for (BannersBean b : banner) {
                        // Each banner address is the response's base URL joined directly to the
                        // banner's image path, in the same order as the banner list.
                        banners.add(home.getQiniu_baseUrl() + b.getImgUrl());
                    }
                    mKanner.setImagesUrl(banners);
                    mKanner.mKannerPagerAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClicked(View parent, View view, int position) {
                            // The clicked position indexes the same banner list the URLs were
                            // built from, which gives that banner's type and resource for
                            // Pager.startPage.
                            String type = banner.get(position).getType();
                            String value = banner.get(position).getResource();
                            Pager.startPage(context,type,value);
                        }
                    });
                }
            }
            @Override
            public void onFailure(int code, String response, ErrorInfo errorInfo) {
                // A failed banner load also ends the pull states, because a refresh starts this
                // request alongside the list request.
                onComplete();
            }
        });
    }

}
