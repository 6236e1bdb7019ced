/*
 * Sets up a three-tab pager of the user's collections, reusing activity_my_tabs. Titles and
 * fragments are matched by index, so 项目, 日记 and 帖子 label CollectProjectFragment,
 * CollectDiaryFragment and CollectPostingsFragment in that order.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragmentActivity;
import com.pelvelor.app.beauty.common.TabAdapter;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the collected projects, diaries and posts as three tabs.
 */
public class MyCollectActivity extends CommonFragmentActivity {

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_tabs);
        ((HeadView) findViewById(R.id.hv_head)).setTitle("我的收藏");
        // To add or reorder a tab, change both lists together. A title without a fragment is never
        // shown, and a fragment without a title makes getPageTitle throw.
        List<String> titles = Arrays.asList("项目", "日记", "帖子");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollectProjectFragment());
        fragments.add(new CollectDiaryFragment());
        fragments.add(new CollectPostingsFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_pager);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tl_tabs)).setupWithViewPager(viewPager);
    }
}
