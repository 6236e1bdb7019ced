/*
 * Resets a password using a phone number, an SMS code and a new password. Taps reach onClick,
 * which closes the screen, requests a code or submits the reset. requestVerCode mirrors
 * LoginActivity's version but passes true to getVerCodeUrl, and it shares vercodeTimer with
 * onDestroy. request validates all three inputs in order, posts them, and finishes the screen when
 * the call succeeds.
 */
package com.pelvelor.app.beauty.login.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.ClearEditText;
import com.pelvelor.app.beauty.widget.VerCodeTimer;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends CommonActivity {

    @Bind(R.id.cet_user)
    ClearEditText userView;
    @Bind(R.id.cet_code)
    ClearEditText codeView;
    @Bind(R.id.tv_get_code)
    TextView getCodeView;
    @Bind(R.id.cet_password)
    ClearEditText newPwdView;
    @Bind(R.id.tv_complete)
    TextView completeView;

    /**
     * Stays null until initView runs from onCreateProxy.
     */
    VerCodeTimer vercodeTimer;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // Must come before initView, which hands getCodeView to the timer.
        setContentView(R.layout.activity_reset_pwd);

        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Same timer setup as LoginActivity. requestVerCode starts it, and a failed request or
        // onDestroy stops it.
        vercodeTimer = new VerCodeTimer(VerCodeTimer.TOTAL_TIME, VerCodeTimer.COUNT_TIME, context);
        vercodeTimer.setClickView(getCodeView);
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep ticking on this screen's views.
        vercodeTimer.cancel();
        super.onDestroy();
    }

    /**
     * The switch below has no default branch, so other ids do nothing.
     */
    @OnClick({R.id.iv_close,R.id.tv_get_code,R.id.tv_complete})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_get_code:
                //获取验证码
                requestVerCode();
                break;
            case R.id.tv_complete:
                //完成
                request();
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void requestVerCode(){
        // userView holds the phone number, read exactly as typed.
        final String telephone = userView.getText().toString();
        if(TextUtils.isEmpty(telephone)) {
            ToastUtils.show(context,"请输入手机号");
            return;
        }else if(telephone.length()!=11) {
            ToastUtils.show(context, "手机号输入有误，请重新输入");
            return;
        }
        // The countdown starts before the request goes out.
        vercodeTimer.start();

        // true here, where LoginActivity passes false to the same builder.
        mRequest.performRequest(Method.GET, RequestApi.getVerCodeUrl(telephone,true), new RequestListener2() {

            @Override
            public void onSuccess(int action, String result) {
                ToastUtils.show(context, "验证码已发送到手机，请查收");
            }

            @Override
            public void onFailure(int action, String result, ErrorInfo error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After onDestroy the views are unbound and the timer cancelled.
                        if (codeView == null) {
                            return;
                        }
                        // Stops the countdown and runs the timer's end-of-countdown handling at
                        // once instead of waiting.
                        vercodeTimer.cancel();
                        vercodeTimer.onFinish();
                        codeView.setClickable(true);
                    }
                });
            }

        });
    }

    private void request(){
        final String telephone = userView.getText().toString();
        String code = codeView.getText().toString();
        String password = newPwdView.getText().toString();
        // The checks run in order: empty number, then length, then empty code, then empty
        // password. Only the first failure is reported.
        if(TextUtils.isEmpty(telephone)) {
            ToastUtils.show(context,"请输入手机号");
            return;
        }else if(telephone.length()!=11) {
            ToastUtils.show(context, "手机号输入有误，请重新输入");
            return;
        }else if(TextUtils.isEmpty(code)) {
            ToastUtils.show(context,"请输入短信验证码");
            return;
        }else if(TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "请输入密码");
            return;
        }

        // The request body is sent with the keys phoneNo, newPassword and validateCode.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", telephone);
        map.put("newPassword",password);
        map.put("validateCode",code);

        mRequest.performRequest(Method.POST, RequestApi.getResetPwdUrl(),map, new RequestListener2() {

            @Override
            public void onSuccess(final int statusCode, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success closes the screen without reading result. Nothing about the new
                        // password is stored locally.
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String result, ErrorInfo error) {

            }
        });
    }

}
