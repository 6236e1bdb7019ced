/*
 * Lists the user's collected topics with pull-to-refresh and load-more paging. Both gestures
 * change pageNo and call request, which fetches that page as a JSON array of topics. updateUi
 * appends the page to topicList, which the adapter displays, or replaces the list on page 1. Every
 * non-null page decides again whether load-more stays on.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import com.pelvelor.app.beauty.mine.adapter.CircleDetailListAdapter2;
import com.pelvelor.app.beauty.model.mine.TopicEntity;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏帖子
 */

public class CollectPostingsFragment extends CommonFragment {

    @Bind(R.id.lv_list)
    XListView lv_list;

    List<TopicEntity> topicList = new ArrayList<>();
    CircleDetailListAdapter2 adapter;
    /**
     * 1-based page to request; load-more increments it first, and a failure or a null result on a
     * later page undoes that.
     */
    int pageNo = 1;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_collect_postings);
        initView();
        request();
    }

    private void initView() {
        adapter = new CircleDetailListAdapter2(context, topicList);
        lv_list.setPullRefreshEnable(true);
        // Load-more stays hidden until the first page shows there may be more.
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
        lv_list.setEmptyView("暂无数据");
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getCollectTopicListUrl(pageNo), new RequestListener2() {
            @Override
            public void onSuccess(int requestId, String responseText) {
                // Skips the update once the binding has cleared lv_list.
                if (lv_list != null) {
                    List<TopicEntity> entities = GsonUtils.fromJson(responseText,
                            new TypeToken<List<TopicEntity>>() {
                            }.getType());
                    if (entities == null) {
                        lv_list.stopRefresh();
                        lv_list.stopLoadMore();
                        // A null parse on page 1 only stops the spinners; on later pages it also
                        // shows the no-data toast and turns load-more off.
                        if(pageNo > 1) {
                            pageNo--;
                            ToastUtils.show(context, context.getResources().getString(R.string.no_data));
                            lv_list.setPullLoadEnable(false);
                        }
                    } else {
                        updateUi(entities);
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String errorText, ErrorInfo errorInfo) {
                if(pageNo > 1) {
                    pageNo--;
                }
                if (lv_list != null) {
                    lv_list.stopRefresh();
                    lv_list.stopLoadMore();
                }
            }
        });
    }

    private void updateUi(List<TopicEntity> entities) {
        lv_list.stopRefresh();
        lv_list.stopLoadMore();
        // On page 1, whether from the first load or a pull-to-refresh, earlier rows are discarded
        // before the new ones are added.
        if (pageNo == 1) {
            topicList.clear();
        }
        topicList.addAll(entities);
        adapter.notifyDataSetChanged();
        // Example: a page of 10 keeps load-more on; a page of 7 is appended and turns it off, so
        // the list is treated as complete.
        if (entities.size() >= 10) {
            lv_list.setPullLoadEnable(true);
        } else {
            lv_list.setPullLoadEnable(false);
        }
    }
}
