/*
 * Lets the user pick man or woman and sends the choice to the server only if it differs from the
 * one passed in. The incoming extra sets the initial radio button and the remembered id oldSex.
 * Tapping the header's right text reads the checked id into sex, then either closes the screen or
 * posts the update. On success the choice goes back to the caller as a result extra and the screen
 * closes, while the check-change listener keeps the flag drawable on whichever button is checked.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.HashMap;
import java.util.Map;

public class SelectSexActivity extends CommonActivity {

    @Bind(R.id.hv_head)
    HeadView hv_head;
    @Bind(R.id.rg_group)
    RadioGroup rg_group;
    @Bind(R.id.rb_man)
    RadioButton rb_man;
    @Bind(R.id.rb_woman)
    RadioButton rb_woman;

    /**
     * oldSex and sex hold radio button view ids, not sex codes, so they are compared against
     * R.id.rb_man and R.id.rb_woman; View.NO_ID is no button checked.
     */
    int oldSex = View.NO_ID;//旧性别
    int sex;//性别

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_sex);
        initView();
    }


    private void initView() {
        Bundle bundle =getIntent().getExtras();
        if (bundle!=null){
            String sex =bundle.getString("IKEY_MY_SEX");
            // Any value other than "男", including a missing one, counts as woman. With no extras
            // at all, no button is checked and oldSex stays View.NO_ID.
            if ("男".equals(sex)){
                oldSex= R.id.rb_man;
                rb_man.setChecked(true);
                rb_man.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_right_flag), null);
                rb_woman.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }else {
                oldSex= R.id.rb_woman;
                rb_woman.setChecked(true);
                rb_woman.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_right_flag), null);
                rb_man.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        hv_head.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked this returns View.NO_ID, which equals oldSex when no extras
                // arrived, so the screen just closes; re-checking the starting button also closes
                // it without a request.
                sex=rg_group.getCheckedRadioButtonId();
                if (sex==oldSex){
                    finish();
                }else {
                    request();
                }
            }
        });
        // Only the flag drawable moves here; sex is not updated until the header text is tapped.
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId()==R.id.rb_man){
                    rb_man.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_right_flag), null);
                    rb_woman.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else {
                    rb_woman.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_right_flag), null);
                    rb_man.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        // Any id other than rb_man is sent as female.
        if (sex== R.id.rb_man) {
            params.put("sex", "male");
        }else{
            params.put("sex", "female");
        }
        mRequest.performRequest(Method.POST, RequestApi.getUpdateSexUrl(), params, new RequestListener2() {
            @Override
            public void onSuccess(int i, String s) {
                // The result uses the same 男/女 values the screen reads from IKEY_MY_SEX, not the
                // male/female strings sent to the server.
                Intent intent = new Intent();
                if(sex==R.id.rb_man) {
                    intent.putExtra("IKEY_SEX","男");
                }else {
                    intent.putExtra("IKEY_SEX","女");
                }
                // RESULT_OK is set only here, after the server accepts; closing without a change
                // leaves Android's default cancelled result.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int i, String s, ErrorInfo errorInfo) {

            }
        });
    }

}
