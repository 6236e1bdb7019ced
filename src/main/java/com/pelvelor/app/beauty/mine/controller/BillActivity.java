/*
 * Shows one of two paged bill lists in a pull-to-refresh list, with a boolean intent extra
 * choosing which one. Setup reads the extra, sets the title and wires refresh and load-more to
 * reset or advance pageNo and then call request. request fetches that page and parses it into a
 * page entity. updateUi then merges the page into billList, which the adapter shares, and decides
 * whether more pages can be loaded. Failed or empty later pages roll pageNo back.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.mine.adapter.BillAdapter;
import com.pelvelor.app.beauty.model.PageEntity;
import com.pelvelor.app.beauty.model.mine.BillEntity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单
 */

public class BillActivity extends CommonActivity {

    @Bind(R.id.hv_head)
    HeadView headView;
    @Bind(R.id.lv_list)
    XListView listView;

    List<BillEntity> billList = new ArrayList<>();
    BillAdapter adapter;

    /**
     * 1-based page to fetch next; it is advanced before a load-more request and rolled back when
     * that page fails or comes back empty, so a retry asks for the same page.
     */
    int pageNo = 1;
    /**
     * Stays false when the extra is absent, which selects the second title and URL.
     */
    boolean isMeiBi;
    PageEntity<BillEntity> pageEntity;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill);
        initView();
        request();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isMeiBi = bundle.getBoolean("IKEY_IS_MEI_BI");
        }
        if (isMeiBi) {
            headView.setTitle("美币账单");
        } else {
            headView.setTitle("美钻账单");
        }
        adapter = new BillAdapter(context, billList);
        listView.setPullRefreshEnable(true);
        // Load-more starts off and is only turned on by updateUi after a page of at least 10
        // items.
        listView.setPullLoadEnable(false);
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
    }

    private void request() {
        String url;
        if (isMeiBi) {
            url = RequestApi.getMeiBiListUrl(pageNo);
        } else {
            url = RequestApi.getMeiZuanListUrl(pageNo);
        }
        mRequest.performRequest(Method.GET, url, new RequestListener2() {
            @Override
            public void onSuccess(int requestId, String responseText) {
                // headView is nulled when the binding is cleared, so a response that arrives after
                // that is dropped.
                if (headView != null) {
                    dismissLoadDialog();
                    pageEntity = GsonUtils.fromJson(responseText, new TypeToken<PageEntity<BillEntity>>() {
                    }.getType());
                    if (pageEntity == null) {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    } else {
                        updateUi();
                    }
                }
            }

            @Override
            public void onFailure(int requestId, String errorText, ErrorInfo errorInfo) {
                dismissLoadDialog();
                if (pageNo > 1) {
                    pageNo--;
                }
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
        // A refresh resets pageNo to 1, so the old rows are replaced rather than appended to.
        if (pageNo == 1) {
            billList.clear();
        }
        if (pageEntity.getResultList() != null) {
            billList.addAll(pageEntity.getResultList());
        }
        adapter.notifyDataSetChanged();
        if (pageEntity.getResultList() != null && pageEntity.getResultList().size() >= 10) {
            listView.setPullLoadEnable(true);
        }
        // Example: page 1 held 10 items and enabled load-more; page 2 returns none, so pageNo goes
        // back to 1, a toast is shown and load-more is switched off.
        if ((pageEntity.getResultList() == null || pageEntity.getResultList().size() == 0) && pageNo > 1) {
            pageNo--;
            ToastUtils.show(context, context.getResources().getString(R.string.no_data));
            listView.setPullLoadEnable(false);
        }
    }
}
