/*
 * Lists the user's messages page by page in a pull-to-refresh list. pageNo is the shared state:
 * pull-to-refresh resets it to 1, load-more increments it, and request fetches that page. A
 * response either goes to updateUi, which replaces or appends to messageList, or rolls pageNo back
 * so the next load-more asks for the same page again. Load-more is off at the start and is turned
 * on only after a page comes back with at least 10 items.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.view.View;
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
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.mine.adapter.MessageAdapter;
import com.pelvelor.app.beauty.model.home.MessageEntity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述
 * 消息
 */
public class MessageActivity extends CommonActivity {

    @Bind(R.id.lv_list)
    XListView lv_list;

    @Bind(R.id.hv_head)
    HeadView headView;

    List<MessageEntity> messageList = new ArrayList<>();

    /**
     * 1-based page number sent with each request; it is lowered back after a failed or empty
     * load-more.
     */
    int pageNo = 1;

    MessageAdapter adapter;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        initView();
        request();
    }

    private void initView() {
        adapter = new MessageAdapter(context, messageList);
        lv_list.setPullRefreshEnable(true);
        // Stays off until updateUi sees a page of at least 10 items, so a short first page never
        // offers load-more.
        lv_list.setPullLoadEnable(false);
        lv_list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                request();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the URL asks for the next page; the failure
                // paths undo this.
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
    /*
@描述
请求
 */
    private void request() {

        mRequest.performRequest(Method.GET, RequestApi.getMessageListUrl(pageNo), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // lv_list is null once the binder's unbind has run, so a response that arrives
                // after that is dropped.
                if (lv_list != null) {
                    List<MessageEntity>list = GsonUtils.fromJson(responseString,new TypeToken<List<MessageEntity>>() {
                    }.getType());
                    // On page 1, a null parse only stops the spinners and keeps the current items.
                    // On a later page it also rolls pageNo back, shows the no-data toast and
                    // disables load-more.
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
            public void onFailure(int statusCode, String responseString, ErrorInfo error) {
                // The rollback happens even when the view is gone: a load-more from page 2
                // requests page 3, fails, and pageNo returns to 2.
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


    private void updateUi(List<MessageEntity>list) {

        lv_list.stopRefresh();
        lv_list.stopLoadMore();

        // Page 1 comes from a refresh or the first load, so it replaces the list; later pages
        // append.
        if (pageNo == 1) {
            messageList.clear();

        }

        messageList.addAll(list);
        adapter.notifyDataSetChanged();

        // A full page means more may follow: 10 items turn load-more on, 7 turn it off.
        if (list.size() >= 10) {
            lv_list.setPullLoadEnable(true);

        } else {
            lv_list.setPullLoadEnable(false);

        }

    }
}
