/*
 * Shows the user's invitation code, invite counts, total rewards and a paged list of reward
 * records, and lets the user share an invitation through QQ, Sina or WeChat. onCreateProxy
 * inflates the content into a pull-to-refresh scroll view, binds the fields to that content, sets
 * up the listeners and the share popup, then loads page 1. request fetches one page by pageNo, and
 * its callback rebuilds or extends the record list, toggles load-more, refreshes the header data
 * and stops the refresh indicators. Pull-down reloads page 1, pull-up loads the next page, and an
 * OK result from the inviter-entry screen reloads page 1.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ButterKnifeUtils;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.StringUtils;
import com.example.administrator.umenglibrary.third.umengshare.UmengShareApi;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.model.mine.InviteEntity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.thrid.weixinshare.WeiXinApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.KeyList;
import com.pelvelor.app.beauty.utils.ViewHelper;
import com.pelvelor.app.beauty.widget.HeadView;
import com.pelvelor.app.beauty.widget.SharePopupWindow;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class InviteActivity extends CommonActivity {
    @Bind(R.id.tv_invite_code)
    TextView tv_invite_code;
    @Bind(R.id.tv_invite_number)
    TextView tv_invite_number;
    @Bind(R.id.tv_mei_bi)
    TextView tv_mei_bi;
    @Bind(R.id.tv_mei_zuan)
    TextView tv_mei_zuan;
    @Bind(R.id.ll_container)
    LinearLayout mContainer;

    /**
     * Share helpers are created in initSharePopu, and onDestroy dismisses and clears the popup.
     */
    private UmengShareApi mUmengShareApi;
    private WeiXinApi weiXinApi;
    private SharePopupWindow mSharePopupWindow;

    /**
     * These are filled by getShareContent and read by the share listeners each time a button is
     * clicked. A null imageUrl selects the bundled drawable.
     */
    String title;
    String content;
    String shareUrl;
    String imageUrl;

    /**
     * Holds the page last requested. request resets it to 1 for a refresh or advances it for
     * load-more, and onFailure undoes the advance.
     */
    int pageNo = 1;

    private XScrollView mXScrollView;
    private HeadView headView;
    private View mContent;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // The bound fields live in mContent, which is inflated separately, so binding is done
        // explicitly against mContent below.
        isNeedBind = false;
        setContentView(R.layout.activity_invite);

        mXScrollView = (XScrollView) context.findViewById(R.id.scroll_view);
        headView = (HeadView) context.findViewById(R.id.hv_head);
        // Inflated without a parent and handed to the scroll view, which hosts it as its scrolling
        // content.
        mContent = LayoutInflater.from(context).inflate(R.layout.activity_invite_content, null);
        mXScrollView.setView(mContent);

        // Must run before request, because updateUi and updateList write to the bound fields.
        ButterKnifeUtils.bind(this, mContent);
        showLoadDialog();
        initView();
        initSharePopu();
        request(true);
    }

    private void initView() {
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

        // The right-side header text opens the inviter-entry screen, and updateUi hides it once
        // the server reports that an inviter has been filled in.
        headView.setRightText("录入邀请人");
        headView.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, EnteringInviteActivity.class);
                // IKEY_RQ_INVITE is the request code that onActivityResult checks before reloading.
                ActivityUtils.startActivityForResult(context, i, KeyList.IKEY_RQ_INVITE);
            }
        });
    }


    /**
     * Example: after pages 1 and 2 have loaded, a pull-up sets pageNo to 3. If that call fails,
     * pageNo drops back to 2, so the next pull-up asks for page 3 again. isRefresh true always
     * restarts at page 1.
     */
    private void request(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        mRequest.performRequest(Method.GET, RequestApi.getInviteUrl(pageNo), new RequestListener2() {
            @Override
            public void onSuccess(int i, String response) {
                // Dismissed before any early return, so the dialog is closed on every success
                // path.
                dismissLoadDialog();
                if (mXScrollView == null) {
                    return;
                }
                // If parsing returns null, the list and header updates are skipped and only the
                // indicators are stopped.
                InviteEntity inviteEntity = GsonUtils.fromJson(response, InviteEntity.class);

                if (inviteEntity != null) {
                    List<InviteEntity.InviteAwardListBean> list = inviteEntity.getInviteAwardList();
                    // An empty page turns off load-more. The toast is shown only on later pages,
                    // so an empty first page shows no message.
                    if (list == null || list.isEmpty()) {
                        if (pageNo != 1) {
                            ToastUtils.show(context, R.string.no_data);
                        }
                        mXScrollView.setPullLoadEnable(false);
                    } else {
                        mXScrollView.setPullLoadEnable(true);
                        // Page 1 replaces the existing rows, and later pages append to them.
                        if (pageNo == 1) {
                            updateList(false, list);
                        } else {
                            updateList(true, list);
                        }
                        // a first page shorter than 10 items means there is nothing more to load
                        if (isRefresh) {
                            if (list.size() < 10) {
                                mXScrollView.setPullLoadEnable(false);
                            }
                        }
                    }
                    // updateUi runs for every parsed response, including one with an empty list,
                    // so the header fields still refresh.
                    onComplete();
                    updateUi(inviteEntity);
                    return;
                }
                onComplete();
            }

            @Override
            public void onFailure(int i, String response, ErrorInfo e) {
                // Only a load-more advanced pageNo, so only that case rolls it back.
                dismissLoadDialog();
                if (!isRefresh) {
                    pageNo--;
                }
                onComplete();
            }
        });
    }


    /**
     * Ends both the pull-down and pull-up indicators, whichever one started the request. The work
     * is posted with runOnUiThread.
     */
    private void onComplete() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mXScrollView.stopRefresh();
                mXScrollView.stopLoadMore();
            }
        });
    }

    /**
     * isNext false clears the container first, so page 1 replaces whatever was shown. Each bean
     * becomes one inflated row, added in list order.
     */
    public void updateList(boolean isNext, List<InviteEntity.InviteAwardListBean> list) {
        if (!isNext) {
            mContainer.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            View v = View.inflate(context, R.layout.invite_record_list_item, null);
            InviteEntity.InviteAwardListBean bean = list.get(i);

            TextView tv_content = ViewHelper.getView(v, R.id.tv_content);
            tv_content.setText(StringUtils.getValue(bean.getRemark()));

            TextView tv_award_type = ViewHelper.getView(v, R.id.tv_award_type);
            tv_award_type.setText("奖励" + StringUtils.getValue(bean.getAwardType()));


            TextView tv_number = ViewHelper.getView(v, R.id.tv_number);
            tv_number.setText("+" + FormatData.format(bean.getAwardCount()));

            TextView tv_time = ViewHelper.getView(v, R.id.tv_time);
            tv_time.setText(DateFormat.toYearOfMin(bean.getCreateTime()));

            mContainer.addView(v);
        }
    }

    private void updateUi(InviteEntity inviteEntity) {
        // The inviter-entry button is shown only while the server reports that no inviter has been
        // filled in.
        if (inviteEntity.isFilledInviter()) {
            headView.setTextRightVisibility(View.GONE);
        } else {
            headView.setTextRightVisibility(View.VISIBLE);
        }
        tv_invite_code.setText(StringUtils.getValue(inviteEntity.getInvitationCode()));
        // The direct and indirect invite counts are joined into one line of text.
        tv_invite_number.setText("累计邀请" + inviteEntity.getInviteCount() + "人，扩展邀请" + inviteEntity.getIndirectInviteCount() + "人");

        tv_mei_bi.setText("美币+" + FormatData.format(inviteEntity.getAwardMeibi()));
        tv_mei_zuan.setText("美钻+" + FormatData.format(inviteEntity.getAwardMeizuan()));
    }

    /**
     * Reached through the generated binder's debounced listener, and opens the popup built in
     * initSharePopu, which must have run first.
     */
    @OnClick(R.id.tv_invite)
    void onClick() {
        mSharePopupWindow.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying the inviter-entry request code triggers a reload. The Umeng
        // handler below is called for every result, whatever its request code.
        if (resultCode == RESULT_OK && requestCode == KeyList.IKEY_RQ_INVITE) {
            request(true);
        }
        UmengShareApi.onActivityResult(context, requestCode, resultCode, data);
    }

    private void initSharePopu() {
        weiXinApi = new WeiXinApi(this);
        mUmengShareApi = new UmengShareApi(context);
        mSharePopupWindow = new SharePopupWindow(context);

        // Fills title, content and shareUrl before any share button can be clicked. The
        // listeners read these fields at click time.
        getShareContent();

        mSharePopupWindow.setqQClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the remote image when imageUrl is set and the bundled share drawable
                // otherwise. Each platform's listener repeats the same choice.
                UMImage umImage;
                if (InviteActivity.this.imageUrl != null) {
                    umImage = mUmengShareApi.getImageUrl(imageUrl);
                } else {
                    umImage = mUmengShareApi.getImageResource(R.drawable.ic_share_yaoqing);
                }
                mUmengShareApi.customShare(SHARE_MEDIA.QQ, content, title, shareUrl, umImage, umShareListener);
            }
        });
        mSharePopupWindow.setSinaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage umImage;
                if (imageUrl != null) {
                    umImage = mUmengShareApi.getImageUrl(imageUrl);
                } else {
                    umImage = mUmengShareApi.getImageResource(R.drawable.ic_share_yaoqing);
                }

                mUmengShareApi.customShare(SHARE_MEDIA.SINA, content, title, shareUrl, umImage, umShareListener);
            }
        });
        mSharePopupWindow.setWechatFriClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat receives either the image URL string or a Bitmap decoded from the
                // drawable. The first argument is false here and true in the listener for the
                // other WeChat button.
                if (imageUrl != null) {
                    weiXinApi.shareFriend(false, shareUrl, imageUrl, title, content, null);
                } else {
                    weiXinApi.shareFriend(false, shareUrl, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_yaoqing), title, content, null);
                }

            }
        });
        mSharePopupWindow.setWechatCirClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrl != null) {
                    // This variant joins the title and content into the title argument and passes
                    // an empty string for the description.
                    weiXinApi.shareFriend(true, shareUrl, imageUrl, title + content, "", null);
                } else {
                    weiXinApi.shareFriend(true, shareUrl, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_yaoqing), title + content, "", null);
                }
            }
        });
    }

    private void getShareContent() {
        // The title and content come from string resources, and the share link comes from the
        // logged-in configuration. imageUrl is reset to null, so the drawable fallback is used
        // after this runs.
        title = context.getString(R.string.share_title);
        content = context.getString(R.string.share_content);
        imageUrl = null;
        shareUrl = LoginState.getConfig(context).getConfig_ljyq();
    }

    /**
     * Passed to the QQ and Sina share calls. Its three callbacks have empty bodies.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed here so its window does not outlive the activity, and then the
        // field is cleared.
        if (mSharePopupWindow != null) {
            mSharePopupWindow.dismiss();
            mSharePopupWindow = null;
        }
    }
}
