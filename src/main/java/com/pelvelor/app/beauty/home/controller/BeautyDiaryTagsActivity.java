/*
 * Shows diary books for one tag in two tabs, each a BeautyDiaryFragment given the same tag but its
 * own sort before the pager attaches it. The tag and the full tag list come from the intent
 * extras. Tapping the title opens a popup of all tags. Picking one retitles the screen, sets that
 * tag on both fragments and refreshes each. The arrow beside the title points up while the popup
 * shows and down again once it is dismissed.
 */
package com.pelvelor.app.beauty.home.controller;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragmentActivity;
import com.pelvelor.app.beauty.common.TabAdapter;
import com.pelvelor.app.beauty.widget.ProjectPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BeautyDiaryTagsActivity extends CommonFragmentActivity {

    @Bind(R.id.tab)
    TabLayout tl_tabs;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;

    ProjectPopupWindow projectPopupWindow;

    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter mTabAdapter;
    private BeautyDiaryFragment mNewest;
    private BeautyDiaryFragment mHot;
    private String tag;
    private ArrayList<String> mTags;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diary_tags);

        tag = getIntent().getStringExtra("IKEY_DIARY_TAG");
        mTags = getIntent().getStringArrayListExtra("IKEY_DIARY_TAG_ALL");

        tv_head_title.setText(tag);
        tl_tabs.setTabMode(TabLayout.MODE_FIXED);

        List<String> titles = new ArrayList<>();
        // Titles are matched to fragments by index, so the first tab holds the hot sort and the
        // second the newest.
        titles.add("最热");
        titles.add("最新");

        mHot = new BeautyDiaryFragment();
        mNewest = new BeautyDiaryFragment();
        mHot.setSort("hot");
        mNewest.setSort("newest");
        // Tags must be set here, before the pager creates the fragments' views, because each
        // fragment's first request reads its tag when its view is made.
        mHot.setTag(tag);
        mNewest.setTag(tag);
        
        fragments.add(mHot);
        fragments.add(mNewest);

        mTabAdapter = new TabAdapter(getSupportFragmentManager(), fragments, titles);
        vp_pager.setAdapter(mTabAdapter);
        tl_tabs.setupWithViewPager(vp_pager);

        projectPopupWindow = new ProjectPopupWindow(context, mTags);
        projectPopupWindow.setSelectText(tag);
        projectPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_head_title.setText(mTags.get(position));
                // Position indexes mTags, the same list the popup was built from.
                mHot.setTag(mTags.get(position));
                mHot.refresh();
                mNewest.setTag(mTags.get(position));
                mNewest.refresh();
            }
        });
        projectPopupWindow.setMyCloseListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_head_title.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_down), null);
            }
        });
    }

    @OnClick({R.id.iv_head_left, R.id.tv_head_title})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.tv_head_title:
                // A tap while the popup is already showing does nothing; the dismiss listener
                // restores the down arrow.
                if (!projectPopupWindow.isShowing()) {
                    projectPopupWindow.show(v);
                    tv_head_title.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_top), null);
                }
                break;
        }
    }
}
