/*
 * Shows the user's collected projects as a paged pull-to-refresh list and opens a project's detail
 * screen when a row is tapped. Refresh and load-more set pageNo and call request, which parses the
 * response into a page entity kept in a field. updateUi reads that field to merge results into
 * projectList, the list that both the adapter and the click handler use. Failures and empty later
 * pages step pageNo back so the same page is retried.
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
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.mine.adapter.CollectProjectAdapter;
import com.pelvelor.app.beauty.model.PageEntity;
import com.pelvelor.app.beauty.model.mine.CollectProjectEntity;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏项目
 */

public class CollectProjectFragment extends CommonFragment {

    @Bind(R.id.lv_list)
    XListView lv_list;

    List<CollectProjectEntity> projectList = new ArrayList<>();
    CollectProjectAdapter adapter;
    int pageNo = 1;
    /**
     * Most recently parsed page; request sets it and updateUi reads it, so updateUi must only run
     * right after a successful parse.
     */
    PageEntity<CollectProjectEntity> pageEntity;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_collect_project);
        initView();
        request();
    }

    private void initView() {
        adapter = new CollectProjectAdapter(context, projectList);
        lv_list.setPullRefreshEnable(true);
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
                Bundle bundle = new Bundle();
                // Row positions are one ahead of projectList indexes, so position 1 opens the
                // first collected project, and its id goes into the bundle for
                // ProjectDetailActivity.
                bundle.putString("IKEY_PROJECT_DETAIL_ID", projectList.get(position-1).getId());
                ActivityUtils.startNewActivity(context, ProjectDetailActivity.class, bundle);
            }
        });
    }

    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getCollectProjectListUrl(pageNo), new RequestListener2() {
            @Override
            public void onSuccess(int requestId, String responseText) {
                if (lv_list != null) {
                    pageEntity = GsonUtils.fromJson(responseText, new TypeToken<PageEntity<CollectProjectEntity>>() {
                    }.getType());
                    // A response that fails to parse leaves the rows untouched; on later pages
                    // pageNo is rolled back, and the spinners are stopped either way.
                    if (pageEntity == null) {
                        if(pageNo > 1) {
                            pageNo--;
                        }
                        lv_list.stopRefresh();
                        lv_list.stopLoadMore();
                    } else {
                        updateUi();
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String errorText, ErrorInfo errorInfo) {
                // Retry on failure: pageNo 4 becomes 3, so the next load-more asks for page 4
                // again.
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

    private void updateUi() {
        lv_list.stopRefresh();
        lv_list.stopLoadMore();
        // Page 1 replaces the current rows instead of appending to them.
        if (pageNo == 1) {
            projectList.clear();
        }
        if (pageEntity.getResultList() != null) {
            projectList.addAll(pageEntity.getResultList());
        }
        adapter.notifyDataSetChanged();
        // At least 10 results turn load-more on; fewer leave it as it was.
        if (pageEntity.getResultList() != null && pageEntity.getResultList().size() >= 10) {
            lv_list.setPullLoadEnable(true);
        }
        // Example: pageNo 2 comes back with an empty or missing result list, so pageNo returns to
        // 1, the no-data toast appears and load-more is turned off.
        if((pageEntity.getResultList() == null || pageEntity.getResultList().size() == 0) && pageNo > 1) {
            pageNo--;
            ToastUtils.show(context, context.getResources().getString(R.string.no_data));
            lv_list.setPullLoadEnable(false);
        }
    }
}
