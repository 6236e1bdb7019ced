/*
 * Binds topic items into RecyclerView rows with cover image, avatar, author, text, tags and a
 * collect box, and sends collect or uncollect requests for a row's topic. A tap on the row goes to
 * the listener set through setOnItemClickListener, with a null parent and id 0. The collect box
 * changes only after the server confirms; the adapter then writes the new flag and count back into
 * the list so rebinding shows them. Each holder's image height is fixed at creation with a random
 * extra, giving rows of uneven height.
 */
package com.pelvelor.app.beauty.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.model.TopicListBean;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.CircleHolder> {

    /**
     * Held by reference, so changes the caller makes to the list show up here, and the collect
     * callback writes straight into it.
     */
    private List<TopicListBean> list;
    /**
     * Scratch field shared by every bind and callback; each use assigns it first, so it never
     * carries a topic from one use to the next.
     */
    private TopicListBean topic;
    /**
     * One request proxy for all rows, built from the adapter's context.
     */
    private HttpRequestProxy mRequest;
    private Context context;

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CircleAdapter(Context context, List<TopicListBean> list) {
        this.context = context;
        this.list = list;
        mRequest = new HttpRequestProxy(context);
    }

    @Override
    public CircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.circle_item, parent, false);
        return new CircleHolder(view);
    }

    @Override
    public void onBindViewHolder(final CircleHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value at bind time, captured by the listener.
                    onItemClickListener.onItemClick(null, holder.itemView, position, 0);
                }
            }
        });

        topic = list.get(position);
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, topic.getImgUrl()), holder.image, R.mipmap.default_image);
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, topic.getUserImgUrl()), holder.userImage, R.mipmap.default_image);
        holder.tv_user_name.setText(topic.getUserName());
        holder.tv_intro.setText(topic.getContent());
        holder.tv_tags.setText(topic.getTags());

        holder.cb_collect.setChecked(topic.isCollect());
        holder.cb_collect.setText(FormatData.format(topic.getCollectCount()));
        holder.cb_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CheckBox flips itself before onClick runs; this puts it back, so the box shows
                // the new state only once the server answers.
                holder.cb_collect.setChecked(!holder.cb_collect.isChecked());
                // 收藏-跳转登陆页-->登陆页登陆后-->返回当前页
                if (LoginState.isLogin(context)) {
                    // The wanted state is the reverse of the restored one, e.g. an unchecked box
                    // gives isCollect true and a collect request.
                    final boolean isCollect = !holder.cb_collect.isChecked();
                    // The id is read from the list by the bound position, not from the shared
                    // topic field.
                    String collectTopicUrl = RequestApi.getCollectTopicUrl(isCollect, list.get(position).getId());
                    mRequest.performRequest(Method.POST, collectTopicUrl, new RequestListener2() {
                        @Override
                        public void onSuccess(int statusCode, String content) {
                            if (holder.cb_collect != null) {
                                // The holder may show another topic by now; it changes only while
                                // it still shows the tapped one.
                                boolean shown = holder.getAdapterPosition() == position;
                                if (shown) {
                                    holder.cb_collect.setChecked(isCollect);
                                }
                                // Read again because the shared field may point at whatever row
                                // was bound last.
                                topic = list.get(position);
                                try {
                                    // The count comes from the topic, as its row shows it, e.g. 12
                                    // becomes 13 on collect or 11 on uncollect. If it is not a plain
                                    // number the count stays as is, but the checked state and the
                                    // model flag still update.
                                    double result = Double.parseDouble(FormatData.format(topic.getCollectCount()));
                                    if (isCollect) {
                                        result += 1;
                                    } else {
                                        result -= 1;
                                    }
                                    // The model updates below run whether or not the row still
                                    // shows this topic.
                                    if (shown) {
                                        holder.cb_collect.setText(FormatData.format(result));
                                    }
                                    topic.setCollectCount(FormatData.format(result));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    LogManager.w(Log.getStackTraceString(e));
                                }
                                topic.setCollect(isCollect);
                                // Writes the same object back at its position, keeping the list
                                // entry in step.
                                list.set(position, topic);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error, ErrorInfo errorInfo) {
                        }
                    });
                } else {
                    // Not logged in: the box stays unchecked, the login screen opens and nothing
                    // is sent.
                    holder.cb_collect.setChecked(false);
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid.
        return list == null ? 0 : list.size();
    }

    public static class CircleHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView image;
        SelectableRoundedImageView userImage;
        TextView tv_intro;
        TextView tv_tags;
        TextView tv_user_name;
        CheckBox cb_collect;

        public CircleHolder(View itemView) {
            super(itemView);
            image = (SelectableRoundedImageView) itemView.findViewById(R.id.iv_image);
            userImage = (SelectableRoundedImageView) itemView.findViewById(R.id.iv_user_image);

            //设置不同的高度
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // Math.random() * 100 lies in [0, 100), so with a base of 200 px the height ends
            // between 200 and 299 after the int cast; a reused holder keeps this height for any
            // topic.
            params.height = (int) (itemView.getContext().getResources().getDimension(R.dimen.circle_image_height) + Math.random() * 100);
            image.setLayoutParams(params);

            tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
            tv_tags = (TextView) itemView.findViewById(R.id.tv_tags);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            cb_collect = (CheckBox) itemView.findViewById(R.id.cb_collect);
        }
    }
}
