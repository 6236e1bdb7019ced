/*
 * Hosts the app's five bottom tabs and checks the server for a newer version on start.
 * onCreateProxy builds the tabs, applies any tab index from the launching intent, starts push
 * setup and sends the version request. onNewIntent applies the index again, and both calls to
 * changeTab come after initViews has added the tabs. The version reply leads to a forced prompt
 * with no cancel button, an optional prompt, or nothing.
 */
package com.pelvelor.app.beauty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.utils.PackageUtils;
import com.pelvelor.app.beauty.common.CommonFragmentActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.model.TabInfo;
import com.pelvelor.app.beauty.model.Update;
import com.pelvelor.app.beauty.push.GTPushManager;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.tab.TabAddFragment;
import com.pelvelor.app.beauty.tab.TabBeautyBuyFragment;
import com.pelvelor.app.beauty.tab.TabBeautyCircleFragment;
import com.pelvelor.app.beauty.tab.TabHomeFragment;
import com.pelvelor.app.beauty.tab.TabMineFragment;
import com.pelvelor.app.beauty.widget.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends CommonFragmentActivity {

    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        initViews();
        // Must come after initViews, since setCurrentTab needs the tabs to exist.
        changeTab(getIntent());
        GTPushManager.init(context);
        checkVersion();
    }


    void checkVersion() {
        // The version name from PackageUtils, with 1.0.0 passed as its second argument, goes into
        // the check-version URL; the listener handles the reply.
        mRequest.performRequest(Method.GET, RequestApi.getCheckVersionUrl(PackageUtils.getVersionName(context, "1.0.0")), new RequestListener2() {
            @Override
            public void onSuccess(int reqCode, String info) {
                final Update update = GsonUtils.fromJson(info, Update.class);
                // A reply that does not parse gives null and shows nothing; a null mTabHost means
                // the binder's unbind has run, so no dialog is shown then either.
                if (update != null && mTabHost != null) {
                    // An empty remark is replaced by a default prompt text before the dialog is
                    // created.
                    if (TextUtils.isEmpty(update.getRemark())) {
                        update.setRemark("发现新版本，是否更新？");
                    }
                    final PromptDialog p = PromptDialog.create(context, "版本更新", update.getRemark());
                    // Force wins over need: with both flags set the dialog has no cancel button,
                    // and with neither set no dialog appears.
                    if (update.isForceUpdate()) {
                        p.mCancelTextView.setVisibility(View.GONE);
                        p.setOkText("更新");
                        p.okListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is handed to whatever app handles ACTION_VIEW for it;
                                // any exception, such as no handler for it, is logged and
                                // swallowed.
                                try {
                                    Uri uri = Uri.parse(update.getUrl());
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(it);
                                } catch (Exception e) {
                                    LogManager.w("下载地址错误 url : " + update.getUrl());
                                    e.printStackTrace();
                                }
                            }
                        });
                        p.show();
                    } else if (update.isNeedUpdate()) {
                        // Unlike the forced case, a cancel button is shown, so the user can
                        // dismiss the prompt.
                        p.setCancelText("取消");
                        p.setOkText("更新");
                        p.okListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Uri uri = Uri.parse(update.getUrl());
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(it);
                                } catch (Exception e) {
                                    LogManager.w("下载地址错误 url : " + update.getUrl());
                                    e.printStackTrace();
                                }
                            }
                        });
                        p.show();
                    }
                }
            }

            // Failures are ignored, so a failed check shows nothing.
            @Override
            public void onFailure(int reqCode, String info, ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * 初始化界面
     */
    public void initViews() {
        // List order is tab index order: 0 home, 1 circle, 2 add, 3 buy, 4 mine; the index read by
        // changeTab refers to these positions.
        TabInfo tabInfo = null;
        List<TabInfo> mInfos = new ArrayList<>();
        tabInfo = new TabInfo(TabHomeFragment.class, R.drawable.tab_home_selector, "首页");
        mInfos.add(tabInfo);

        tabInfo = new TabInfo(TabBeautyCircleFragment.class, R.drawable.tab_circle_selector, "美圈");
        mInfos.add(tabInfo);

        // The empty title makes getTabItemView hide this tab's icon and text.
        tabInfo = new TabInfo(TabAddFragment.class, R.mipmap.ic_tab_in, "");
        mInfos.add(tabInfo);

        tabInfo = new TabInfo(TabBeautyBuyFragment.class, R.drawable.tab_buy_selector, "美购");
        mInfos.add(tabInfo);

        tabInfo = new TabInfo(TabMineFragment.class, R.drawable.tab_mine_selector, "我的");
        mInfos.add(tabInfo);

        // setup must come before any addTab; tab_content is the container the tab fragments are
        // placed in.
        mTabHost.setup(context, getSupportFragmentManager(), R.id.tab_content);
        mTabHost.getTabWidget().setDividerDrawable(null);
        for (TabInfo info : mInfos) {
            // The title also serves as the tab's tag, so the add tab's tag is the empty string.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(info.getTitle())
                    .setIndicator(getTabItemView(info.getIconRes(), info.getTitle()));
            mTabHost.addTab(tabSpec, info.getContent(), null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        changeTab(intent);
    }

    public void changeTab(Intent intent) {
        if (intent != null) {
            // The index arrives as a String extra, e.g. "3" selects the buy tab; a missing or
            // empty value keeps the current tab, and text that is not a number is caught and
            // printed.
            String index = intent.getStringExtra("IKEY_TAB_INDEX");
            if (!TextUtils.isEmpty(index)) {
                try {
                    int tabIndex = Integer.parseInt(index);
                    mTabHost.setCurrentTab(tabIndex);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ll_join is a view apart from the tabs; tapping it opens LoginActivity without finishing this
     * activity.
     */
    @OnClick(R.id.ll_join)
    void addClick() {
        ActivityUtils.startNewActivity(context, LoginActivity.class);
    }

    View getTabItemView(int resIcon, String title) {
        View item = getLayoutInflater().inflate(R.layout.tab_item, null, false);
        ImageView icon = (ImageView) item.findViewById(R.id.iv_tab_icon);
        icon.setImageResource(resIcon);
        TextView text = (TextView) item.findViewById(R.id.iv_tab_text);
        text.setText(title);
        // An empty title clears the icon set just above and hides the text, so the indicator shows
        // neither.
        if (TextUtils.isEmpty(title)) {
            icon.setImageDrawable(null);
            text.setVisibility(View.GONE);
        }
        return item;
    }
}
