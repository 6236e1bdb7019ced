/*
 * Shows one page at a time of the user's appointments in a pull-to-refresh list, with subclasses
 * choosing which set through isSuccess. Creating the view sets up the list and its refresh and
 * load-more callbacks, shows a loading dialog and requests page 1. Refresh resets pageNo to 1 and
 * load-more increments it before requesting. Each response either replaces or extends
 * appointmentList, and a failed or empty later page rolls pageNo back so the next load-more asks
 * for the same page again.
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
import com.pelvelor.app.beauty.mine.adapter.AppointmentAdapter;
import com.pelvelor.app.beauty.model.PageEntity;
import com.pelvelor.app.beauty.model.mine.AppointmentEntity;
import com.pelvelor.app.beauty.request.RequestApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class AppointmentListBaseFragment extends CommonFragment {
    @Bind(R.id.lv_list)
    XListView listView;
    AppointmentAdapter adapter;
    List<AppointmentEntity> appointmentList = new ArrayList<>();
    /**
     * pageNo is 1-based and is always the page last requested; it is decremented again when that
     * page brings nothing.
     */
    int pageNo = 1;
    PageEntity<AppointmentEntity> pageEntity;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_appointment_list);
        initView();
        showLoadDialog();
        request();
    }

    private void initView() {
        listView.setEmptyView("无预约信息");
        // The adapter keeps appointmentList itself, so updateUi changes that list in place and
        // then notifies the adapter.
        adapter = new AppointmentAdapter(context, appointmentList, isSuccess());
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // Load-more starts off and is enabled only once a page holds at least ten entries.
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
    }

    private void request(){
        int status;
        // isSuccess true asks for status 2 and false for status 1.
        if (isSuccess())
            status=2;
        else
            status=1;
        mRequest.performRequest(Method.GET, RequestApi.getAppointListUrl(pageNo,status), new RequestListener2() {
            @Override
            public void onSuccess(int i, String content) {
                // A null listView means the views have been unbound, so the response is dropped
                // and the dialog is left alone.
                if (listView != null) {
                    dismissLoadDialog();
                    Type type = new TypeToken<PageEntity<AppointmentEntity>>() {
                    }.getType();
                    pageEntity = GsonUtils.fromJson(content, type);
                    // If the response cannot be parsed, the spinners stop, the list stays as it
                    // was and onLoadMore's increment is undone.
                    if (pageEntity == null) {
                        if (pageNo > 1)
                            pageNo--;
                        listView.stopRefresh();
                        listView.stopLoadMore();
                    } else
                        updateUi();
                }
            }

            @Override
            public void onFailure(int i, String s, ErrorInfo e) {
                dismissLoadDialog();
                // Undoes onLoadMore's increment so the same page is asked for on the next attempt;
                // page 1 is never decremented.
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
        // Page 1 replaces the list, which covers both the first load and a pull-to-refresh; later
        // pages are appended.
        if (pageNo == 1)
            appointmentList.clear();
        if (pageEntity.getResultList() != null)
            appointmentList.addAll(pageEntity.getResultList());

        adapter.notifyDataSetChanged();
        // A full page of ten or more turns load-more on; a shorter page leaves the flag as it was.
        if (pageEntity.getResultList() != null
                && pageEntity.getResultList().size() >= 10)
            listView.setPullLoadEnable(true);

        // An empty later page, for example page 3 with no results, sets pageNo back to 2, shows
        // the no-data message and turns load-more off.
        if ((pageEntity.getResultList() == null || pageEntity.getResultList().size() == 0)
                && pageNo > 1) {
            pageNo--;
            ToastUtils.show(context, context.getResources().getString(R.string.no_data));
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Decides both the status sent to the server and the flag handed to the adapter.
     */
    public abstract boolean isSuccess();
}
