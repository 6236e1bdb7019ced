/*
 * Posts an invitation code typed by the user to the inviter endpoint as the invitationCode
 * parameter. On success it closes with RESULT_OK so the opening screen can react. A blank or
 * all-space code is refused with a toast before any request, and on failure the screen stays open
 * with the code still in the field.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 录入邀请人: sends the inviter's code and returns RESULT_OK to InviteActivity once it is saved.
 */
public class EnteringInviteActivity extends CommonActivity {

    private EditText et_invite_code;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_entering_invite);
        et_invite_code = (EditText) findViewById(R.id.et_invite_code);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed so surrounding spaces are neither sent nor counted as a
                // code.
                String code = et_invite_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(context, "请输入邀请码");
                } else {
                    request(code);
                }
            }
        });
    }

    private void request(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("invitationCode", code);
        showLoadDialog();
        // A failure is shown by the request layer's error toast.
        mRequest.performRequest(Method.POST, RequestApi.getInviterUrl(), params, new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String body) {
                dismissLoadDialog();
                // The result must be set before finish for the caller to receive it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String body, ErrorInfo errorInfo) {
                // The activity stays open, so tapping confirm again resends the code.
                dismissLoadDialog();
            }
        });
    }
}
