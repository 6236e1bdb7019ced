/*
 * Drives the beauty shopping tab: a pull-to-refresh scroll view holds a banner gallery, a grid of
 * project categories, shortcut buttons and a paged list of recommended projects. On creation the
 * fragment inflates the content, binds its views, then sends the config request for banners and
 * asks for the first list page. Pull-to-refresh repeats both requests, and load-more fetches the
 * next page. pageNo is shared by every list request and its replies, and each reply compares its
 * captured page against it to drop stale answers. Handled replies call onComplete to stop the
 * scroll view's refresh and load-more indicators.
 */
package com.pelvelor.app.beauty.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.core.common.tool.ToastUtils;
import com.core.common.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.buy.adapter.BuyProjectAdapter;
import com.pelvelor.app.beauty.buy.controller.AllProjectActivity;
import com.pelvelor.app.beauty.buy.controller.FreeExperienceActivity;
import com.pelvelor.app.beauty.helper.Config;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.home.controller.ProjectActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.model.BannersBean;
import com.pelvelor.app.beauty.model.PageEntity;
import com.pelvelor.app.beauty.model.buy.BuyProjectEntity;
import com.pelvelor.app.beauty.model.buy.ProjectRequestEntity;
import com.pelvelor.app.beauty.model.home.ConfigInfo;
import com.pelvelor.app.beauty.model.mine.CollectProjectEntity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.search.home.SearchListActivity;
import com.pelvelor.app.beauty.test.Test;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.KeyList;
import com.pelvelor.app.beauty.utils.ViewHelper;
import com.pelvelor.app.beauty.widget.CusGridView;
import com.pelvelor.app.beauty.widget.Kanner;
import com.pelvelor.app.beauty.widget.OnItemClickListener;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;
import com.pelvelor.app.beauty.widget.StrikeTextView;

import java.util.ArrayList;
import java.util.List;

public class TabBeautyBuyFragment extends TabBaseFragment {

    /**
     * These four views live in the content layout rather than the fragment's root view, and the
     * view binder fills them against mContent.
     */
    @Bind(R.id.image_gallery)
    Kanner galleryView;
    @Bind(R.id.cgv_project)
    CusGridView gridView;
    @Bind(R.id.tv_all)
    TextView allView;
    @Bind(R.id.ll_container)
    LinearLayout mContainer;

    /**
     * Adapter for the category grid, built over buyProjectList; each change to the list is
     * followed by notifyDataSetChanged.
     */
    private BuyProjectAdapter projectAdapter;

    private View mContent;
    private XScrollView mXScrollView;
    RelativeLayout mSearch;
    private LayoutInflater layoutInflater;

    /**
     * Entries of the category grid; a grid click reads the tapped entry from here by position.
     */
    List<BuyProjectEntity> buyProjectList = new ArrayList<>();
    /**
     * Query sent with every list request, built in initView with the recommended flag set.
     */
    ProjectRequestEntity requestEntity;
    /**
     * One-based number of the last list page asked for; a refresh resets it to 1 and load-more
     * raises it.
     */
    int pageNo = 1;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isNeedBind is cleared before setContentView, and binding is done below against mContent
        // instead, because the bound ids belong to the content layout placed inside the scroll
        // view.
        isNeedBind = false;
        setContentView(R.layout.fragment_beauty_buy);
        mXScrollView = (XScrollView) mView.findViewById(R.id.scroll_view);
        mSearch = (RelativeLayout) mView.findViewById(R.id.rl_search);
        // The content is inflated with no parent and handed to the scroll view to host.
        mContent = inflater.inflate(R.layout.fragment_beauty_buy_content, null);
        mXScrollView.setView(mContent);
        ButterKnifeUtils.bind(this, mContent);

        layoutInflater = inflater;
        // initView must run before requestList, because it creates requestEntity, which the list
        // URL is built from.
        initView();
        requestBanners();
        requestList(true);
    }

    /**
     * Creates the list query and hooks refresh and load-more to the requests. It makes the search
     * bar open project search, and fills the category grid with the top entries; a grid click
     * opens the all-projects screen with the tapped entry's name.
     */
    private void initView() {
        requestEntity = new ProjectRequestEntity();
        requestEntity.setRecommended(true);
        mXScrollView.setIXScrollViewListener(new XScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                requestBanners();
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
                Bundle bundle = new Bundle();
                bundle.putInt("IKEY_SEARCH_TYPE", KeyList.SEARCH_TYPE_PROJECT);
                ActivityUtils.startNewActivity(context, SearchListActivity.class, bundle);
            }
        });

        buyProjectList.addAll(Test.getProjectListTop());
        projectAdapter = new BuyProjectAdapter(context, buyProjectList);
        gridView.setAdapter(projectAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("IKEY_PROJECT_TEXT", buyProjectList.get(position).getName());
                ActivityUtils.startNewActivity(context, AllProjectActivity.class, bundle);
            }
        });
    }

    /**
     * Asks Config for the app config. On success the JSON is parsed into a ConfigInfo that feeds
     * updateUi, and both outcomes stop the indicators through onComplete.
     */
    private void requestBanners() {
        Config c = new Config();
        c.requestConfig(context, true, new RequestListener2() {
            @Override
            public void onSuccess(int tag, String json) {
                ConfigInfo home = GsonUtils.fromJson(json, ConfigInfo.class);
                updateUi(home);
                onComplete();
            }

            @Override
            public void onFailure(int tag, String errorMsg, ErrorInfo error) {
                onComplete();
            }
        });
    }

    /**
     * Loads one page of recommended projects into mContainer. Example: two load-mores after
     * creation ask for pages 2 and 3; a refresh then asks for page 1 again and replaces the rows.
     */
    private void requestList(final boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            ++pageNo;
        }
        // A reply for a page asked before a refresh reset pageNo is stale: it shows nothing and
        // moves no page.
        final int page = pageNo;

        mRequest.performRequest(Method.GET, RequestApi.getRecommendProjectUrl(pageNo, requestEntity), new RequestListener2() {

            @Override
            public void onSuccess(int tag, String json) {
                if (page == pageNo && mXScrollView != null) {
                    PageEntity<CollectProjectEntity> pageEntity = GsonUtils.fromJson(json,
                            new TypeToken<PageEntity<CollectProjectEntity>>() {
                            }.getType());

                    List<CollectProjectEntity> projectList = pageEntity.getResultList();
                    // An empty or missing page ends paging. The toast only appears past page 1, so
                    // an empty first load stays silent and clears the rows shown before.
                    if (projectList == null || projectList.isEmpty()) {
                        if (pageNo != 1) {
                            ToastUtils.show(context, R.string.no_data);
                        } else {
                            mContainer.removeAllViews();
                        }
                        mXScrollView.setPullLoadEnable(false);
                    } else {
                        // A non-empty page re-enables load-more, which an earlier empty or short
                        // page may have switched off.
                        mXScrollView.setPullLoadEnable(true);
                        // Page 1 replaces the rows already shown; later pages are appended below
                        // them.
                        if (pageNo == 1) {
                            updateProjectList(false, projectList);
                        } else {
                            updateProjectList(true, projectList);
                        }
                        // A refresh that returns fewer than ten rows is taken as the whole list.
                        // Example: 7 rows on refresh disable load-more, while 7 rows on page 3
                        // leave it on.
                        if (isRefresh && projectList.size() < 10) {
                            mXScrollView.setPullLoadEnable(false);
                        }
                    }
                    onComplete();
                }
            }

            @Override
            public void onFailure(int tag, String errorMsg, ErrorInfo error) {
                // Only a failed load-more whose page is still current steps pageNo back, so the
                // next load-more asks for the same page again. Example: page 3 fails, pageNo
                // returns to 2, and the next pull asks for 3.
                if (!isRefresh && page == pageNo) {
                    pageNo--;
                }
                onComplete();
            }
        });
    }

    /**
     * Turns each project into an inflated row showing image, title, prices, city and sales count,
     * and appends it to mContainer. When isNext is false the container is emptied first. Tapping a
     * row opens the project detail screen with that project's id.
     */
    public void updateProjectList(boolean isNext, final List<CollectProjectEntity> list) {
        if (!isNext) {
            mContainer.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            View v = layoutInflater.inflate(R.layout.recommend_project_list_item, null);
            final CollectProjectEntity project = list.get(i);
            SelectableRoundedImageView imageView = ViewHelper.getView(v, R.id.iv_image);
            // ImageUrl resolves the stored image path to a full URL, and R.drawable.default_image
            // is passed as the placeholder image.
            ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, StringUtils.getValue(project.getImageURL())), imageView, R.drawable.default_image);

            TextView name = ViewHelper.getView(v, R.id.tv_name);
            name.setText(StringUtils.getValue(project.getTitle()));
            // Free-experience projects get an icon to the left of the title; other projects have
            // their compound drawables cleared.
            if (project.isFreeExperience()) {
                name.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_project_free), null, null, null);
            } else {
                name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            TextView price = ViewHelper.getView(v, R.id.tv_price);
            // Each price is shown as a yuan sign followed by FormatData's formatting of the value;
            // the market price goes in a strike-through view.
            price.setText("¥" + FormatData.format(project.getPrice()));

            StrikeTextView originalPrice = ViewHelper.getView(v, R.id.tv_original_price);
            originalPrice.setText("¥" + FormatData.format(project.getMarketPrice()));

            TextView address = ViewHelper.getView(v, R.id.tv_address);
            address.setText(StringUtils.getValue(project.getCity()));

            TextView saleNumber = ViewHelper.getView(v, R.id.tv_sale_number);
            // The sales label is a fixed Chinese prefix meaning sold, followed by the count.
            saleNumber.setText("已售" + StringUtils.getValue(project.getSaled()));

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IKEY_PROJECT_DETAIL_ID", project.getId());
                    ActivityUtils.startNewActivity(context, ProjectDetailActivity.class, bundle);
                }
            });

            mContainer.addView(v);
        }
    }

    /**
     * Stops both the refresh and load-more indicators on the UI thread, since either may be
     * running when a request handler calls this.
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
     * Saves the config's image host to preferences. Then, on the UI thread, it joins the host and
     * each banner's image path into a URL and loads the list into the gallery. Example: host h/
     * and path a.jpg give h/a.jpg.
     */
    private void updateUi(final ConfigInfo home) {
        // Returns early when parsing produced no config, or when the gallery field has been
        // cleared, as the view binder's unbind does.
        if (home == null || galleryView == null) {
            return;
        }

        mPreferences.setPrefString("PKEY_BASE_IMAGE_HOST", home.getQiniu_baseUrl());
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<BannersBean> banner = home.getItem_banners();
                if (banner != null) {
                    List<String> banners = new ArrayList<>(banner.size());
                    for (BannersBean b : banner) {
                        banners.add(home.getQiniu_baseUrl() + b.getImgUrl());
                    }
                    galleryView.setImagesUrl(banners);
                    // A banner click looks up the same list by position and passes that banner's
                    // type and resource to Pager.startPage.
                    galleryView.mKannerPagerAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClicked(View parent, View view, int position) {
                            String type = banner.get(position).getType();
                            String value = banner.get(position).getResource();
                            Pager.startPage(context, type, value);
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles the five shortcut views bound by the view binder. ll_all toggles the category grid
     * between its top entries and the full set, switching the label and arrow icon. The other ids
     * open the free-experience or star-project screens, or web pages whose URLs are read from
     * LoginState's config.
     */
    @OnClick({R.id.ll_all, R.id.tv_free, R.id.tv_star_project, R.id.tv_instalment, R.id.tv_insurance})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                if (projectAdapter != null) {
                    // A list of exactly five entries is treated as collapsed and gets the bottom
                    // entries appended; a list of any other size is reset to the top entries.
                    if (buyProjectList.size() == 5) {
                        buyProjectList.addAll(Test.getProjectListBottom());
                        projectAdapter.notifyDataSetChanged();
                        allView.setText("收起");
                        allView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_top), null);
                    } else {
                        buyProjectList.clear();
                        buyProjectList.addAll(Test.getProjectListTop());
                        projectAdapter.notifyDataSetChanged();
                        allView.setText("展开全部");
                        allView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_down), null);
                    }
                }
                break;
            case R.id.tv_free:
                ActivityUtils.startNewActivity(context, FreeExperienceActivity.class);
                break;
            case R.id.tv_star_project:
                ActivityUtils.startNewActivity(context, ProjectActivity.class);
                break;
            case R.id.tv_instalment:
                Pager.startWeb(context, LoginState.getConfig(context).getConfig_fqfk());
                break;
            case R.id.tv_insurance:
                Pager.startWeb(context, LoginState.getConfig(context).getConfig_bxdb());
                break;
        }
    }

    /**
     * This tab uses no extras.
     */
    @Override
    public void setExtras(String extras) {

    }
}
