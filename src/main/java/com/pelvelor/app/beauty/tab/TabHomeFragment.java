/*
 * Runs the home tab. On creation it places the inflated home content inside a pull-to-refresh
 * scroll view, binds the ButterKnife fields against that content and fills the four-entry shortcut
 * grid. It then fires the config request and the first diary page. The config reply stores the
 * image host and sets the banner gallery and up to three posters, while diary replies either
 * replace or extend the rows in mContainer. Pull-to-refresh reruns both requests, load-more asks
 * only for the next diary page, and pageNo is the shared counter that lets late replies be
 * recognised and dropped.
 */
package com.pelvelor.app.beauty.tab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.ButterKnifeUtils;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.helper.Config;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.home.adapter.ImageTextAdapter;
import com.pelvelor.app.beauty.home.controller.BeautyDiaryActivity;
import com.pelvelor.app.beauty.home.controller.PrivateActivity;
import com.pelvelor.app.beauty.home.controller.ProjectActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.mine.controller.UserDetailActivity;
import com.pelvelor.app.beauty.model.BannersBean;
import com.pelvelor.app.beauty.model.ImageTextInfo;
import com.pelvelor.app.beauty.model.home.ConfigInfo;
import com.pelvelor.app.beauty.model.home.DiaryGuide;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.search.home.SearchAllActivity;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.ViewHelper;
import com.pelvelor.app.beauty.widget.CusGridView;
import com.pelvelor.app.beauty.widget.Kanner;
import com.pelvelor.app.beauty.widget.OnItemClickListener;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TabHomeFragment extends TabBaseFragment {

    @Bind(R.id.image_gallery)
    Kanner image_gallery;
    @Bind(R.id.gridview)
    CusGridView mGridView;
    @Bind(R.id.ll_container)
    LinearLayout mContainer;
    /**
     * Bound to the same three ids as onViewClick, so images[i] is the view whose click opens
     * poster i.
     */
    @Bind({R.id.iv_image01, R.id.iv_image02, R.id.iv_image03})
    ImageView[] images;

    private View mContent;
    private XScrollView mXScrollView;
    private TextView mSearch;
    private LayoutInflater layoutInflater;
    /**
     * Posters from the latest config reply, null until one arrives; startPoster indexes it by the
     * tapped image.
     */
    private List<BannersBean> mPosters;
    /**
     * type and value hold the last poster target passed to Pager.startPage; nothing else here
     * reads them back.
     */
    private String type;
    private String value;

    /**
     * Last diary page asked for, starting at 1: a refresh resets it, load-more advances it, and a
     * failed load-more steps it back.
     */
    int pageNo = 1;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        isNeedBind = false;
        setContentView(R.layout.fragment_home);

        mXScrollView = (XScrollView) mView.findViewById(R.id.scroll_view);
        mSearch = (TextView) mView.findViewById(R.id.tv_search);
        // The bound views live in this content view, not in mView, so the binding below targets
        // mContent.
        mContent = inflater.inflate(R.layout.fragment_home_content, null);
        mXScrollView.setView(mContent);
        // Must run before initView, which sets an adapter and a listener on the bound mGridView.
        ButterKnifeUtils.bind(this, mContent);

        // Kept for updateDiaryList, which inflates one row per diary; it is set before requestList
        // can deliver any rows.
        this.layoutInflater = inflater;

        initView();
        request();
        requestList(true);
    }

    public void request() {
        Config config = new Config();
        // The reply is parsed into ConfigInfo and handed to updateUi, which returns at once on a
        // null parse; success and failure both end the refresh indicator.
        config.requestConfig(context, true, new RequestListener2() {
            @Override
            public void onSuccess(int requestId, final String result) {
                ConfigInfo home = GsonUtils.fromJson(result, ConfigInfo.class);
                updateUi(home);
                onComplete();
            }

            @Override
            public void onFailure(int statusCode, String message, ErrorInfo errorInfo) {
                onComplete();
            }
        });
    }

    @Override
    public void setExtras(String extras) {

    }

    private void onComplete() {
        // Both indicators are stopped through runOnUiThread, so this can be called from whichever
        // thread runs the request callbacks.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mXScrollView.stopRefresh();
                mXScrollView.stopLoadMore();
            }
        });
    }

    private void initView() {
        // Refresh reloads the config and the first diary page; load-more fetches only the next
        // page.
        mXScrollView.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                request();
                requestList(true);
            }

            @Override
            public void onLoadMore() {
                requestList(false);
            }
        });

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startNewActivity(context, SearchAllActivity.class);
            }
        });

        List<ImageTextInfo> data = new ArrayList<>(4);
        data.add(new ImageTextInfo(R.mipmap.ic_c_dairy, "变美日记"));
        data.add(new ImageTextInfo(R.mipmap.ic_c_wenda, "在线专家"));
        data.add(new ImageTextInfo(R.mipmap.ic_c_xiangmu, "明星项目"));
        data.add(new ImageTextInfo(R.mipmap.ic_c_dingzhi, "私人订制"));
        ImageTextAdapter memberAdapter = new ImageTextAdapter(context, data);
        mGridView.setAdapter(memberAdapter);

        // Positions follow the order of the data list above, each starting its own screen; any
        // other position does nothing.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ActivityUtils.startNewActivity(context, BeautyDiaryActivity.class);
                        break;
                    case 1:
                        Pager.startCustomer(context);
                        break;
                    case 2:
                        ActivityUtils.startNewActivity(context, ProjectActivity.class);
                        break;
                    case 3:
                        ActivityUtils.startNewActivity(context, PrivateActivity.class);
                        break;
                }
            }
        });
    }

    // request the good-diary list
    private void requestList(final boolean isRefresh) {
        // Example: three load-mores take pageNo from 1 to 4; one refresh brings it back to 1.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // A reply for a page asked before a refresh reset pageNo is stale: it shows nothing and
        // moves no page.
        final int page = pageNo;
        // Example: load-more moves pageNo to 2, then a refresh sets it to 1 before page 2 answers;
        // that reply carries page 2, fails page == pageNo and is ignored.
        mRequest.performRequest(Method.GET, RequestApi.getGoodDiaryUrl(pageNo + ""), new RequestListener2() {
            @Override
            public void onSuccess(int requestId, final String result) {
                DiaryGuide diaryGuide = GsonUtils.fromJson(result, DiaryGuide.class);
                // mContainer is null after onDestroy's unbind, so a late reply is dropped too.
                if (page == pageNo && mXScrollView != null && mContainer != null) {
                    List<DiaryGuide.DiarybookList> diarybookLists = diaryGuide.getDiarybookList();
                    // A non-empty page re-enables load-more; page 1 replaces the shown rows, later
                    // pages append to them.
                    if (diarybookLists != null && !diarybookLists.isEmpty()) {
                        mXScrollView.setPullLoadEnable(true);
                        if (pageNo == 1) {
                            updateDiaryList(false, diarybookLists);
                        } else {
                            updateDiaryList(true, diarybookLists);

                        }
                    } else {
                        // An empty page shows the no-data toast and turns load-more off.
                        if (pageNo != 0) {
                            ToastUtils.show(context, R.string.no_data);
                        }
                        // An empty first page clears the rows shown before.
                        if (isRefresh) {
                            mContainer.removeAllViews();
                        }
                        mXScrollView.setPullLoadEnable(false);
                    }
                    // A first page with fewer than ten rows also turns load-more off: 7 rows are
                    // shown, enabled above, then disabled here.
                    if (isRefresh && diarybookLists != null && (diarybookLists.size() < 10)) {
                        mXScrollView.setPullLoadEnable(false);
                    }
                    onComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String message, ErrorInfo errorInfo) {
                // A failed load-more steps pageNo back so the next load-more asks for the same
                // page again: pageNo 3 fails, drops to 2, and the next pull requests 3. A failed
                // refresh, or a failure whose page was already reset by a refresh, leaves pageNo
                // alone.
                if (!isRefresh && page == pageNo) {
                    pageNo--;
                }
                onComplete();
            }
        });
    }

    /**
     * Builds one diary_item row per entry and adds the rows to mContainer in list order. With
     * isNext false the container is cleared first, so page 1 replaces and later pages append. It
     * uses layoutInflater, so it must not run before onCreateViewProxy has set that field.
     */
    public void updateDiaryList(boolean isNext, final List<DiaryGuide.DiarybookList> list) {
        if (!isNext) {
            mContainer.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            final View v = layoutInflater.inflate(R.layout.diary_item, null);
            final DiaryGuide.DiarybookList diary = list.get(i);

            // index equals i, so list.get(index) in the avatar click is the same entry as diary.
            final int index = i;
            SelectableRoundedImageView userImage = ViewHelper.getView(v, R.id.iv_user_image);
            ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getUserImgUrl()), userImage, R.mipmap.default_image);
            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, UserDetailActivity.class);
                    i.putExtra("IKEY_USER_ID", list.get(index).getUserId());
                    startActivity(i);
                }
            });

            ImageView iv_before = ViewHelper.getView(v, R.id.iv_before);
            ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getBeforeOprationImg()), iv_before, R.mipmap.default_image);

            ImageView iv_after = ViewHelper.getView(v, R.id.iv_after);
            ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, diary.getPostOperationImg()), iv_after, R.mipmap.default_image);

            ViewHelper.setTextForTextView(v, R.id.tv_name, diary.getUserName());
            ViewHelper.setTextForTextView(v, R.id.tv_address, diary.getHospitalName());
            ViewHelper.setTextForTextView(v, R.id.tv_intro, diary.getDescription());
            ViewHelper.setTextForTextView(v, R.id.tv_tags, FormatData.getTag(diary.getTags()));
            ViewHelper.setTextForTextView(v, R.id.tv_look_count, FormatData.format(diary.getViewCount()));

            final CheckBox collect = ViewHelper.getView(v, R.id.cb_collect);
            // Box and count start from the server's values for this diary.
            collect.setChecked(diary.isCollect());
            collect.setText(FormatData.format(diary.getCollectCount()));
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // undo the automatic toggle; the state is set after the request succeeds
                    collect.setChecked(!collect.isChecked());
                    if (LoginState.isLogin(context)) {
                        // After the undo, isChecked is the state before the tap, so isCollect is
                        // the requested new state: tapping an unchecked box gives isCollect true
                        // and a collect request, tapping a checked one gives false and an
                        // uncollect request.
                        final boolean isCollect = !collect.isChecked();
                        mRequest.performRequest(Method.POST, RequestApi.getCollectDiaryUrl(isCollect, diary.getId()
                         ), new RequestListener2() {
                            @Override
                            public void onSuccess(int requestId, String result) {
                                // Only on success does the box take the new state and the shown
                                // count move by one: a label of 12 becomes 13 on collect or 11 on
                                // uncollect. If the label is not a plain number, parseDouble
                                // throws, the count stays as shown and the error is only logged.
                                collect.setChecked(isCollect);
                                try {
                                    double count = Double.parseDouble(collect.getText().toString());
                                    if (isCollect) {
                                        count += 1;
                                    } else {
                                        count -= 1;
                                    }
                                    collect.setText(FormatData.format(count));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    LogManager.w(Log.getStackTraceString(e));
                                }
                            }

                            // On failure the box keeps the state it had before the tap.
                            @Override
                            public void onFailure(int statusCode, String message, ErrorInfo errorInfo) {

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

            // Tapping elsewhere on the row opens the diary detail for this diary's id.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DiaryDetailActivity.class);
                    intent.putExtra("IKEY_DIARY_DETAIL_ID", diary.getId());
                    startActivity(intent);
                }
            });
            mContainer.addView(v);
        }
    }

    private void updateUi(final ConfigInfo home) {
        // A null parse, or a gallery already nulled by unbinding in onDestroy, skips the whole
        // update, including saving the image host.
        if (home == null || image_gallery == null) {
            return;
        }
        // 保存图片服务器地址
        mPreferences.setPrefString("PKEY_BASE_IMAGE_HOST", home.getQiniu_baseUrl());
        // The host is saved on the calling thread; the view changes below are posted to the UI
        // thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // banner
                final List<BannersBean> banner = home.getIndex_banners();
                if (banner != null) {
                    // Each banner URL is the base address followed by the banner's path, kept in
                    // banner order; a base of "x/" and a path of "a.jpg" give "x/a.jpg". A click
                    // reads type and resource from banner.get(pos).
                    List<String> banners = new ArrayList<>(banner.size());
                    for (BannersBean b : banner) {
                        banners.add(home.getQiniu_baseUrl() + b.getImgUrl());
                    }
                    image_gallery.setImagesUrl(banners);
                    image_gallery.mKannerPagerAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClicked(View parent, View view, int pos) {
                            String type = banner.get(pos).getType();
                            String value = banner.get(pos).getResource();
                            Pager.startPage(context, type, value);
                        }
                    });
                }
                // poster
                mPosters = home.getIndex_posters();
                if (mPosters != null) {
                    // Only the first three posters are shown, one per image view; with fewer
                    // posters the remaining views are not loaded.
                    int posterCount = mPosters.size();
                    if (posterCount > 0) {
                        ImageLoaderUtils.loadImage(home.getQiniu_baseUrl() + mPosters.get(0).getImgUrl(), images[0],
                         R.mipmap.default_image, true);
                    }
                    if (posterCount > 1) {
                        ImageLoaderUtils.loadImage(home.getQiniu_baseUrl() + mPosters.get(1).getImgUrl(), images[1],
                         R.mipmap.default_image, true);
                    }
                    if (posterCount > 2) {
                        ImageLoaderUtils.loadImage(home.getQiniu_baseUrl() + mPosters.get(2).getImgUrl(), images[2],
                         R.mipmap.default_image, true);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_image01, R.id.iv_image02, R.id.iv_image03})
    void onViewClick(View v) {
        // Maps the tapped view's id to poster index 0, 1 or 2.
        switch (v.getId()) {
            case R.id.iv_image01:
                startPoster(0);
                break;
            case R.id.iv_image02:
                startPoster(1);
                break;
            case R.id.iv_image03:
                startPoster(2);
                break;
        }
    }

    private void startPoster(int p) {
        // Any exception is caught, such as mPosters still being null before the config reply or
        // having fewer posters than the tapped index, so such a tap only prints the stack trace.
        try {
            type = mPosters.get(p).getType();
            value = mPosters.get(p).getResource();
            Pager.startPage(context, type, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this unbind the bound fields are null, and the reply handlers check image_gallery
        // and mContainer for that before touching views.
        ButterKnifeUtils.unbind(this);
    }
}
