/*
 * Fetches the diary books related to one project id and lists them in a LinearLayoutForListView,
 * each row opening DiaryDetailActivity with that book's id. setId must come before the view is
 * created, because the request starts from onCreateViewProxy and reads id then. Nothing
 * re-requests after a failure.
 */
package com.pelvelor.app.beauty.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.home.adapter.DiaryAdapter2;
import com.pelvelor.app.beauty.model.home.DiaryGuide;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.LinearLayoutForListView;

import java.util.List;

public class CaseFragment extends CommonFragment {

    @Bind(R.id.list)
    LinearLayoutForListView list;

    /**
     * Project id put into the request URL; it stays null until setId is called.
     */
    private String id;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_question);
        request();
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Public, so the same id can be fetched again; each success replaces both the adapter and the
     * click listener.
     */
    public void request() {
        mRequest.performRequest(Method.GET, RequestApi.getProjectAboutUrl(id), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The reply is parsed as a bare JSON array of diary books rather than wrapped in a
                // DiaryGuide.
                final List<DiaryGuide.DiarybookList> info = GsonUtils.fromJson(response, new TypeToken<List<DiaryGuide.DiarybookList>>() {
                }.getType());
                // A null parse result or a failed request leaves the list empty with no message. A
                // reply after unbind has set list to null is dropped.
                if (info != null && list != null) {
                    list.setAdapter(new DiaryAdapter2(context, info));
                    list.setOnItemClickListener(new LinearLayoutForListView.OnItemClickListener() {
                        @Override
                        public void onItemClicked(View v, Object item, int position) {
                            Intent mIntent = new Intent(context, DiaryDetailActivity.class);
                            // The click handler keeps the parsed list, so position maps straight
                            // to the book shown in that row.
                            mIntent.putExtra("IKEY_DIARY_DETAIL_ID", info.get(position).getId());
                            context.startActivity(mIntent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String response, ErrorInfo errorInfo) {
            }
        });
    }
}
