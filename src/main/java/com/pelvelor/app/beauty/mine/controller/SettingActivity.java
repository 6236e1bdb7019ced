/*
 * Shows the settings screen: version name, entries for user info, password change, the about page,
 * cache clearing and logout. Login and logout broadcasts, registered in onCreateProxy and
 * unregistered in onDestroy, refresh whether the logout entry is visible. The user info and
 * password entries open the login screen instead when nobody is logged in.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.core.common.utils.PackageUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.login.controller.RevisePwdActivity;
import com.pelvelor.app.beauty.widget.PromptDialog;

public class SettingActivity extends CommonActivity {

    @Bind(R.id.tv_version)
    TextView version;
    @Bind(R.id.tv_cache)
    TextView cache;
    @Bind(R.id.tv_exit_login)
    TextView tv_exit_login;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // The receiver is registered before the first updateExitLogin, so a login or logout
        // broadcast sent while the screen is open still updates the logout entry.
        registerReceiver();
        version.setText(PackageUtils.getVersionName(context));
        updateExitLogin();
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("AKEY_LOGIN");
        filter.addAction("AKEY_LOGOUT");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Must stay the same instance passed to registerReceiver, because onDestroy unregisters it by
     * reference.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("AKEY_LOGIN".equals(intent.getAction())||"AKEY_LOGOUT".equals(intent.getAction())){
                updateExitLogin();
            }
        }
    };

    /**
     * Called from onCreateProxy and from the receiver; GONE also removes the entry's space from
     * the layout.
     */
    private void updateExitLogin() {
        if (LoginState.isLogin(context)) {
            tv_exit_login.setVisibility(View.VISIBLE);
        }else {
            tv_exit_login.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_user_info, R.id.tv_revise_pwd, R.id.ll_clear_cache, R.id.tv_about_beauty, R.id.tv_exit_login})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_info:
                if (LoginState.isLogin(context)) {
                    ActivityUtils.startNewActivity(context, UserInfoActivity.class);
                }else {
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                }
                break;
            case R.id.tv_revise_pwd:
                if (LoginState.isLogin(context)){
                    ActivityUtils.startNewActivity(context, RevisePwdActivity.class);
                }else{
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                }
                break;
            case R.id.ll_clear_cache:
                // The toast is shown before ImageLoaderUtils.clear runs, so it appears however the
                // clearing turns out.
                ToastUtils.show(this, "清除缓存成功");
                ImageLoaderUtils.clear();
                break;
            case R.id.tv_about_beauty:
                Pager.startWeb(context, LoginState.getConfig(context).getConfig_about());
                break;
            case R.id.tv_exit_login:
                // Logout and finish run only from the dialog's OK listener; dismissing the dialog
                // leaves the session unchanged.
                PromptDialog.create(context,null, "是否退出当前账号登录？").okListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginState.exitLogin(context);
                        finish();
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreateProxy; without it the receiver, and this activity
        // through it, would stay registered after destruction.
        super.onDestroy();
        context.unregisterReceiver(receiver);
    }
}
