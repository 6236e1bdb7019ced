/*
 * Shows a paged list of free projects. initView marks the request criteria as free and links
 * pull-to-refresh and load-more to request. request fetches page pageNo and passes a parsed page
 * to updateUi, which replaces or appends rows. Unlike the all-projects screen, this one has no
 * filters and fetches the first page at creation behind a loading dialog. pageNo is the shared
 * state: refresh sets it to 1, load-more increments it, and failures or empty later pages step it
 * back.
 */
package com.pelvelor.app.beauty.buy.controller;

import android.os.Bundle;
import android.view.View;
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
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.mine.adapter.CollectProjectAdapter;
import com.pelvelor.app.beauty.model.PageEntity;
import com.pelvelor.app.beauty.model.buy.ProjectRequestEntity;
import com.pelvelor.app.beauty.model.mine.CollectProjectEntity;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

public class FreeExperienceActivity extends CommonActivity {

    @Bind(R.id.lv_list)
    XListView listView;
    List<CollectProjectEntity> projectList = new ArrayList<>();

    ProjectRequestEntity requestEntity;
    CollectProjectAdapter adapter;
    PageEntity<CollectProjectEntity> pageEntity;
    int pageNo = 1;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_experience);
        initView();
        // The failure callback dismisses this dialog, and so does the success callback while the
        // list is still bound.
        showLoadDialog();
        request();
    }


    private void initView() {
        requestEntity = new ProjectRequestEntity();
        // The flag is set once and requestEntity is never replaced, so every page asks for free
        // projects only.
        requestEntity.setFree(true);
        //设置适配器
        adapter = new CollectProjectAdapter(context, projectList);
        listView.setPullRefreshEnable(true);
        // Load-more starts off and is turned on by updateUi after a page of at least 10 items.
        listView.setPullLoadEnable(false);
        //设置加载更多监听
        listView.setXListViewListener(new XListView.IXListViewListener() {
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
        listView.setEmptyView("暂无数据");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Subtracting one skips the list's header row, so position 1 maps to projectList
                // index 0.
                bundle.putString("IKEY_PROJECT_DETAIL_ID", projectList.get(position - 1).getId());
                ActivityUtils.startNewActivity(context, ProjectDetailActivity.class, bundle);
            }
        });
    }


    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getRecommendProjectUrl(pageNo, requestEntity), new
                RequestListener2() {
                    @Override
                    public void onSuccess(int requestCode, String result) {
                        if (listView != null) {
                            dismissLoadDialog();
                            pageEntity =
                                    GsonUtils.fromJson(result, new TypeToken<PageEntity<CollectProjectEntity>>() {
                                    }.getType());
                            // A null parse stops the loading indicators and keeps the current
                            // rows.
                            if (pageEntity == null) {
                                listView.stopRefresh();
                                listView.stopLoadMore();
                            } else
                                updateUi();
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, String message, ErrorInfo errorInfo) {
                        dismissLoadDialog();
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again.
                        if (pageNo > 1)
                            pageNo--;
                        if (listView != null) {
                            listView.stopRefresh();
                            listView.stopLoadMore();
                        }
                    }
                });
    }

    private void updateUi() {

        listView.stopRefresh();
        listView.stopLoadMore();

        // Page 1 replaces the rows; later pages append to them.
        if (pageNo == 1)
            projectList.clear();

        if (pageEntity.getResultList() != null)
            projectList.addAll(pageEntity.getResultList());
        adapter.notifyDataSetChanged();
        // Unlike the all-projects screen, nothing switches load-more off before a result is
        // applied. After a full page, only an empty later page turns it off again.
        if (pageEntity.getResultList() != null && pageEntity.getResultList().size() >= 10) {
            listView.setPullLoadEnable(true);
        }
        // An empty later page steps pageNo back, shows the no-data toast and turns load-more off.
        // An empty first page leaves the list cleared.
        if ((pageEntity.getResultList() == null) || pageEntity.getResultList().size() == 0) {
            if (pageNo > 1) {
                pageNo--;
                ToastUtils.show(context, context.getResources().getString(R.string.no_data));
                listView.setPullLoadEnable(false);
            }
        }
    }

}
