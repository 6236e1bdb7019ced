/*
 * Lists projects from paged server requests and lets the user narrow them by category, sort order,
 * region and price. At creation two requests run: the region list builds the drop-down menu and
 * the category list builds the title popup. Choosing from the popup or the menu (onFilterDone)
 * changes requestEntity, sets pageNo to 1 and calls request. request passes a parsed page to
 * updateUi, which replaces or appends the rows. pageNo and requestEntity are shared by all these
 * paths: refresh resets the page, load-more advances it, and failures or empty pages step it back.
 */
package com.pelvelor.app.beauty.buy.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.buy.adapter.DropMenuAdapter;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.mine.adapter.CollectProjectAdapter;
import com.pelvelor.app.beauty.model.PageEntity;
import com.pelvelor.app.beauty.model.buy.ProjectRequestEntity;
import com.pelvelor.app.beauty.model.dropdownmenu.FilterUrl;
import com.pelvelor.app.beauty.model.mine.AllCity;
import com.pelvelor.app.beauty.model.mine.CollectProjectEntity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.ProjectPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AllProjectActivity extends CommonActivity implements OnFilterDoneListener {

    @Bind(R.id.ddm_menu)
    DropDownMenu ddm_menu;
    @Bind(R.id.mFilterContentView)
    XListView mFilterContentView;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;

    /**
     * Category labels for the popup. Index 0 is the all-projects label added in
     * requestProjectTextList, so a popup position maps straight to an index here.
     */
    List<String> projectTextList = new ArrayList<>();
    /**
     * Rows shown by the adapter. The list is cleared when page 1 arrives and appended to for later
     * pages.
     */
    List<CollectProjectEntity> projectList = new ArrayList<>();

    String[] titleList;
    /**
     * One-based page number sent with every request.
     */
    int pageNo = 1;

    CollectProjectAdapter adapter;
    PageEntity<CollectProjectEntity> pageEntity;
    DropMenuAdapter dropMenuAdapter;
    /**
     * Filter criteria read by getRecommendProjectUrl. onFilterDone changes fields on it, while a
     * popup choice replaces it with a new one.
     */
    ProjectRequestEntity requestEntity;
    ProjectPopupWindow projectPopupWindow;
    /**
     * Label to preselect in the popup. When the intent has extras it is overwritten, and it
     * becomes null if the key is missing.
     */
    String projectText = "全部项目";

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // initView works with views from this layout, so it has to run after setContentView.
        setContentView(R.layout.activity_all_project);
        initView();
        requestAddress();
        requestProjectTextList();
    }


    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            projectText = bundle.getString("IKEY_PROJECT_TEXT");

        // The title always starts as the all-projects label. projectText only selects the popup
        // row.
        tv_head_title.setText("全部项目");
        titleList = new String[]{"热门", "地区", "价格"};
        requestEntity = new ProjectRequestEntity();
        adapter = new CollectProjectAdapter(context, projectList);
        mFilterContentView.setPullRefreshEnable(true);
        // Load-more starts off. updateUi turns it on when a page holds at least 10 items.
        mFilterContentView.setPullLoadEnable(false);
        //设置加载更多监听
        mFilterContentView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again at page 1, which makes updateUi clear the list instead of
                // appending.
                pageNo = 1;
                request();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page. If that page fails or comes back empty, pageNo is
                // stepped back, so with page 2 shown, 3 is requested and a failure returns it to
                // 2.
                pageNo++;
                request();
            }
        });
        mFilterContentView.setEmptyView("暂无数据");
        mFilterContentView.setAdapter(adapter);
        mFilterContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // Subtracting one skips the list's header row, so position 1 maps to projectList
                // index 0.
                bundle.putString("IKEY_PROJECT_DETAIL_ID", projectList.get(position - 1).getId());
                ActivityUtils.startNewActivity(context, ProjectDetailActivity.class, bundle);
            }
        });
    }


    private void requestAddress() {
        mRequest.performRequest(Method.GET, RequestApi.getRegionUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int requestCode, String result) {
                // ddm_menu is null after unbind, so a response that arrives once the views are
                // released is ignored.
                if (ddm_menu != null) {

                    List<AllCity> allCityList = GsonUtils.fromJson(result, new TypeToken<List<AllCity>>() {
                    }.getType());
                    // The menu adapter is set only when at least one city arrives. Otherwise
                    // dropMenuAdapter stays null, and the popup click handler checks for that.
                    if (allCityList != null && allCityList.size() > 0) {
                        // Passing this activity as the listener makes menu selections call
                        // onFilterDone.
                        dropMenuAdapter = new DropMenuAdapter(context, titleList, allCityList, AllProjectActivity
                                .this);
                        ddm_menu.setMenuAdapter(dropMenuAdapter);
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String message, ErrorInfo errorInfo) {

            }
        });
    }

    private void requestProjectTextList() {
        mRequest.performRequest(Method.GET, RequestApi.getProjectTextUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int requestCode, String result) {
                if (ddm_menu != null) {
                    List<String> stringList = GsonUtils.fromJson(result, new TypeToken<List<String>>() {
                    }.getType());
                    // After this add the list holds at least the all-projects label, so the popup
                    // is built even when the server sends no categories.
                    projectTextList.add("全部项目");
                    if (stringList != null)
                        projectTextList.addAll(stringList);
                    if (projectTextList.size() > 0)
                        setPopupWindow();
                }
            }

            @Override
            public void onFailure(int requestCode, String message, ErrorInfo errorInfo) {

            }
        });
    }


    private void setPopupWindow() {
        projectPopupWindow = new ProjectPopupWindow(context, projectTextList);
        projectPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A new entity means picking a category drops any sort, region and price filters.
                // The all-projects label leaves the category unset.
                requestEntity = new ProjectRequestEntity();
                tv_head_title.setText(projectTextList.get(position));
                if (!"全部项目".equals(projectTextList.get(position)))
                    requestEntity.setCategory(projectTextList.get(position));

                ddm_menu.close();

                // Resets the menu's selections and puts each indicator back to its titleList text,
                // so the menu matches the cleared filters. This is skipped if the menu was never
                // built.
                if (dropMenuAdapter != null) {
                    dropMenuAdapter.recoverDefault();
                    for (int index = 0; index < titleList.length; index++) {
                        ddm_menu.setPositionIndicatorText(index, titleList[index]);
                    }
                }
                pageNo = 1;
                request();
            }
        });
        // Selects the popup row whose text matches projectText.
        projectPopupWindow.setSelectTextByListener(projectText);
        // Closing the popup puts the down arrow back on the title. onClick set the up arrow when
        // it opened.
        projectPopupWindow.setMyCloseListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_head_title.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable
                                (R.mipmap.ic_down), null);
            }
        });
    }


    private void request() {

        // The URL is built from pageNo and requestEntity at call time, so callers must set both
        // before calling.
        mRequest.performRequest(Method.GET, RequestApi.getRecommendProjectUrl(pageNo, requestEntity), new
                RequestListener2() {
                    @Override
                    public void onSuccess(int requestCode, String result) {
                        if (ddm_menu != null) {
                            pageEntity =
                                    GsonUtils.fromJson(result, new TypeToken<PageEntity<CollectProjectEntity>>() {
                                    }.getType());
                            // Load-more is switched off before each result is applied, and
                            // updateUi turns it back on only for a full page.
                            mFilterContentView.setPullLoadEnable(false);
                            // A null parse stops both loading indicators and leaves the current
                            // rows unchanged.
                            if (pageEntity == null) {
                                mFilterContentView.stopRefresh();
                                mFilterContentView.stopLoadMore();
                            } else
                                updateUi();
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, String message, ErrorInfo errorInfo) {

                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again. Page 1 is never decremented.
                        if (pageNo > 1)
                            pageNo--;
                        if (mFilterContentView != null) {
                            mFilterContentView.stopRefresh();
                            mFilterContentView.stopLoadMore();
                        }
                    }
                });
    }

    private void updateUi() {

        mFilterContentView.stopRefresh();
        mFilterContentView.stopLoadMore();

        // Page 1 replaces the rows; any later page appends to them.
        if (pageNo == 1)
            projectList.clear();
        if (pageEntity.getResultList() != null)
            projectList.addAll(pageEntity.getResultList());
        adapter.notifyDataSetChanged();
        // A page of 10 or more items counts as full and turns load-more on. For example, 10 items
        // enable it and 7 leave it off as the last page.
        if (pageEntity.getResultList() != null && pageEntity.getResultList().size() >= 10) {
            mFilterContentView.setPullLoadEnable(true);
        }
        // An empty later page steps pageNo back and shows the no-data toast. An empty first page
        // just leaves the list cleared, so the empty-view text shows.
        if ((pageEntity.getResultList() == null) || pageEntity.getResultList().size() == 0) {
            if (pageNo > 1) {
                pageNo--;
                ToastUtils.show(context, context.getResources().getString(R.string.no_data));
                mFilterContentView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {

        // The indicator text is read from the FilterUrl singleton, not from the parameters. That
        // shared state is cleared in onDestroy.
        ddm_menu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        ddm_menu.close();

        // Sort order: "最新" maps to createTime and any other title maps to saled.
        if (position == 0) {
            if ("最新".equals(positionTitle))
                requestEntity.setSort("createTime");
            else
                requestEntity.setSort("saled");
        } else if (position == 1) {
            // Region: both fields are cleared first. City comes from positionTitle unless it is
            // "全部", and province comes from urlValue unless it is "全部地区". For example, "全部" with a
            // province value sets only the province.
            requestEntity.setCity(null);
            requestEntity.setProvince(null);
            if (!("全部".equals(positionTitle)))
                requestEntity.setCity(positionTitle);
            if (!("全部地区".equals(urlValue)))
                requestEntity.setProvince(urlValue);
        } else if (position == 2) {
            // Price: both bounds are cleared, then set from the label. "500-1000元" gives 500 to
            // 1000, "500以下" sets only the upper bound, and a label not listed leaves both null.
            requestEntity.setPriceLow(null);
            requestEntity.setPriceHigh(null);
            if (!("全部价格".equals(positionTitle))) {
                switch (positionTitle) {
                    case "500以下":
                        requestEntity.setPriceLow(null);
                        requestEntity.setPriceHigh("500");
                        break;
                    case "500-1000元":
                        requestEntity.setPriceLow("500");
                        requestEntity.setPriceHigh("1000");
                        break;
                    case "1000-2000元":
                        requestEntity.setPriceLow("1000");
                        requestEntity.setPriceHigh("2000");
                        break;
                    case "2000-5000元":
                        requestEntity.setPriceLow("2000");
                        requestEntity.setPriceHigh("5000");
                        break;
                    case "5000-10000元":
                        requestEntity.setPriceLow("5000");
                        requestEntity.setPriceHigh("10000");
                        break;
                    case "10000以上":
                        requestEntity.setPriceLow("10000");
                        requestEntity.setPriceHigh(null);
                        break;
                }
            }
        }

        // Any filter change starts again at page 1, so the list is replaced.
        pageNo = 1;
        request();
    }

    @OnClick({R.id.iv_head_left, R.id.tv_head_title})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.tv_head_title:
                // the popup only exists once the project list has loaded
                if (projectPopupWindow != null && !projectPopupWindow.isShowing()) {
                    projectPopupWindow.show(view);
                    // The title shows the up arrow while the popup is open, and the dismiss
                    // listener restores the down arrow.
                    tv_head_title.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources()
                            .getDrawable(R.mipmap.ic_top), null);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared FilterUrl selection so a later instance that reads it does not start
        // with this screen's choice.
        FilterUrl.instance().clear();
    }
}
