/*
 * Lists collected topics and lets the user remove one from its row. getView fills the avatar,
 * image, name, date, content, tags and view count, and shows the collect box checked with the
 * collect count. A tap keeps the box checked and posts a request, with false as the first
 * argument, through the adapter's own HttpRequestProxy. On success the topic is taken out of the
 * list and the list is redrawn; a failure changes nothing.
 */
package com.pelvelor.app.beauty.mine.adapter;

import android.content.Context;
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
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.model.mine.TopicEntity;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

public class CircleDetailListAdapter2 extends CommonBaseAdapter<TopicEntity> {
    /**
     * One proxy, built from the adapter's context, serves the requests of every row.
     */
    protected HttpRequestProxy mRequest;

    public CircleDetailListAdapter2(Context context, List<TopicEntity> list) {
        super(context, list);
        mRequest = new HttpRequestProxy(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
                R.layout.list_item_circle_detail);

        final TopicEntity topic = list.get(position);

        SelectableRoundedImageView iv_user_image = (SelectableRoundedImageView) viewHolder.getView(R.id.iv_user_image);
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, topic.getUserImgUrl()), iv_user_image, R.mipmap.default_image);

        ImageView iv_image = (ImageView) viewHolder.getView(R.id.iv_image);
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, topic.getImgUrl()), iv_image, R.mipmap.default_image);

        viewHolder.setTextForTextView(R.id.tv_name, topic.getUserName());
        // The tv_address view shows the topic's creation date, formatted to the day.
        viewHolder.setTextForTextView(R.id.tv_address, DateFormat.toYearOfDay(topic.getCreateDate()));
        viewHolder.setTextForTextView(R.id.tv_intro, topic.getContent());
        viewHolder.setTextForTextView(R.id.tv_tags, topic.getTags());
        viewHolder.setTextForTextView(R.id.tv_look_count, FormatData.format(topic.getViewCount()));

        final CheckBox collect = viewHolder.getView(R.id.cb_collect);
        collect.setText(FormatData.format(topic.getCollectCount()));
        // Every row is shown checked on each bind, so a recycled row cannot keep an unchecked
        // state.
        collect.setChecked(true);

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so this puts the check
                // back. The box never stays unchecked; the row disappears only when the request
                // succeeds.
                collect.setChecked(true);
                mRequest.performRequest(Method.POST, RequestApi.getCollectTopicUrl(false, topic.getId()), new RequestListener2() {

                    public void onSuccess(int statusCode, String content) {
                        // Removes the row's topic, not its bound position, so a second reply for
                        // the same topic removes nothing. Then redraws the list.
                        list.remove(topic);
                        notifyDataSetChanged();
                    }

                    // On failure the row stays where it is and no message is shown.
                    public void onFailure(int statusCode, String content, ErrorInfo info) {
                    }
                });
            }
        });
        return viewHolder.getConvertView();
    }
}
