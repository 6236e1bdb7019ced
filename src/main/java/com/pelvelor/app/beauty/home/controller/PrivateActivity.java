/*
 * Lists PrivateEntity items fetched from the server with a GET and opens a detail screen for the
 * one tapped. privateList is shared by the adapter, the click handler and the request callback. It
 * starts empty, so nothing is drawn until the response arrives; the response then replaces its
 * contents in place and the adapter is refreshed. A tap passes the tapped entry's id to
 * PrivateDetailActivity under the key IKEY_PROJECT_DETAIL_ID.
 */
package com.pelvelor.app.beauty.home.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.google.gson.reflect.TypeToken;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.model.home.PrivateEntity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.ImageUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人订制 list; a row opens PrivateDetailActivity.
 */
public class PrivateActivity extends CommonActivity {

    /**
     * The list is created at declaration, so the adapter built in onCreateProxy never sees a null
     * list.
     */
    private List<PrivateEntity> privateList = new ArrayList<>();
    private CommonBaseAdapter<PrivateEntity> adapter;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_private);
        ListView lv_list = (ListView) findViewById(R.id.lv_list);
        adapter = new CommonBaseAdapter<PrivateEntity>(context, privateList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.private_list_item);
                PrivateEntity item = list.get(position);
                ImageView iv_image = holder.getView(R.id.iv_image);
                ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, item.getImageURL()), iv_image, R.drawable.default_image);
                holder.setTextForTextView(R.id.tv_title, item.getTitle());
                holder.setTextForTextView(R.id.tv_description, item.getDescription());
                return holder.getConvertView();
            }
        };
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // No header is added to the list, so the click position indexes privateList
                // directly.
                b.putString("IKEY_PROJECT_DETAIL_ID", privateList.get(position).getId());
                ActivityUtils.startNewActivity(context, PrivateDetailActivity.class, b);
            }
        });
        // request is called last, after adapter is assigned, because onSuccess calls
        // adapter.notifyDataSetChanged.
        request();
    }

    private void request() {
        showLoadDialog();
        mRequest.performRequest(Method.GET, RequestApi.getPriavteListUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String body) {
                dismissLoadDialog();
                List<PrivateEntity> result = GsonUtils.fromJson(body, new TypeToken<List<PrivateEntity>>() {}.getType());
                // A null parse result leaves the current entries in place, while an empty list
                // clears them.
                if (result != null) {
                    // The list is cleared and refilled rather than replaced, so the adapter and
                    // click handler keep reading the same list object.
                    privateList.clear();
                    privateList.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String body, ErrorInfo errorInfo) {
                // Only the loading dialog is closed; whatever was listed before stays.
                dismissLoadDialog();
            }
        });
    }
}
