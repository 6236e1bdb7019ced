/*
 * Handles login by phone number and password. onClick routes close, forgot-password and login
 * taps. requestLogin checks the number and password, posts them, and on a reply with a token saves
 * it with the logged-in flag, broadcasts AKEY_LOGIN and opens MainActivity. Unlike the SMS screen,
 * it has no countdown timer and no view setup beyond the layout.
 */
package com.pelvelor.app.beauty.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.Preferences;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.MainActivity;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdLoginActivity extends CommonActivity {

    @Bind(R.id.cet_user)
    ClearEditText userView;
    @Bind(R.id.cet_password)
    ClearEditText passwordView;
    @Bind(R.id.tv_login)
    TextView loginView;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // Only sets the layout. The view fields are filled by the binder.
        setContentView(R.layout.activity_pwd_login_activity);
    }

    @OnClick({R.id.iv_close,R.id.tv_forget_pwd,R.id.tv_login})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_forget_pwd:
                // Opens the reset screen from here.
                ActivityUtils.startNewActivity(context,ResetPwdActivity.class);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_login:
                //登录
                requestLogin();
                break;
        }
    }

    /**
     * 登录
     */
    private void requestLogin() {
        // userView holds the phone number, read exactly as typed.
        final String telephone = userView.getText().toString();
        String password = passwordView.getText().toString();

        // The checks run in order: empty number, then length not 11 (so "1234567890" fails), then
        // empty password.
        if(TextUtils.isEmpty(telephone)) {
            ToastUtils.show(context,"请输入手机号");
            return;
        }else if(telephone.length()!=11) {
            ToastUtils.show(context, "手机号输入有误，请重新输入");
            return;
        }else if(TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "请输入密码");
            return;
        }

        // The request body is sent with the keys phoneNo and password.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", telephone);
        map.put("password",password);
        mRequest.performRequest(Method.POST, RequestApi.getPwdLoginUrl(),map, new RequestListener2() {

            @Override
            public void onSuccess(final int statusCode, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An unparsable result or a missing "token" key stores nothing and keeps
                        // this screen with a message.
                        String token = "";
                        try {
                            JSONObject mObject = new JSONObject(result);
                            token = mObject.getString("token");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(context, "服务器返回数据异常");
                            return;
                        }

                        // Uses the same two preference keys as LoginActivity, so both login paths
                        // leave the same stored state.
                        Preferences mPreferences = new Preferences(context);
                        mPreferences.setPrefBoolean("PKEY_LOGIN_SUCCESSFUL", true);
                        mPreferences.setPrefString("PKEY_LOGIN_TOKEN", token);

                        // Broadcast after the preferences are written and before MainActivity is
                        // started.
                        sendBroadcast(new Intent("AKEY_LOGIN"));

                        // No finish() call follows this start.
                        ActivityUtils.startNewActivity(context,MainActivity.class);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String result, ErrorInfo error) {

            }
        });
    }

}
