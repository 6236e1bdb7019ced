/*
 * Screen for resetting a password with an SMS code: the user enters a phone number, asks for a
 * code, types the code and a new password, and submits. onCreateProxy sets the layout, and
 * initView prefills the phone for a logged-in user, wires the password visibility toggle and
 * creates the countdown timer for the get-code view. Clicks on the two buttons come through
 * onClick to requestVerCode or request. Each of these checks its fields in order and shows a toast
 * for the first problem before sending anything through mRequest. The timer is shared state: it
 * starts on a code request, is reset on failure and is cancelled in onDestroy.
 */
package com.pelvelor.app.beauty.login.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.ClearEditText;
import com.pelvelor.app.beauty.widget.VerCodeTimer;

import java.util.HashMap;
import java.util.Map;

public class RevisePwdActivity extends CommonActivity {
    @Bind(R.id.cet_user)
    ClearEditText userView;
    @Bind(R.id.cet_code)
    ClearEditText codeView;
    @Bind(R.id.tv_get_code)
    TextView getCodeView;
    @Bind(R.id.cet_password)
    ClearEditText newPwdView;
    @Bind(R.id.tv_ok)
    TextView okView;
    @Bind(R.id.iv_show)
    CheckBox isShowView ;


    /**
     * Created in initView, so it is null until onCreateProxy has run; onDestroy and requestVerCode
     * both assume it exists.
     */
    VerCodeTimer vercodeTimer;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // initView works on the views of this layout, so it must run after setContentView.
        setContentView(R.layout.activity_revise_pwd);
        initView();
    }

    private void initView() {
        // Prefills only for a logged-in user with a stored phone; otherwise the field stays empty.
        // The cursor goes after the last digit, e.g. at 11 for an 11-digit number.
        if (LoginState.isLogin(context) && !TextUtils.isEmpty(LoginState.getPhone(context))) {
            String phone = LoginState.getPhone(context);
            userView.setText(phone);
            userView.setSelection(phone.length());
        }
        isShowView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the new password as plain text; unchecked masks it again.
                if(isChecked){
                    newPwdView
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                }else{
                    newPwdView
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
            }
        });
        vercodeTimer = new VerCodeTimer(VerCodeTimer.TOTAL_TIME, VerCodeTimer.COUNT_TIME, context);
        vercodeTimer.setClickView(getCodeView);
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep ticking on this screen's views.
        vercodeTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_ok})
    void onClick(View v) {
        // Both buttons share this handler and the view id picks the action; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_get_code:
                requestVerCode();
                break;
            case R.id.tv_ok:
                request();
                break;
        }
    }

    private void requestVerCode(){
        String telephone = userView.getText().toString();
        if (TextUtils.isEmpty(telephone)) {
            ToastUtils.show(context, "请输入手机号");
        }else if (telephone.length()!=11) {
            ToastUtils.show(context, "手机号输入有误，请重新输入");
        }  else {
            // The countdown starts before the request is sent, so the button is held even while
            // the request is in flight. A failure undoes this below. true asks for the reset
            // variant of the code, as ResetPwdActivity does, since it goes to the same reset URL.
            vercodeTimer.start();
            mRequest.performRequest(Method.GET,
                    RequestApi.getVerCodeUrl(telephone, true), new RequestListener2() {
                        public void onSuccess(int statusCode, String content) {
                            ToastUtils.show(context, "验证码已发送到手机，请查收");
                        }

                        public void onFailure(int statusCode, String content, ErrorInfo info) {
                            // The reset is posted with runOnUiThread because it touches views and
                            // the timer.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After onDestroy the views are unbound and the timer cancelled.
                                    if (codeView == null) {
                                        return;
                                    }
                                    vercodeTimer.cancel();
                                    // cancel followed by a direct call to onFinish ends the
                                    // countdown early, so the user can ask for a new code at once.
                                    vercodeTimer.onFinish();
                                    codeView.setClickable(true);
                                }
                            });
                        }
                    });
        }
    }

    private void request() {
        String telephone = userView.getText().toString();
        String code = codeView.getText().toString();
        String password = newPwdView.getText().toString();
       // Checks run in field order and stop at the first failure, so only one toast shows; e.g. a
       // valid phone with an empty code shows the code prompt even if the password is also empty.
       if(TextUtils.isEmpty(telephone)){
           ToastUtils.show(context, "请输入手机号");
        }else if (telephone.length()!=11) {
           ToastUtils.show(context, "手机号输入有误，请重新输入");
       } else if(TextUtils.isEmpty(code)){
           ToastUtils.show(context, "请输入短信验证码");
        } else if (TextUtils.isEmpty(password)) {
           ToastUtils.show(context, "请输入密码");
        } else {
            // These keys are the form fields the reset request sends, together with the values the
            // user typed.
            Map<String, String> map = new HashMap<String, String>();
            map.put("phoneNo", telephone);
            map.put("newPassword", password);
            map.put("validateCode", code);
            mRequest.performRequest(Method.POST, RequestApi.getResetPwdUrl(), map, new RequestListener2() {
                public void onSuccess(int statusCode, String content) {
                    // On success the screen closes; finish is posted to the main thread like the
                    // other UI work.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
                // A failed reset leaves the screen as it is, and no message is shown from here.
                public void onFailure(int statusCode, String content, ErrorInfo info) {
                }
            });
        }
    }
}
