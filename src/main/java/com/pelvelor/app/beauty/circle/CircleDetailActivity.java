/*
 * Shows one circle: a header with its picture, name, post and fan counts, intro and follow button,
 * then a paged list of its topics placed in a pull-to-refresh scroll view. The circle id comes
 * from the launching intent. Every resume and every pull-down calls request(true) for page 1, and
 * each load-more calls request(false) for the next page. Each response refills the header, stores
 * the parsed circle that the publish button sends on, and hands the topics to updateDiaryList,
 * which replaces or appends rows. Follow and collect taps post to the server and change their
 * widget only after a success response, and tapping a row opens PublishDetailActivity for that
 * topic.
 */
package com.pelvelor.app.beauty.circle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.UserDetailActivity;
import com.pelvelor.app.beauty.model.CircleDetail;
import com.pelvelor.app.beauty.model.TopicListBean;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.LongImageUtils;
import com.pelvelor.app.beauty.utils.ViewHelper;
import com.pelvelor.app.beauty.widget.FollowButton;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.List;

public class CircleDetailActivity extends CommonActivity {
    /**
     * Hosts mContent and raises the refresh and load-more callbacks; onComplete stops its
     * indicators after each request.
     */
    private XScrollView mXScrollView;
    private View mContent;
    /**
     * Holds one inflated row per topic; updateDiaryList clears it or appends to it.
     */
    LinearLayout mContainer;
    /**
     * Header views, filled again from the circle detail in every successful response.
     */
    SelectableRoundedImageView iv_user_image;
    TextView tvUserName;
    TextView tvPost;
    TextView tvFans;
    TextView tvIntro;
    FollowButton fbFollow;

    /**
     * Circle id from the IKEY_CIRCLE_DETAIL_ID extra, sent with every detail request.
     */
    private String id;
    /**
     * Last parsed response, null until the first success; the publish button does nothing while it
     * is null.
     */
    CircleDetail circle;
    /**
     * Current page. A refresh resets it to 1 and a load-more adds one before the request. A failed
     * load-more takes it back, unless a refresh has reset it since, so a retry asks for the same
     * page. Each response is handled as the page it asked for.
     */
    int pageNo = 1;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        isNeedBind = false;
        setContentView(R.layout.activity_circle_detail);
        mXScrollView = (XScrollView) findViewById(R.id.scroll_view);
        // Inflated from a separate layout and handed to mXScrollView, so the header views and
        // mContainer are looked up in it rather than in the activity layout.
        mContent = getLayoutInflater().inflate(R.layout.activity_circle_detail_content, null);
        iv_user_image = ViewHelper.getView(mContent, R.id.iv_user_image);
        tvUserName = ViewHelper.getView(mContent, R.id.tv_user_name);
        tvPost = ViewHelper.getView(mContent, R.id.tv_post);
        tvFans = ViewHelper.getView(mContent, R.id.tv_fans);
        fbFollow = ViewHelper.getView(mContent, R.id.fb_follow);
        tvIntro = ViewHelper.getView(mContent, R.id.tv_intro);
        mContainer = ViewHelper.getView(mContent, R.id.ll_container);

        ImageView ivPublish = (ImageView) findViewById(R.id.iv_publish);
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a response has arrived, because the intent carries that response's
                // circle detail under IKEY_CIRCLE_INFO; without login it opens the login screen
                // instead.
                if(circle != null){
                    if (LoginState.isLogin(context)) {
                        Intent intent = new Intent(context, PublishPostActivity.class);
                        intent.putExtra("IKEY_CIRCLE_INFO", circle.getCircleDetail());
                        startActivity(intent);
                    } else {
                        ActivityUtils.startNewActivity(context, LoginActivity.class);
                    }
                }
            }
        });
        mXScrollView.setView(mContent);
        id = getIntent().getStringExtra("IKEY_CIRCLE_DETAIL_ID");

        // Refresh asks for page 1 again; load-more asks for pageNo + 1.
        mXScrollView.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                request(true);
            }

            @Override
            public void onLoadMore() {
                request(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, for example back from publishing or from a
        // topic's detail, so page 1 is reloaded and the list replaced each time.
        request(true);
    }

    /**
     * Sets pageNo for the kind of request, then GETs the circle detail for id and that page;
     * header and topics come in the same response, so every page, load-more included, also
     * refreshes the header.
     */
    void request(boolean isRefresh) {
        if (isRefresh)
            pageNo = 1;
        else
            pageNo++;
        // Snapshot of the page this request asks for; the callbacks use it because pageNo may have
        // moved on before they run, for example when a refresh starts during a slow load-more.
        final int page = pageNo;
        mRequest.performRequest(Method.GET, RequestApi.getCircleDetailUrl(id, pageNo + ""), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // Kept in the field so the publish button sends the circle detail from the latest
                // response.
                circle = GsonUtils.fromJson(content, CircleDetail.class);
                if (mXScrollView != null) {
                    final CircleDetail.CircleDetailBean circleDetail = circle.getCircleDetail();
                    ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, circleDetail.getImgUrl()), iv_user_image, R.mipmap.default_image);
                    tvUserName.setText(circleDetail.getName());
                    tvPost.setText(FormatData.format(circleDetail.getTopicCount())
                            + "帖子");
                    tvFans.setText(FormatData.format(circleDetail.getFansCount())
                            + "粉丝");
                    tvIntro.setText(circleDetail.getIntroduce());
                    fbFollow.setFollow(circleDetail.isAttention());
                    // A new listener replaces the old one on each response, so a follow request
                    // always uses the circle id from the latest response.
                    fbFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginState.isLogin(context)) {
                                // The state to request is the opposite of what the button shows;
                                // it only switches after the server accepts, and a failure leaves
                                // it as it was.
                                final boolean isFollow = !fbFollow.isFollow();
                                mRequest.performRequest(Method.POST,
                                        RequestApi.getFollowCircleUrl(isFollow, circleDetail.getId()),
                                        new RequestListener2() {
                                            @Override
                                            public void onSuccess(int statusCode, String content) {
                                                fbFollow.setFollow(isFollow);
                                            }

                                            @Override
                                            public void onFailure(int statusCode, String content, ErrorInfo error) {

                                            }
                                        });
                            } else
                                ActivityUtils.startNewActivity(context, LoginActivity.class);
                        }
                    });
                    List<TopicListBean> list = circle.getTopicList();
                    // A non-empty page turns load-more on. Page 1 replaces the list and later
                    // pages append to it; an empty page 1 empties it.
                    if (list != null && !list.isEmpty()) {
                        mXScrollView.setPullLoadEnable(true);
                        if (page == 1) {
                            updateDiaryList(false, list);
                        } else {
                            updateDiaryList(true, list);
                        }
                    } else if (page != 1) {
                        ToastUtils.show(context, R.string.no_data);
                        mXScrollView.setPullLoadEnable(false);
                    } else {
                        mContainer.removeAllViews();
                    }

                    //如果不足一页的数据（少于10个数据），就禁止上拉加载功能
                    if (page == 1 && isRefresh && (list == null || list.size() < 10)) {
                        // For example, a refresh returning 7 topics first turns load-more on in
                        // the branch above and is turned off again here; with 10 or more topics it
                        // stays on.
                        mXScrollView.setPullLoadEnable(false);
                    }
                    // Reached on every success path inside this block, whatever the list held, so
                    // the indicators always stop.
                    onComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, ErrorInfo error) {
                // A refresh already sits on page 1, so only a load-more needs rolling back, and
                // only while no refresh has reset the page since.
                if (!isRefresh && pageNo == page) {
                    pageNo--;
                }
                // Stops the indicators on failure too, so a failed pull or load-more does not
                // leave its spinner running.
                onComplete();
            }
        });
    }

    /**
     * 访问网络完毕，更新界面
     */
    private void onComplete() {
        // Both indicators are stopped whichever one started the request; posting to the UI thread
        // lets this work from whatever thread the callback runs on.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mXScrollView.stopRefresh();
                mXScrollView.stopLoadMore();
            }
        });
    }

    /**
     * Builds one row per topic: an avatar that opens the author's profile, a WebView showing the
     * topic image as HTML, name, date, text, tags, view count and a collect checkbox. With isNext
     * false the container is cleared first, so page 1 replaces the list and later pages append to
     * it.
     */
    public void updateDiaryList(boolean isNext, final List<TopicListBean> list) {
        if (!isNext) {
            mContainer.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.list_item_circle_detail2, null);
            final TopicListBean topic = list.get(i);
            SelectableRoundedImageView userImage = ViewHelper.getView(view, R.id.iv_user_image);
            ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, topic.getUserImgUrl()), userImage, R.mipmap.default_image);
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
            collect.setChecked(topic.isCollect());
            collect.setText(FormatData.format(topic.getCollectCount()));
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so this line
                    // undoes that toggle and the box again shows the state from before the tap.
                    collect.setChecked(!collect.isChecked());//使之一开始的改变不起作用
                    if (LoginState.isLogin(context)) {
                        // Because of the revert above, this is the opposite of the state shown
                        // before the tap, which is the state being requested.
                        final boolean isCollect = !collect.isChecked();
                        mRequest.performRequest(Method.POST, RequestApi.getCollectTopicUrl(isCollect, topic.getId()), new RequestListener2() {
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                collect.setChecked(isCollect);
                                try {
                                    // Adjusts the shown count from its own label instead of
                                    // refetching: a label of 12 becomes 13 on collect and 11 on
                                    // uncollect; a label that does not parse as a number is logged
                                    // and left unchanged.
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
                        // Without login no request is sent; the box is shown unchecked and the
                        // login screen opens.
                        collect.setChecked(false);
                        ActivityUtils.startNewActivity(context, LoginActivity.class);
                    }


                }
            });
            // Tapping elsewhere on the row opens the single-topic screen; the topic goes as a
            // serializable extra under "detail", the key PublishDetailActivity reads.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail", topic);
                    ActivityUtils.startNewActivity(context, PublishDetailActivity.class, bundle);
                }
            });
            mContainer.addView(view);
        }
    }

}
