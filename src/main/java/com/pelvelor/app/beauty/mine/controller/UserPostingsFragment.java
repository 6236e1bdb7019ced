/*
 * Lists the topics posted by a user whose id comes from the host activity's intent extras. Paging
 * is driven by pageNo: pull-to-refresh resets it to 1, and load-more increments it before
 * requesting. A failed load-more, or a later page that parses to null, steps it back one. Results
 * go into topicList, which the adapter shares; page 1 replaces the list and later pages append to
 * it. Load-more becomes available only after a page returns at least ten items.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.diary.adapter.CircleDetailListAdapter;
import com.pelvelor.app.beauty.model.TopicListBean;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

public class UserPostingsFragment extends CommonFragment {
    String userId;
    List<TopicListBean> topicList = new ArrayList<TopicListBean>();
    CircleDetailListAdapter adapter;
    @Bind(R.id.lv_list)
    XListView lv_list;
    /**
     * 1-based index of the page last requested; it is changed before each request and rolled back
     * on failure.
     */
    int pageNo = 1;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_collect_postings);
        initView();
        request();
    }

    private void initView() {
        // getExtras returns null when the intent carries no extras, so the host activity must
        // always supply them.
        userId = context.getIntent().getExtras().getString("IKEY_USER_ID");
        adapter = new CircleDetailListAdapter(context, topicList);
        lv_list.setPullRefreshEnable(true);
        // Load-more starts disabled and is turned on only by updateUi.
        lv_list.setPullLoadEnable(false);
        lv_list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                request();
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                request();
            }
        });
        lv_list.setEmptyView("亲，您还没有发布帖子！");
        lv_list.setAdapter(adapter);
    }

    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getUserTopicUrl(userId, pageNo), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String response) {

                if (lv_list != null) {
                    List<TopicListBean> list = GsonUtils.fromJson(response, new TypeToken<List<TopicListBean>>() {
                    }.getType());
                    // A null list on page 1 only stops the indicators and keeps the current items.
                    // On page 3 it steps pageNo back to 2, shows a toast and disables load-more.
                    if (list == null) {
                        lv_list.stopRefresh();
                        lv_list.stopLoadMore();
                        if (pageNo > 1) {
                            pageNo--;
                            ToastUtils.show(context, context.getResources().getString(R.string.no_data));
                            lv_list.setPullLoadEnable(false);
                        }
                    } else {
                        updateUi(list);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String response, ErrorInfo errorInfo) {
                // A failed refresh leaves pageNo at 1. A failed load-more from page 2 to page 3
                // steps back to 2, so the next load-more asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (lv_list != null) {
                    lv_list.stopRefresh();
                    lv_list.stopLoadMore();
                }
            }
        });

    }

    private void updateUi(List<TopicListBean> list) {
        lv_list.stopRefresh();
        lv_list.stopLoadMore();
        if (pageNo == 1) {
            topicList.clear();
        }
        topicList.addAll(list);
        adapter.notifyDataSetChanged();
        // A short page does not disable load-more here. After a refresh that returns 7 items,
        // load-more stays enabled if an earlier page had turned it on.
        if (list.size() >= 10) {
            lv_list.setPullLoadEnable(true);
        }
    }

}
