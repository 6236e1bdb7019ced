/*
 * Binds topic rows for a list: avatar, image, name, date, text, tags, view count and a collect
 * checkbox. Tapping a row opens PublishDetailActivity with the topic in a Bundle under "detail".
 * Tapping the checkbox sends a POST through the adapter's HttpRequestProxy. On success, it updates
 * both the box and the topic's collect flag and count.
 */
package com.pelvelor.app.beauty.diary.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.circle.PublishDetailActivity;
import com.pelvelor.app.beauty.model.TopicListBean;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

public class CircleDetailListAdapter extends CommonBaseAdapter<TopicListBean> {
    /**
     * One proxy is created per adapter from the constructor's context and serves the collect
     * request of every row.
     */
    protected HttpRequestProxy mRequest;

    public CircleDetailListAdapter(Context context, List<TopicListBean> list) {
        super(context, list);
        mRequest = new HttpRequestProxy(context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = ViewHolder.get(context, view, viewGroup, R.layout.list_item_circle_detail);
        final TopicListBean topic = list.get(i);
        //item 点击
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", topic);

                ActivityUtils.startNewActivity(context, PublishDetailActivity.class, bundle);

            }
        });
        SelectableRoundedImageView iv_user_image = holder.getView(R.id.iv_user_image);
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, topic.getUserImgUrl()), iv_user_image, R.mipmap.default_image);
        ImageView iv_image = holder.getView(R.id.iv_image);
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, topic.getImgUrl()), iv_image, R.mipmap.default_image);
        holder.setTextForTextView(R.id.tv_name, topic.getUserName());
        // The tv_address view shows the creation date as formatted by DateFormat.toYearOfDay.
        holder.setTextForTextView(R.id.tv_address, DateFormat.toYearOfDay(topic.getCreateDate()));
        holder.setTextForTextView(R.id.tv_intro, topic.getContent());
        holder.setTextForTextView(R.id.tv_tags, topic.getTags());
        holder.setTextForTextView(R.id.tv_look_count, FormatData.format(topic.getViewCount()));
        final CheckBox collect = holder.getView(R.id.cb_collect);

        // The checked state and count are set from the topic on every bind.
        collect.setChecked(topic.isCollect());
        collect.setText(FormatData.format(topic.getCollectCount()));
        /**
         * 点击收藏
         */
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself before this listener runs. Toggling back
                // restores the state shown before the tap, so the box changes only when the server
                // replies.
                collect.setChecked(!collect.isChecked());
                // After the revert, the negation is the state the user asked for: a box that
                // showed collected gives false, meaning uncollect.
                final boolean isCollect = !collect.isChecked();
                // The same negation tells the URL builder which action to request.
                String url = RequestApi.getCollectTopicUrl(!collect.isChecked(), topic.getId());
                mRequest.performRequest(Method.POST, url, new RequestListener2() {

                    @Override
                    public void onSuccess(int i, String result) {
                        // The box and the topic change only after success, so a rebound row
                        // shows the same. On failure nothing happens and the box keeps its old
                        // state.
                        collect.setChecked(isCollect);
                        topic.setCollect(isCollect);
                        double count = 0;
                        try {
                            // The new count is derived from the box text, not from the topic. For
                            // example, text 12 with isCollect true becomes 13 and is written to
                            // both the box and the topic. If the text does not parse, the flag is
                            // still updated but the count is left as it was.
                            count = Double.parseDouble(collect.getText().toString());
                            if (isCollect) {
                                count++;
                            } else {
                                count--;
                            }
                            collect.setText(FormatData.format(count));
                            topic.setCollectCount(FormatData.format(count));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            LogManager.w(Log.getStackTraceString(e));
                        }

                    }

                    @Override
                    public void onFailure(int i, String message, ErrorInfo error) {

                    }
                });
            }
        });


        // Returns the holder's view, which carries the bound data and listeners.
        return holder.getConvertView();
    }
}
