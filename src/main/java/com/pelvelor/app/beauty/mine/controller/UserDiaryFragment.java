/*
 * Lists the diaries of the user whose id the host activity received in IKEY_USER_ID. initView
 * gives an adapter the shared diaryList, marks the adapter as the viewer's own when the ids match,
 * and installs a centered text as the list's empty view. request then fetches the diaries and
 * appends the parsed items before notifying the adapter.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.home.adapter.DiaryAdapter2;
import com.pelvelor.app.beauty.model.home.DiaryGuide;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

public class UserDiaryFragment extends CommonFragment {

    String userId;
    @Bind(R.id.lv_list)
    ListView lv_list;
    DiaryAdapter2 adapter;
    /**
     * Passed to the adapter at construction; updates add to this list and then call
     * notifyDataSetChanged.
     */
    List<DiaryGuide.DiarybookList> diaryList = new ArrayList<>();


    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_user_diary);
        initView();
        request();
    }

    private void initView() {
        // getIntent is an Activity method, so context is the host activity and the id comes from
        // its intent, not from fragment arguments.
        userId = context.getIntent().getExtras().getString("IKEY_USER_ID");

        adapter = new DiaryAdapter2(context, diaryList);
        lv_list.setAdapter(adapter);

        if(userId.equals(LoginState.getUserId(context))){//自己
            adapter.setMyDiary(true);
        }

        TextView emptyView = new TextView(context);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setText("亲，您还没发表日记！");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Starts hidden; ListView.setEmptyView shows it only while the adapter is empty.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_list.getParent()).addView(emptyView);
        lv_list.setEmptyView(emptyView);

    }

    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getUserDiaryUrl(userId),
                new RequestListener2() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        if (lv_list == null) {//防止退出后多次请求造成异常回调
                            return;
                        }

                        List<DiaryGuide.DiarybookList> list = GsonUtils.fromJson(response, new TypeToken<List<DiaryGuide.DiarybookList>>() {
                        }.getType());
                        // A null or empty result leaves the list as it is, so the empty view stays
                        // visible when nothing was loaded.
                        if (list != null && list.size() != 0) {
                            diaryList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s, ErrorInfo errorInfo) {

                    }
                });
    }

}
