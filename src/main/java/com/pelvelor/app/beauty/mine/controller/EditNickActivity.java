/*
 * Lets the user change their nickname, prefilled from an intent extra, and reports the new name
 * back to the caller. The header's right-side text acts as the submit button: it checks the input
 * and then either posts the new name or simply closes the screen.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.KeyBoardUtils;
import com.pelvelor.app.beauty.widget.ClearEditText;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */

public class EditNickActivity extends CommonActivity{

    @Bind(R.id.hv_head)
    HeadView headView;
    @Bind(R.id.cet_nick)
    ClearEditText cet_nick;

    /**
     * Name passed in by the caller; it stays null when no extras are given.
     */
    String nickOldName;
    String nickName;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_nick);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            nickOldName = bundle.getString("IKEY_MY_NICK_NAME");
            cet_nick.setText(nickOldName);
        }
        headView.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName = cet_nick.getText().toString();
                if(TextUtils.isEmpty(nickName)) {
                    ToastUtils.show(context, "请输入昵称");
                } else if(TextUtils.isEmpty(nickOldName) || !nickOldName.equals(nickName)){
                    request();
                } else {
                    finish();
                }
            }
        });
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", nickName);
        mRequest.performRequest(Method.POST, RequestApi.getUpdateUserNameUrl(), params, new RequestListener2() {
            @Override
            public void onSuccess(int requestId, String responseText) {
                Intent intent = new Intent();
                // The result holds the field's current text under IKEY_NICK_NAME, with RESULT_OK,
                // before the screen closes.
                intent.putExtra("IKEY_NICK_NAME", cet_nick.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int requestId, String errorText, ErrorInfo errorInfo) {

            }
        });
     }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground, including after
        // finish.
        KeyBoardUtils.closeKeybord(this);
    }
}
