/*
 * Shows either the user's followed circles or all circles in one list, chosen by the
 * IKEY_CIRCLE_TYPE extra, and opens a circle's detail screen on tap. initView must run before
 * request: it reads the extra into circleType, which request uses to pick the URL, and it creates
 * the adapter that the success callback notifies. Fetched circles go into circleList, the same
 * list the adapter and the click handler read.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.pelvelor.app.beauty.circle.CircleDetailActivity;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.mine.adapter.MyCommunityAdapter;
import com.pelvelor.app.beauty.model.mine.CircleEntity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class MyCommunityActivity extends CommonActivity {

    @Bind(R.id.lv_list)
    ListView listView;
    @Bind(R.id.hv_head)
    HeadView hv_head;

    MyCommunityAdapter adapter;
    List<CircleEntity> circleList = new ArrayList<>();
    /**
     * Null when the intent has no extras or no such key. Any value other than IKEY_MY_CIRCLE, null
     * included, selects the all-circles title and URL.
     */
    String circleType;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_community);
        initView();
        showLoadDialog();
        request();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            circleType = bundle.getString("IKEY_CIRCLE_TYPE");
        }
        if ("IKEY_MY_CIRCLE".equals(circleType)) {
            hv_head.setTitle("我的圈子");
        } else {
            hv_head.setTitle("全部圈子");
        }

        // The empty-state view is built in code, attached to the list's parent and hidden.
        // setEmptyView then shows it only while the adapter has no rows. Its text speaks of
        // followed circles in both modes.
        TextView emptyView = new TextView(context);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setText("亲，您还没关注圈子！");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        adapter = new MyCommunityAdapter(context, circleList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // No header is added to this list, so position indexes circleList directly.
                bundle.putString("IKEY_CIRCLE_DETAIL_ID",circleList.get(position).getId());
                ActivityUtils.startNewActivity(context, CircleDetailActivity.class,bundle);
            }
        });
    }

    private void request() {
        String url;
        if ("IKEY_MY_CIRCLE".equals(circleType)) {
            url = RequestApi.getMyCircleListUrl();
        } else {
            url = RequestApi.getAllCircle();
        }
        mRequest.performRequest(Method.GET, url, new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // hv_head is null once views are unbound, so a response after teardown is dropped
                // and the dialog is not dismissed.
                if (hv_head != null) {
                    dismissLoadDialog();
                    List<CircleEntity> list = GsonUtils.fromJson(responseString, new TypeToken<List<CircleEntity>>() {
                    }.getType());
                    // A null parse or an empty list leaves circleList empty, so the empty view
                    // stays on screen.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Appends rather than replaces; request is only called once, from
                    // onCreateProxy, so no rows are duplicated.
                    circleList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, ErrorInfo error) {
                // On failure the dialog is closed and the list stays empty, which shows the empty
                // view.
                dismissLoadDialog();
            }
        });
    }

}
