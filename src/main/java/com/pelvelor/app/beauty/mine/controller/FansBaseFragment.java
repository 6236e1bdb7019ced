/*
 * Paged list of users, shown either as fans or as followed users as chosen by the subclass through
 * isFans. On creation it sets up the list and requests page one. Pull-to-refresh resets pageNo to
 * 1, and load-more increments it, before each calls request. request picks the fans or focus URL
 * for pageNo and the user id from the host intent, and updateUi merges the parsed page into
 * fansList, which the adapter shares. Tapping a row opens that user's detail screen and finishes
 * the host activity.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.markmao.pulltorefresh.widget.XListView;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.mine.adapter.FansAdapter;
import com.pelvelor.app.beauty.model.PageEntity;
import com.pelvelor.app.beauty.model.mine.FansEntity;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

public abstract class FansBaseFragment extends CommonFragment {
	@Bind(R.id.lv_list)XListView lv_list;
	
	/**
	 * Backing list shared with fansAdapter; it is changed in place so that notifyDataSetChanged
	 * picks up the changes.
	 */
	List<FansEntity> fansList = new ArrayList<FansEntity>();
	FansAdapter fansAdapter;
	/**
	 * The 1-based page being loaded; the callbacks roll it back when a later page fails or comes
	 * back empty.
	 */
	int pageNo = 1;
	PageEntity<FansEntity> pageEntity;
	String userId;

	@Override
	public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentView(R.layout.fragment_fans_base);
		initView();
		request();
	}
	private void initView() {
		// The host activity must be started with extras holding IKEY_USER_ID.
		userId = context.getIntent().getExtras().getString("IKEY_USER_ID");
		fansAdapter = new FansAdapter(context, fansList);
		lv_list.setPullRefreshEnable(true);
		// Load-more starts off and is turned on only once a page of at least 10 rows arrives.
		lv_list.setPullLoadEnable(false);
		lv_list.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageNo = 1;
				request();
			}

			@Override
			public void onLoadMore() {
				pageNo ++;
				request();
			}
		});
		if(isFans()){
			lv_list.setEmptyView("亲，您还没有粉丝呦！");
		}else{
			lv_list.setEmptyView("亲，您还没关注内容！");
		}
		lv_list.setAdapter(fansAdapter);
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle extras = new Bundle();
				// position is offset by one for the list header
				extras.putString("IKEY_USER_ID", fansList.get(position - 1).getId());
				ActivityUtils.startNewActivity(context, UserDetailActivity.class, extras);
				context.finish();
			}
		});
	}
	private void request() {
		String url;
		if(isFans()){
			url = RequestApi.getFansListUrl(pageNo, userId);
		}else{
			url = RequestApi.getFocusListUrl(pageNo, userId);
		}
		mRequest.performRequest(Method.GET, url, new RequestListener2() {

			@Override
			public void onSuccess(int status, String response) {
				// lv_list is null once the view binding has been cleared, and in that case the
				// response is dropped.
				if(lv_list != null){
					pageEntity = GsonUtils.fromJson(response, new TypeToken<PageEntity<FansEntity>>(){}.getType());
					if(pageEntity == null){
						// A failed parse undoes the load-more step: requesting page 3 puts pageNo
						// back to 2, so the next load-more tries page 3 again.
						if(pageNo > 1){
							pageNo -= 1;
						}
						lv_list.stopRefresh();
						lv_list.stopLoadMore();
						return;
					}
					updateUi();
				}
			}

			@Override
			public void onFailure(int status, String message, ErrorInfo error) {
				if(pageNo > 1){
					pageNo -= 1;
				}
				if(lv_list != null){
					lv_list.stopRefresh();
					lv_list.stopLoadMore();
				}
			}
		});
	}

	private void updateUi() {
		lv_list.stopRefresh();
		lv_list.stopLoadMore();
		if(pageNo == 1){
			fansList.clear();
		}
		if(pageEntity.getResultList() != null){
			fansList.addAll(pageEntity.getResultList());
		}
		fansAdapter.notifyDataSetChanged();
		// A page of 10 or more rows means more may follow; a shorter page leaves load-more as it
		// was.
		if(pageEntity.getResultList() != null && pageEntity.getResultList().size() >= 10){
			lv_list.setPullLoadEnable(true);
		}
		// An empty later page marks the end: pageNo steps back, a toast shows, and load-more is
		// turned off.
		if((pageEntity.getResultList() == null || pageEntity.getResultList().size() == 0) && pageNo > 1){
			pageNo -= 1;
			ToastUtils.show(context, context.getResources().getString(R.string.no_data));
			lv_list.setPullLoadEnable(false);
		}
	}
	

	/**
	 * true lists fans and false lists followed users; the value chooses both the request URL and
	 * the empty-view text.
	 */
	public abstract boolean isFans();

}
