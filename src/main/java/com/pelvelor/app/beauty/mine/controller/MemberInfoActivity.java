/*
 * Shows a diamond member's profile fetched from the server. onCreateProxy reads the
 * IKEY_MEMBER_STATUS extra, shows a loading dialog and starts a GET to the member-info URL. The
 * dialog is dismissed on success and on failure. A successful response is parsed into memberInfo.
 * When that yields an object, updateUi copies its values into the bound text views, with
 * memberStatus choosing the header text.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.model.mine.MemberInfo;
import com.pelvelor.app.beauty.request.RequestApi;

/**
 * @描述
 * 钻石会员信息
 */
public class MemberInfoActivity extends CommonActivity {

    MemberInfo memberInfo;

    @Bind(R.id.tv_member_name)
    TextView tv_member_name;

    @Bind(R.id.tv_name)
    TextView tv_name;


    @Bind(R.id.tv_sex)
    TextView tv_sex;

    @Bind(R.id.tv_card_id)
    TextView tv_card_id;

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_pay_card_id)
    TextView tv_pay_card_id;

    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.tv_postal_address)
    TextView tv_postal_address;

    @Bind(R.id.tv_company)
    TextView tv_company;

    /**
     * Stays null when the intent has no extras, which leads updateUi to the greeting rather than
     * the under-review header.
     */
    String memberStatus;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_info);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            memberStatus = b.getString("IKEY_MEMBER_STATUS");
        }
        showLoadDialog();
        request();
    }

    /*
   @描述
   请求
    */
    private void request() {

        mRequest.performRequest(Method.GET, RequestApi.getMemberInfoUrl(), new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                dismissLoadDialog();

                // When the parse result is null, updateUi is skipped and the views keep their
                // layout texts.
                memberInfo = GsonUtils.fromJson(responseString, MemberInfo.class);
                if (memberInfo != null) {
                    updateUi();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, ErrorInfo error) {
                dismissLoadDialog();

            }
        });
    }

    private void updateUi() {
        // Only the exact string "1" selects the under-review header; null or any other status
        // shows the greeting with the name.
        if ("1".equals(memberStatus)) {
            tv_member_name.setText("钻石会员审核中");

        } else {
            tv_member_name.setText("您好，钻石会员" + StringUtils.getValue(memberInfo.getName()));

        }
        tv_name.setText(StringUtils.getValue(memberInfo.getName()));

        // "1" shows 男 and "0" shows 女; any other value, including null, leaves tv_sex as the
        // layout set it.
        if("1".equals(memberInfo.getSex())){
            tv_sex.setText("男");
        }else  if("0".equals(memberInfo.getSex())){
            tv_sex.setText("女");
        }

        tv_card_id.setText(StringUtils.getValue(memberInfo.getIdNumber()));
        tv_phone.setText(StringUtils.getValue(memberInfo.getPhoneNo()));
        tv_pay_card_id.setText(StringUtils.getValue(memberInfo.getAlipay()));
        // Province and city are joined without a separator, so "Zhejiang" and "Hangzhou" show as
        // "ZhejiangHangzhou".
        tv_address.setText(StringUtils.getValue(memberInfo.getProvince())+StringUtils.getValue(memberInfo.getCity()));
        tv_postal_address.setText(StringUtils.getValue(memberInfo.getAddress()));
        tv_company.setText(StringUtils.getValue(memberInfo.getOrganization()));


    }
}
