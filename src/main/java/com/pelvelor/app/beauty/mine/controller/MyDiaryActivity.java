/*
 * Lists the current user's diaries and offers a header button that opens the add-diary screen. The
 * adapter and empty view are set up once in onCreateProxy, but the fetch runs in onResume, so the
 * list reloads each time the screen comes back to the foreground, such as after adding a diary.
 * Each successful fetch replaces the contents of diaryList, the list the adapter was given, and
 * then notifies the adapter.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.core.common.tool.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.diary.controller.AddDiaryActivity;
import com.pelvelor.app.beauty.home.adapter.DiaryAdapter2;
import com.pelvelor.app.beauty.model.home.DiaryGuide;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class MyDiaryActivity extends CommonActivity {

    @Bind(R.id.lv_list)
    ListView listView;
    @Bind(R.id.hv_head)
    HeadView hv_head;

    DiaryAdapter2 adapter;
    List<DiaryGuide.DiarybookList> diaryList = new ArrayList<>();

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_diary);
        adapter = new DiaryAdapter2(context, diaryList);
        // Marks the shared adapter's rows as the user's own diaries.
        adapter.setMyDiary(true);

        // Hidden until the list is empty; setEmptyView then toggles it against the adapter's row
        // count.
        TextView emptyView = new TextView(context);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText("亲，您还没发表日记！");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup)listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);

        listView.setAdapter(adapter);

        hv_head.setRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startNewActivity(context,AddDiaryActivity.class);
            }
        });

        // Only this first load shows the dialog, yet every callback still calls dismissLoadDialog.
        showLoadDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a new request, and each response replaces the whole list, so the last
        // one to arrive wins.
        request();
    }

    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getMyDiaryListUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // Drops the response once the views are unbound.
                if (hv_head != null) {
                    dismissLoadDialog();
                    List<DiaryGuide.DiarybookList> list = GsonUtils.fromJson(responseString, new TypeToken<List<DiaryGuide.DiarybookList>>() {}.getType());
                    // Clear-then-add keeps repeated fetches from duplicating rows. An empty list
                    // clears the rows and shows the empty view, while a null parse keeps the old
                    // rows.
                    if (list != null) {
                        diaryList.clear();
                        diaryList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, ErrorInfo error) {
                dismissLoadDialog();
            }
        });
    }

}
