/*
 * Drives login by phone number and SMS code. Taps arrive at onCLick, which closes the screen,
 * opens password login, asks the server to text a code, or submits the number and code.
 * requestVerCode and requestLogin apply the same 11-character number rule, then call mRequest, and
 * their listener callbacks post to the UI thread before touching views. A successful login stores
 * a token and a logged-in flag in Preferences, broadcasts AKEY_LOGIN and closes the screen.
 * vercodeTimer is shared by code requests, their failure callback and onDestroy.
 */
package com.pelvelor.app.beauty.login.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.Preferences;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.push.GTPushManager;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.ClearEditText;
import com.pelvelor.app.beauty.widget.MyClickSpan;
import com.pelvelor.app.beauty.widget.VerCodeTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * context and mRequest are not declared in this class, so they come from CommonActivity, which
 * also calls onCreateProxy.
 */
public class LoginActivity extends CommonActivity {

    /**
     * These fields are package-private so the binder can assign them. They are null before binding
     * and after unbind.
     */
    @Bind(R.id.cet_mobile_number)
    ClearEditText mobileView;
    @Bind(R.id.cet_code)
    ClearEditText codeView;
    @Bind(R.id.tv_get_code)
    TextView getCodeView;
    @Bind(R.id.tv_login)
    TextView loginView;
    @Bind(R.id.tv_prompt)
    TextView promptView;

    /**
     * Created in initView, so it stays null until onCreateProxy has run.
     */
    VerCodeTimer vercodeTimer;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // Must come before initView, which reads promptView and getCodeView from this layout.
        setContentView(R.layout.activity_login);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // One timer per screen. requestVerCode starts it, and a failed code request or onDestroy
        // stops it again.
        vercodeTimer = new VerCodeTimer(VerCodeTimer.TOTAL_TIME, VerCodeTimer.COUNT_TIME, context);
        vercodeTimer.setClickView(getCodeView);

        // Copies the prompt's text from the layout so a span can be laid over part of it.
        SpannableString ss = new SpannableString(promptView.getText());
        // Characters at indexes 19 through 27 become the link, because the end index 28 is
        // exclusive, giving 9 characters. If the prompt text is shorter than 28 characters,
        // setSpan throws IndexOutOfBoundsException.
        setClickTextView(promptView,ss, 19, 28, new MyClickSpan(new MyClickSpan.OnTextViewClickListener() {
            @Override
            public void clickTextView() {
                // Opens the URL held in getConfig_fwtk of the config that LoginState returns.
                Pager.startWeb(context,LoginState.getConfig(context).getConfig_fwtk());
            }

            @Override
            public void setStyle(TextPaint ds) {
                // Colours the link with R.color.main instead of the default link colour.
                ds.setColor(context.getResources().getColor(R.color.main));
            }
        }));
    }

    /**
     * 获取短信验证码
     */
    private void requestVerCode(){
        // The text is used exactly as typed, with no trimming, so a space counts toward the
        // length.
        final String telephone = mobileView.getText().toString();
        if(TextUtils.isEmpty(telephone)) {
            ToastUtils.show(context,"请输入手机号");
            return;
        }else if(telephone.length()!=11) {
            ToastUtils.show(context, "手机号输入有误，请重新输入");
            return;
        }
        // The countdown starts before the request goes out, so it runs while the request is still
        // pending.
        vercodeTimer.start();

        // ResetPwdActivity calls the same URL builder with true as the second argument.
        mRequest.performRequest(Method.GET, RequestApi.getVerCodeUrl(telephone,false), new RequestListener2() {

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
                        // cancel stops the countdown, and the direct onFinish call runs the
                        // timer's end-of-countdown handling at once instead of waiting for it.
                        vercodeTimer.cancel();
                        vercodeTimer.onFinish();
                        codeView.setClickable(true);
                    }
                });
            }

        });
    }

    /**
     * 登录
     */
    private void requestLogin() {
        final String telephone = mobileView.getText().toString();
        String code = codeView.getText().toString();
        // The checks run in order: empty number, then length, then empty code. Only the first
        // failing check shows its toast.
        if(TextUtils.isEmpty(telephone)) {
            ToastUtils.show(context,"请输入手机号");
            return;
        }else if(telephone.length()!=11) {
            ToastUtils.show(context, "手机号输入有误，请重新输入");
            return;
        }else if(TextUtils.isEmpty(code)) {
            ToastUtils.show(context,"请输入短信验证码");
            return;
        }

        // The request body is sent with the keys phoneNo and validateCode.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", telephone);
        map.put("validateCode",code);
        mRequest.performRequest(Method.POST, RequestApi.getLoginUrl(),map, new RequestListener2() {

            @Override
            public void onSuccess(final int statusCode, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If result is not JSON or has no "token" key, nothing is stored and the
                        // screen stays open with a message.
                        String token = "";
                        try {
                            JSONObject mObject = new JSONObject(result);
                            token = mObject.getString("token");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(context, "服务器返回数据异常");
                            return;
                        }

                        // Binds the phone number as the push alias. The result is only logged, so
                        // a failed bind does not stop the login.
                        boolean aliasBound = GTPushManager.bindAlias(context, telephone);
                        LogManager.e("PUSH------>" + aliasBound);

                        // The logged-in flag and the token are written together under the keys
                        // that PwdLoginActivity also uses.
                        Preferences mPreferences = new Preferences(context);
                        mPreferences.setPrefBoolean("PKEY_LOGIN_SUCCESSFUL", true);
                        mPreferences.setPrefString("PKEY_LOGIN_TOKEN", token);

                        // Sent only after both preference values are written, to tell receivers
                        // registered for AKEY_LOGIN that login succeeded.
                        context.sendBroadcast(new Intent("AKEY_LOGIN"));

                        // Closes the screen only on a parsed token. A failure response never
                        // reaches this point.
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String result, ErrorInfo error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep ticking on this screen's views.
        vercodeTimer.cancel();
        // The timer is cancelled before the base class tears the activity down.
        super.onDestroy();
    }

    /**
     * One handler serves four ids. The switch has no default branch, so any other view is ignored.
     */
    @OnClick({R.id.iv_close,R.id.tv_get_code,R.id.tv_login,R.id.tv_pwd_login})
    void onCLick(View v){
        switch (v.getId()){
            case R.id.tv_pwd_login:
                //密码登录
                ActivityUtils.startNewActivity(context,PwdLoginActivity.class);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_get_code:
                //获取短信验证码
                requestVerCode();
                break;
            case R.id.tv_login:
                //登录
                requestLogin();
                break;
        }
    }

    /**
     * 设置点击响应
     */
    private void setClickTextView(TextView textView,SpannableString ss,int start,int end,ClickableSpan cs){
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
        // link.
        ss.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps on the text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
