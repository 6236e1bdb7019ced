/*
 * Shows a single topic passed as the serializable "detail" extra, such as a row tapped in
 * CircleDetailActivity, and closes at once if the extra is missing. It fills the same fields as a
 * list row there: an author avatar linking to the profile, the topic image in a WebView, text,
 * date, tags, view count and a collect checkbox. Collecting posts to the server, and only after a
 * success does it send an "update" broadcast and change the checkbox and count.
 */
package com.pelvelor.app.beauty.circle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.UserDetailActivity;
import com.pelvelor.app.beauty.model.TopicListBean;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.LongImageUtils;
import com.pelvelor.app.beauty.utils.ViewHelper;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

public class PublishDetailActivity extends CommonActivity {
    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        isNeedBind = false;
        View view = getLayoutInflater().inflate(R.layout.activity_item_circle_detail, null);
        setContentView(view);
        // Null when the activity is started without the extra; finish and return keep the rest of
        // setup from using it.
        final TopicListBean topic = (TopicListBean) getIntent().getSerializableExtra("detail");
        if (topic == null) {
            finish();
            return;
        }

        SelectableRoundedImageView userImage = ViewHelper.getView(view, R.id.iv_user_image);
        ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, topic.getUserImgUrl()), userImage, R.mipmap.default_image);
        // Opens the author's profile with the topic's user id, as a list row does.
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra("IKEY_USER_ID", topic.getUserId());
                startActivity(intent);
            }
        });
        WebView web = (WebView) view.findViewById(R.id.webview_content);
        LongImageUtils.setWeb(web);
        String htmlStr = LongImageUtils.getHtml(ImageUrl.getImageUrl(context, topic.getImgUrl()));
        web.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        ViewHelper.setTextForTextView(view, R.id.tv_name, topic.getUserName());
        ViewHelper.setTextForTextView(view, R.id.tv_address, DateFormat.toYearOfDay(topic.getCreateDate()));
        ViewHelper.setTextForTextView(view, R.id.tv_intro, topic.getContent());
        ViewHelper.setTextForTextView(view, R.id.tv_tags, topic.getTags());
        ViewHelper.setTextForTextView(view, R.id.tv_look_count, FormatData.format(topic.getViewCount()));
        final CheckBox collect = ViewHelper.getView(view, R.id.cb_collect);
        // Starts from the state and count carried in the extra; changes made here are not written
        // back to the topic object, but CircleDetailActivity reloads page 1 in onResume when it is
        // shown again.
        collect.setChecked(topic.isCollect());
        collect.setText(FormatData.format(topic.getCollectCount()));
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the checkbox's own toggle from the click, so its state only changes after
                // the server accepts.
                collect.setChecked(!collect.isChecked());//使之一开始的改变不起作用
                if (LoginState.isLogin(context)) {
                    // The requested state, which is the opposite of the state shown before the
                    // tap.
                    final boolean isCollect = !collect.isChecked();
                    mRequest.performRequest(Method.POST, RequestApi.getCollectTopicUrl(isCollect, topic.getId()), new RequestListener2() {
                        @Override
                        public void onSuccess(int statusCode, String content) {
                            // The broadcast carries only the action "update" and no extras, so a
                            // receiver learns that a collect changed but not which topic.
                            Intent intent = new Intent("update");
                            sendBroadcast(intent);
                            collect.setChecked(isCollect);
                            try {
                                // The count is adjusted from the label: 5 becomes 6 on collect and
                                // 4 on uncollect; a label that does not parse is logged and left
                                // unchanged.
                                double count = Double.parseDouble(collect.getText().toString());
                                if (isCollect)
                                    count = count + 1;
                                else
                                    count = count - 1;
                                collect.setText(FormatData.format(count));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                LogManager.w(Log.getStackTraceString(e));
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String content, ErrorInfo error) {

                        }
                    });
                } else {
                    // Without login no request is sent; the box is shown unchecked and the login
                    // screen opens.
                    collect.setChecked(false);
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                }
            }
        });
    }


}
