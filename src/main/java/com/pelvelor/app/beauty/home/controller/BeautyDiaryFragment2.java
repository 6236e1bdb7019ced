/*
 * Shows the diary entries from Test.getList(3) through a DiaryAdapter in a plain ListView, with no
 * network request. A click on any row opens DiaryDetailActivity with no extras, so every row leads
 * to the same screen whatever its position.
 */
package com.pelvelor.app.beauty.home.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragment;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.home.adapter.DiaryAdapter;
import com.pelvelor.app.beauty.test.Test;

public class BeautyDiaryFragment2 extends CommonFragment {

    @Bind(R.id.lv_diary)
    ListView lv_diary;

    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_beauty_diary2);
        // The adapter is built once per view creation and is never updated afterwards.
        lv_diary.setAdapter(new DiaryAdapter(context, Test.getList(3)));
        lv_diary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityUtils.startNewActivity(context, DiaryDetailActivity.class);
            }
        });
    }
}
