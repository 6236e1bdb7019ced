/*
 * Loads diary books page by page into a pull-to-refresh list, filtered by tag when one is set,
 * keeping them all in one backing list shared with the adapter. View creation and pull-down call
 * request(true), which restarts at page 1; pull-up calls request(false), which asks for the next
 * page. A reply reaches updateUi only if it still matches the current page, and onComplete then
 * stops the indicators. setSort and setTag must come before the view is created, since the first
 * request reads both then; refresh re-queries after a later tag change.
 */
package com.pelvelor.app.beauty.home.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ToastUtils;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.home.adapter.DiaryAdapter2;
import com.pelvelor.app.beauty.model.home.DiaryGuide;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged diary list for one tag, sorted by the given sort key.
 */
public class BeautyDiaryFragment extends CommonFragment {

    @Bind(R.id.list)
    XListView list;

    private DiaryAdapter2 mDiaryAdapter;

    /**
     * Page last asked for. request moves it before building the URL, and a failed load-more moves
     * it back.
     */
    int pageNo = 1;

    String sort = "hot";

    String tag;

    /**
     * Backing list handed to DiaryAdapter2. A page 1 reply clears it and every non-empty reply
     * appends, so the adapter sees the changes in place.
     */
    private List<DiaryGuide.DiarybookList> diarybookList = new ArrayList<>();

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.xlist_view);

        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                request(true);
            }
            @Override
            public void onLoadMore() {
                request(false);
            }
        });

        request(true);
    }

    public void setSort(String sort){
        this.sort = sort;
    }

    public void setTag(String tag){
        this.tag = tag;
    }
    /**
     * Set by refresh so the next non-empty update builds a new adapter instead of notifying the
     * old one; updateUi clears it again.
     */
    private boolean isInit;
    void refresh(){
        request(true);
        isInit = true;
    }


    void request(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        String url = tag == null ? RequestApi.getDiarySearchGuideUrl(pageNo + "", sort)
                : RequestApi.getDiarySearchGuideUrl(pageNo + "", sort, tag);
        // A reply for a page asked before a refresh reset pageNo is stale: it shows nothing and
        // moves no page.
        final int page = pageNo;
        mRequest.performRequest(Method.GET, url, new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String response) {
                DiaryGuide diaryGuide = GsonUtils.fromJson(response, DiaryGuide.class);
                if (page == pageNo && list != null) {
                    updateUi(diaryGuide);
                    onComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String response, ErrorInfo errorInfo) {
                // Only a failed load-more gives its page back. After a failure on page 3, pageNo
                // returns to 2 and the next pull asks for 3 again; a failed refresh stays on page
                // 1.
                if(!isRefresh && page == pageNo){
                    pageNo--;
                }
                onComplete();
            }
        });
    }

    void updateUi(DiaryGuide diaryGuide) {
        // Page 1 replaces the content and turns load-more back on, because an earlier short or
        // empty page may have turned it off.
        if (pageNo == 1) {
            diarybookList.clear();
            list.setPullLoadEnable(true);
        }
        if (diaryGuide.getDiarybookList() == null || diaryGuide.getDiarybookList().isEmpty()) {// 无数据
            // An empty later page shows the no_data toast, while an empty first page stays silent;
            // both disable load-more.
            if (pageNo != 1) {
                ToastUtils.show(context, R.string.no_data);
            }
            list.setPullLoadEnable(false);
            if (mDiaryAdapter != null) {
                mDiaryAdapter.notifyDataSetChanged();
            }
        } else {
            if (diaryGuide.getDiarybookList() != null) {
                // A first page under 10 items, say 7, is taken as the whole result, so pull-up is
                // disabled.
                if (pageNo == 1 && diaryGuide.getDiarybookList().size() < 10) {
                    list.setPullLoadEnable(false);
                }
                diarybookList.addAll(diaryGuide.getDiarybookList());
            }
            if (mDiaryAdapter != null&&!isInit) {
                mDiaryAdapter.notifyDataSetChanged();
            } else {
                isInit = false;
                mDiaryAdapter = new DiaryAdapter2(context, diarybookList);
                list.setAdapter(mDiaryAdapter);
            }
        }
    }

    /**
     * Stops both indicators on the UI thread, whichever kind of request ended, unless unbind has
     * set list to null.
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
}
