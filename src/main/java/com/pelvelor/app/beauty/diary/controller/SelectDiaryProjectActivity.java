/*
 * Fetches diary books with a GET request and shows each one as a row with image, title and
 * hospital name. A tap opens CreateDiaryBookActivity for that book and closes this screen.
 * onCreateProxy sets the layout and then calls request. Its success callback parses the reply and
 * installs an adapter and a click listener, which both read the parsed list by position.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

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
import com.pelvelor.app.beauty.model.home.DiaryBook;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

public class SelectDiaryProjectActivity extends CommonActivity {
    @Bind(R.id.list)
    ListView list;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_diary_project);
        // request runs on every create, so a recreated screen fetches the list again.
        request();
    }

    public void request(){
        mRequest.performRequest(Method.GET, RequestApi.getListForDiaryBookUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String result) {
                // The TypeToken carries List<DiaryBook> as a full generic type so Gson builds
                // DiaryBook elements.
                final List<DiaryBook> info = GsonUtils.fromJson(result, new TypeToken<List<DiaryBook>>(){}.getType());
                // list becomes null once the view binder's unbind has run, so a reply after the
                // screen is gone is dropped; a null parse result also shows nothing.
                if(list == null || info == null) return;
                list.setAdapter(new CommonBaseAdapter<DiaryBook>(context, info) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.list_select_diary_project_item);
                        // This list is the adapter's inherited member, not the ListView field,
                        // which has no get(int).
                        DiaryBook d = list.get(position);
                        SelectableRoundedImageView image = holder.getView(R.id.iv_img);
                        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context,d.getItemImageURL()), image, R.mipmap.default_image);
                        holder.setTextForTextView(R.id.tv_name, d.getItemTitle());
                        holder.setTextForTextView(R.id.tv_content, d.getHospitalName());
                        return holder.getConvertView();
                    }
                });

                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle b = new Bundle();
                        // position indexes info directly, which lines up with the adapter rows
                        // because no header views are added here.
                        b.putString("IKEY_ID", info.get(position).getOrderId());
                        b.putStringArrayList("tags", info.get(position).getTags());
                        ActivityUtils.startNewActivity(context, CreateDiaryBookActivity.class, b);
                        // finish takes this picker out of the back stack, so leaving the new
                        // screen does not return here.
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String result, ErrorInfo errorInfo) {

            }
        });
    }

}
