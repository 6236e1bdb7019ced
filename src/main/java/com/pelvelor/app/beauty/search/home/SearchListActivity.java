/*
 * Runs a paged search over either projects or diaries, chosen by the launching intent. Typing, the
 * Enter key, pull-to-refresh and load-more all go through requestList, which records the keyword
 * and page and then calls request. request fetches 25 items per page and passes the parsed
 * SearchResult to updateContent. updateContent replaces or appends rows for the current type,
 * decides whether load-more stays enabled, and switches between the result title and the no-result
 * panel. pageNo and keyword are shared across these steps, so each later page reuses the last
 * searched keyword.
 */
package com.pelvelor.app.beauty.search.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.buy.adapter.SearchDiaryAdapter;
import com.pelvelor.app.beauty.buy.adapter.SearchProjectAdapter;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.model.SearchResult;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表页面
 */
public class SearchListActivity extends CommonActivity {
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.tv_no_result_hint)
    TextView tvNoResultHint;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_no_result)
    LinearLayout noResult;
    @Bind(R.id.et_content)
    EditText et_content;

    /**
     * 0 selects projects and ProjectDetailActivity, and any other value selects diaries and
     * DiaryDetailActivity. It is only set in onCreateProxy, so only one of the two lists and
     * adapters is ever used.
     */
    private int mSearchType;
    private boolean isRequest;
    private Handler mHandler;
    private boolean isNotShowHint = false;

    /**
     * 1-based page number sent with each request. onLoadMore advances it before the request, and
     * onFailure rolls it back.
     */
    private int pageNo = 1;
    private String keyword = "";
    /**
     * Rows from every page loaded so far; a refresh clears the list before the new first page is
     * appended.
     */
    List<SearchResult.Project> projects = new ArrayList<>();
    List<SearchResult.Diary> diarys = new ArrayList<>();
    private SearchProjectAdapter mSearchProjectAdapter;
    private SearchDiaryAdapter mSearchDiaryAdapter;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_serach_list);
        mSearchType = getIntent().getIntExtra("IKEY_SEARCH_TYPE", 0);
        isRequest = getIntent().getBooleanExtra("isRequest", false);
        isNotShowHint = getIntent().getBooleanExtra("isNotShowHint", false);
        keyword = getIntent().getStringExtra("keyword");
        if (keyword == null) keyword = "";
        et_content.setText(keyword);
        mHandler = new Handler();
        et_content.setFocusable(true);
        KeyBoardUtils.openKeybord(et_content, context);
        // Enter cancels any pending delayed search and searches at once; returning false lets the
        // EditText still handle the key.
        et_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mHandler.removeCallbacksAndMessages(null);
                    requestList(true, et_content.getText().toString());
                }
                return false;
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches start at two characters and wait 200 ms. Clearing queued callbacks
                // first means only the last edit in a burst sends a request, so quickly typing
                // "abc" sends one search for "abc". One character does nothing, and emptying the
                // box only shows the hint panel while the old rows stay in the adapter.
                if (s.length() >= 2) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestList(true, et_content.getText().toString());
                        }
                    }, 200);
                } else if (s.length() == 0) {
                    noResult.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.GONE);
                }
            }
        });
        tv_title.setVisibility(View.GONE);
        noResult.setVisibility(View.VISIBLE);
        // Positions run one ahead of the data index, so a tap at position 3 opens element 2 of
        // projects or diarys, depending on mSearchType.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                if (mSearchType == 0) {
                    b.putString("IKEY_PROJECT_DETAIL_ID", projects.get(position - 1).getId());
                    ActivityUtils.startNewActivity(context, ProjectDetailActivity.class, b);
                } else {
                    b.putString("IKEY_DIARY_DETAIL_ID", diarys.get(position - 1).getId());
                    ActivityUtils.startNewActivity(context, DiaryDetailActivity.class, b);
                }
            }
        });

        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more reuse the stored keyword, not whatever is currently in the
                // text box.
                pageNo = 1;
                requestList(true, keyword);
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                requestList(false, keyword);
            }
        });
        // With isRequest set, the intent's keyword is searched immediately, even when it is empty.
        if (isRequest) {
            requestList(true, keyword);
        }
        if (mSearchType == 0) {
            tvNoResultHint.setText("请输入关键字查看项目");
            tv_title.setText("全部相关项目");
        } else {
            tvNoResultHint.setText("请输入关键字查看日记");
            tv_title.setText("全部相关日记");
        }
        if (isNotShowHint) {
            tv_title.setVisibility(View.GONE);
        }
    }

    /**
     * Back and cancel both just close the screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    /**
     * Stores key as the keyword that later refreshes and load-mores use, and forces page 1 for a
     * refresh. A load-more keeps the pageNo that onLoadMore already incremented.
     */
    private void requestList(boolean isRefresh, String key) {//获取列表数据
        this.keyword = key;
        if (isRefresh) pageNo = 1;
        request(isRefresh);
    }

    private void request(final boolean isRefresh) {
        // The no-result panel stays hidden while the request runs; updateContent shows it again if
        // the first page is empty.
        noResult.setVisibility(View.GONE);
        // The page size "25" must match the 25 that updateContent uses to detect the last page.
        mRequest.performRequest(Method.GET, RequestApi.geSearchUrl("25", "" + pageNo, keyword, true, true), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, final String response) {
                onComplete();
                SearchResult info = GsonUtils.fromJson(response, SearchResult.class);
                updateContent(isRefresh, info);
            }

            @Override
            public void onFailure(int statusCode, final String message, ErrorInfo errorInfo) {
                // Undoes the increment made by onLoadMore, so the next load asks for the same page
                // again. The guard keeps pageNo from going below 1.
                if (pageNo > 1)
                    pageNo--;
                onComplete();
            }
        });
    }

    /**
     * Posts to the UI thread and checks list for null, because the callback can arrive after the
     * views were unbound.
     */
    private void onComplete() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list != null) {
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }
        });
    }

    private void updateContent(boolean isRefresh, SearchResult info) {
        // A null result leaves the screen unchanged, and a null noResult means the views were
        // already unbound.
        if (info == null || noResult == null) return;
        List<SearchResult.Project> projectList = info.getItemList();
        List<SearchResult.Diary> diarybookList = info.getDiarybookList();
        // The no-result message, quoting the keyword, appears only for an empty first page; an
        // empty later page keeps the rows already shown.
        if (mSearchType == 0) {
            if (pageNo == 1 && (projectList == null || projectList.isEmpty())) {
                noResult.setVisibility(View.VISIBLE);
                tvNoResultHint.setText("抱歉没有找到" + "\"" + keyword + "\"" + "的相关内容");
            } else {
                noResult.setVisibility(View.GONE);
            }
        } else {
            if (pageNo == 1 && (diarybookList == null || diarybookList.isEmpty())) {
                noResult.setVisibility(View.VISIBLE);
                tvNoResultHint.setText("抱歉没有找到" + "\"" + keyword + "\"" + "的相关内容");
            } else {
                noResult.setVisibility(View.GONE);
            }
        }
        if (mSearchType == 0) {
            if (isRefresh) {
                projects.clear();
            }
            // An empty page turns load-more off, with a toast only after page 1. For example, page
            // 3 returning nothing shows the toast and stops further loads.
            if (projectList == null || projectList.isEmpty()) {
                if (pageNo != 1) {
                    ToastUtils.show(context, R.string.no_data);
                }
                list.setPullLoadEnable(false);
            } else {
                list.setPullLoadEnable(true);
            }
            // A first page shorter than 25 is the whole result, so load-more is disabled. With 18
            // results on page 1 there is nothing more to pull, while exactly 25 keep load-more
            // enabled.
            if (pageNo == 1 && (projectList == null || projectList.size() < 25)) {
                list.setPullLoadEnable(false);
            }
            if (projectList != null) {
                projects.addAll(projectList);
            }
            // The adapter is built on the first result and set on the list; later results only
            // notify it that the data changed.
            if (mSearchProjectAdapter == null) {
                mSearchProjectAdapter = new SearchProjectAdapter(context, projects, false);
                list.setAdapter(mSearchProjectAdapter);
            } else {
                mSearchProjectAdapter.notifyDataSetChanged();
            }
        } else {
            // Applies the same paging rules as the project branch, using diarys and the diary
            // adapter.
            if (isRefresh) {
                diarys.clear();
            }
            if (diarybookList == null || diarybookList.isEmpty()) {
                if (pageNo != 1) {
                    ToastUtils.show(context, R.string.no_data);
                }
                list.setPullLoadEnable(false);
            } else {
                list.setPullLoadEnable(true);
            }
            if (pageNo == 1 && (diarybookList == null || diarybookList.size() < 25)) {
                list.setPullLoadEnable(false);
            }
            if (diarybookList != null) {
                diarys.addAll(diarybookList);
            }
            if (mSearchDiaryAdapter == null) {
                mSearchDiaryAdapter = new SearchDiaryAdapter(context, diarys);
                list.setAdapter(mSearchDiaryAdapter);
            } else {
                mSearchDiaryAdapter.notifyDataSetChanged();
            }
        }
        // The result title shows only when the no-result panel is hidden and isNotShowHint is
        // false.
        if (noResult.getVisibility() == View.VISIBLE) {
            tv_title.setVisibility(View.GONE);
        } else {
            if (!isNotShowHint) tv_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the soft keyboard opened in onCreateProxy when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeybord(context);
    }
}
