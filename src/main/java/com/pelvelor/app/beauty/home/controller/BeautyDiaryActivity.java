/*
 * Shows the diary home: a pager with two tabs of BeautyDiaryFragment, sorted by hot and by newest,
 * plus a grid of category tags fetched from the server. onCreateProxy builds the tabs and then
 * starts requestTags. Its success handler fills the grid and decides whether the show-all row
 * appears. Clicks from the back icon, search, write button and show-all row all arrive at
 * onClickView. A click on a grid item passes the category list from the response on to the tag
 * screen.
 */
package com.pelvelor.app.beauty.home.controller;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.adapter.CommonBaseAdapter;
import com.core.common.adapter.ViewHolder;
import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragmentActivity;
import com.pelvelor.app.beauty.common.TabAdapter;
import com.pelvelor.app.beauty.diary.controller.AddDiaryActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.model.home.DiaryGuide;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.search.home.SearchListActivity;
import com.pelvelor.app.beauty.utils.KeyList;
import com.pelvelor.app.beauty.widget.CusGridView;

import java.util.ArrayList;
import java.util.List;

public class BeautyDiaryActivity extends CommonFragmentActivity {


    @Bind(R.id.gridview)
    CusGridView mGridView;
    @Bind(R.id.tab)
    TabLayout tl_tabs;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    @Bind(R.id.ll_show_all)
    LinearLayout ll_show_all;
    @Bind(R.id.tv_show)
    TextView tv_show;
    private TabAdapter mTabAdapter;
    /**
     * The order in this list is the tab order and must match pagerTitles: index 0 is hot and index
     * 1 is newest.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BeautyDiaryFragment mHot;
    private BeautyDiaryFragment mNewest;
    /**
     * Starts false. Each show-all click updates the label first and then flips this flag.
     */
    boolean isShow;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diary);
        // MODE_FIXED gives the two tabs equal width instead of letting them scroll.
        tl_tabs.setTabMode(TabLayout.MODE_FIXED);
        List<String> pagerTitles = new ArrayList<String>() ;
        pagerTitles.add("最热");
        pagerTitles.add("最新");
        mHot = new BeautyDiaryFragment();
        mNewest = new BeautyDiaryFragment();
        mHot.setSort("hot");
        mNewest.setSort("newest");
        fragments.add(mHot);
        fragments.add(mNewest);
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), fragments, pagerTitles);
        vp_pager.setAdapter(mTabAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter and keeps the selected tab
        // and the page in step, so it comes after setAdapter.
        tl_tabs.setupWithViewPager(vp_pager);
        requestTags();
    }

    @OnClick({R.id.iv_head_left, R.id.tv_search, R.id.iv_write,R.id.ll_show_all })
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.tv_search:
                Bundle b = new Bundle();
                b.putInt("IKEY_SEARCH_TYPE", KeyList.SEARCH_TYPE_DIARY);
                b.putBoolean("isNotShowHint", true);
                ActivityUtils.startNewActivity(context, SearchListActivity.class, b);
                break;
            case R.id.iv_write:
                if (LoginState.isLogin(context))
                    ActivityUtils.startNewActivity(context, AddDiaryActivity.class);
                else
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                break;

            case R.id.ll_show_all:
                // The label follows the flag's value before the flip. With isShow false the row
                // reads 展开全部 with a down arrow and isShow becomes true; the next click shows 收起分类
                // with an up arrow.
                if(isShow){
                    tv_show.setText("收起分类");
                    tv_show.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.ic_top),null);
                }else{
                    tv_show.setText("展开全部");
                    tv_show.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.ic_down),null);
                }
                isShow = !isShow;
                break;
        }


    }

    void requestTags() {
        // Both callbacks dismiss the loading dialog, so it stays up until the request ends,
        // whether it succeeds or fails.
        showLoadDialog();
        mRequest.performRequest(Method.GET, RequestApi.getDiarySearchGuideUrl("1", "hot"), new RequestListener2() {
            @Override
            public void onSuccess(int code, String response) {
                dismissLoadDialog();
                final DiaryGuide diaryGuide = GsonUtils.fromJson(response, DiaryGuide.class);
                // With fewer than 13 categories the show-all row is hidden, and with 13 or more it
                // is shown. For example, 12 tags hide it and 13 show it.
                if(diaryGuide.getCategorys().size() < 13){
                    ll_show_all.setVisibility(View.GONE);
                }else{
                    ll_show_all.setVisibility(View.VISIBLE);
                }
                mGridView.setAdapter(new CommonBaseAdapter<String>(context, diaryGuide.getCategorys()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.tags);
                        ImageView hot = holder.getView(R.id.iv_hot);
                        // Only position 12, the 13th item, shows the hot badge. Every other row
                        // hides it, which also clears a badge left on a reused row.
                        if(position == 12){
                            hot.setVisibility(View.VISIBLE);
                        }else{
                            hot.setVisibility(View.GONE);
                        }
                        holder.setTextForTextView(R.id.tv_tag, this.list.get(position));
                        return holder.getConvertView();

                    }
                });
                // The listener captures diaryGuide, so the clicked position indexes the same list
                // the grid shows.
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Bundle b = new Bundle();
                        b.putString("IKEY_DIARY_TAG", diaryGuide.getCategorys().get(position));
                        // The cast requires the parsed list to be an ArrayList. The whole list is
                        // passed along with the chosen tag so the tag screen can offer every
                        // category.
                        b.putStringArrayList("IKEY_DIARY_TAG_ALL", (ArrayList<String>) diaryGuide.getCategorys());
                        ActivityUtils.startNewActivity(context, BeautyDiaryTagsActivity.class,b);

                    }
                });

            }

            @Override
            public void onFailure(int code, String response, ErrorInfo errorInfo) {
                dismissLoadDialog();
            }
        });
    }
}
