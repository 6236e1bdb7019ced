/*
 * Shows a user's profile header with four tabs below it. initView reads IKEY_USER_ID, builds the
 * tab titles and fragments in matching order and hands both to the pager. Each onResume refetches
 * the basic profile, parses it into userInfo and fills the header; the loading dialog shown at
 * creation is dismissed by the first response or failure. Tapping the header opens the user info
 * screen only when the id is the logged-in user's.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonFragmentActivity;
import com.pelvelor.app.beauty.common.TabAdapter;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.model.mine.UserInfo;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends CommonFragmentActivity {

    @Bind(R.id.tl_tabs)
    TabLayout tabLayout;
    @Bind(R.id.vp_pager)
    ViewPager viewPager;

    TabAdapter mTabAdapter;
    /**
     * titles and fragments are parallel lists: entry i of each forms tab i, so they must be added
     * in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    String userId;

    @Bind(R.id.iv_mine_portrait)
    SelectableRoundedImageView iv_mine_portrait;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_user_sign)
    TextView tv_user_sign;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;

    UserInfo userInfo;

    UserDiaryFragment diaryFragment;
    UserPostingsFragment postingsFragment;
    FansBaseFragment followFragment;
    FansBaseFragment fansFragment;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_detail);
        initView();
        // The dialog is shown once here, while request runs on every onResume, so refreshes after
        // returning to the screen run without it.
        showLoadDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not only in onCreateProxy, refreshes the header after returning from any
        // screen opened from here.
        request();
    }

    private void initView() {
        // Requires extras carrying IKEY_USER_ID; a null id would fail later at userId.equals in
        // onClick.
        userId = getIntent().getExtras().getString("IKEY_USER_ID");
        titles.add("日记");
        titles.add("帖子");
        titles.add("关注");
        titles.add("粉丝");
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        diaryFragment = new UserDiaryFragment();
        postingsFragment = new UserPostingsFragment();
        followFragment = new UserFollowFragment();
        fansFragment = new UserFansFragment();
        fragments.add(diaryFragment);
        fragments.add(postingsFragment);
        fragments.add(followFragment);
        fragments.add(fansFragment);
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mTabAdapter);
        // setupWithViewPager rebuilds the tab strip from the pager's adapter, replacing the tabs
        // added in the loop above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.iv_back, R.id.ll_user_info})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_user_info:
                // Clicks on another user's header do nothing.
                if (userId.equals(LoginState.getUserId(context))){//自己
                    ActivityUtils.startNewActivity(context, UserInfoActivity.class);
                }
                break;
        }
    }

    private void request() {
        mRequest.performRequest(Method.GET, RequestApi.getBaseUserInfo(userId),
                new RequestListener2() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // tabLayout is nulled on unbind, so a response that arrives after the
                        // screen is gone returns here before touching any view.
                        if (tabLayout == null) {//防止退出后多次请求造成异常回调
                            return;
                        }
                        dismissLoadDialog();
                        // A null body leaves the previous header unchanged; userInfo can still be
                        // null after parsing, which updateUi checks.
                        if (response != null) {
                            userInfo = GsonUtils.fromJson(response, UserInfo.class);
                            updateUi();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s, ErrorInfo errorInfo) {
                        dismissLoadDialog();
                    }
                });

    }

    private void updateUi() {
        if (userInfo != null) {
            ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, StringUtils.getValue(userInfo.getImageURL())),
                    iv_mine_portrait, R.drawable.default_headimage);
            tv_user_name.setText(StringUtils.getValue(userInfo.getUserName()));
            tv_user_sign.setText(StringUtils.getValue(userInfo.getPersonalRemark()));
            // Setting GONE for non-members also hides a badge left VISIBLE by an earlier refresh.
            if (userInfo.isDiamondMember()) {
                iv_vip.setVisibility(View.VISIBLE);
            }else {
                iv_vip.setVisibility(View.GONE);
            }
        }

    }
}
