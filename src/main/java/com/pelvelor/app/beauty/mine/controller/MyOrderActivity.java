/*
 * Shows the user's orders in a pull-to-refresh list fetched one page at a time, and opens an
 * order's detail on tap. Refresh, load-more and a delete-order broadcast all set pageNo and call
 * request. request's success path parses the response into the pageEntity field and hands it to
 * updateUi. pageNo is changed before each request and rolled back on failure or an empty later
 * page, so it tracks the last page actually loaded. The receiver is registered in onCreateProxy
 * and unregistered in onDestroy.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.pelvelor.app.beauty.mine.adapter.MyOrderAdapter;
import com.pelvelor.app.beauty.model.PageEntity;
import com.pelvelor.app.beauty.model.mine.OrderEntity;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends CommonActivity {

    @Bind(R.id.lv_list)
    XListView listView;
    MyOrderAdapter adapter;
    /**
     * The latest parsed page: request writes it and updateUi reads it, so updateUi runs only after
     * a non-null parse.
     */
    PageEntity<OrderEntity> pageEntity;
    List<OrderEntity> orderList = new ArrayList<>();
    /**
     * 1-based page index sent with each request. Page 1 replaces orderList; higher pages append to
     * it.
     */
    int pageNo = 1;

    /**
     * A delete broadcast reloads from page 1, so the list is rebuilt without the removed order.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("AKEY_DELETE_ORDER".equals(intent.getAction())) {
                pageNo = 1;
                request();
            }
        }
    };


    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        registerReceiver();
        initView();
        showLoadDialog();
        request();
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("AKEY_DELETE_ORDER");
        context.registerReceiver(receiver, filter);
    }


    private void initView() {
        adapter = new MyOrderAdapter(context, orderList);
        listView.setPullRefreshEnable(true);
        // Load-more starts off and is switched on by updateUi once a page of 10 or more orders
        // arrives.
        listView.setPullLoadEnable(false);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                request();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the fetch, and the callbacks undo it if the page fails or
                // comes back empty. For example, if page 2 fails, pageNo returns to 1 and the next
                // load-more asks for page 2 again.
                pageNo++;
                request();
            }

        });

        // This XListView takes the empty-state message as text rather than a view.
        listView.setEmptyView("亲，您还没有订单！");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // the pull-to-refresh header takes the first list position
                bundle.putString("IKEY_ORDER_ID",orderList.get(position-1).getOrderId());
                ActivityUtils.startNewActivity(context, OrderDetailActivity.class,bundle);
            }
        });
    }


    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getOrderListUrl(pageNo), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // listView is null after unbinding, so a late response is ignored and the dialog
                // is left as is.
                if (listView != null) {
                    dismissLoadDialog();
                    pageEntity = GsonUtils.fromJson(responseString, new TypeToken<PageEntity<OrderEntity>>() {
                    }.getType());
                    // An unparsable response only stops the indicators, rolls a later page back and
                    // leaves orderList unchanged.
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
            public void onFailure(int statusCode, String responseString, ErrorInfo error) {
                dismissLoadDialog();
                // A failed refresh keeps pageNo at 1; a failed later page steps back so it can be
                // retried.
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

        // Page 1 replaces the list, so a refresh or a delete broadcast drops stale orders; later
        // pages append.
        if (pageNo == 1) {
            orderList.clear();
        }
        if (pageEntity.getResultList() != null) {
            orderList.addAll(pageEntity.getResultList());
        }
        adapter.notifyDataSetChanged();
        // a full page of 10 means more data may follow
        if (pageEntity.getResultList() != null && pageEntity.getResultList().size() >= 10) {
            listView.setPullLoadEnable(true);
        }
        // A later page with no orders marks the end. pageNo drops back (3 to 2, say), a no-data
        // toast appears and load-more is turned off. An empty page 1 just leaves the empty view
        // showing.
        if ((pageEntity.getResultList() == null || pageEntity.getResultList().size() == 0) &&
                pageNo > 1) {
            pageNo--;
            ToastUtils.show(context, context.getResources().getString(R.string.no_data));
            listView.setPullLoadEnable(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling receiver after unregistering makes this check skip any repeated unregister.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

}
