/*
 * Collects a member application, lets the user save it as a draft or submit it, and goes to the
 * main screen after a successful submit. On creation the form is filled from values stored in
 * preferences under PKEY_ keys, and the phone falls back to the logged-in phone when none is
 * stored. Sex and province/city are picked on other screens started for a result, and
 * onActivityResult writes the choices back into the views and the province and city fields. Saving
 * a draft writes every value back under the same keys and closes the screen. Applying checks the
 * required fields and the ID number, then posts the form.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.core.common.tool.ToastUtils;
import com.core.common.utils.StringUtils;
import com.pelvelor.app.beauty.MainActivity;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.KeyList;
import com.pelvelor.app.beauty.utils.Validator;
import com.pelvelor.app.beauty.widget.ClearEditText;
import com.pelvelor.app.beauty.widget.MyClickSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are filled by the generated view binder, so they are only usable after setContentView in
 * onCreateProxy.
 */
public class ApplyMemberActivity extends CommonActivity {
    @Bind(R.id.cet_name)
    ClearEditText cet_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.cet_card_id)
    ClearEditText cet_card_id;
    @Bind(R.id.cet_phone)
    ClearEditText cet_phone;
    @Bind(R.id.cet_pay_card_id)
    ClearEditText cet_pay_card_id;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.cet_postal_address)
    ClearEditText cet_postal_address;
    @Bind(R.id.cet_company)
    ClearEditText cet_company;
    @Bind(R.id.tv_clause)
    TextView tv_clause;

    /**
     * The chosen province and city are kept apart from tv_address's combined text, because
     * submitting and saving read these fields, not the view.
     */
    String province, city;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        // The layout must be set before initView, which reads tv_clause's text and fills every
        // bound view.
        setContentView(R.layout.activity_apply_member);
        initView();
    }

    private void initView() {
        SpannableString spanableInfo = new SpannableString(tv_clause.getText());
        // Only characters 9 to 20 of the clause text become a clickable link that opens the
        // configured web page; a clause shorter than 20 characters would make setSpan throw.
        setClickTextView(tv_clause, spanableInfo, 9, 20, new MyClickSpan(
                new MyClickSpan.OnTextViewClickListener() {

                    @Override
                    public void setStyle(TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.main));
                    }

                    @Override
                    public void clickTextView() {
                        Pager.startWeb(context, LoginState.getConfig(context).getConfig_zshy());
                    }
                }));

        // Each stored value goes through StringUtils.getValue before it reaches a view.
        cet_name.setText(StringUtils.getValue(mPreferences.getPrefString("PKEY_MEMBER_NAME")));
        // A stored sex is shown only when it is non-empty and not the placeholder 请选择, so the
        // layout's own text stays otherwise.
        if (!TextUtils.isEmpty(mPreferences.getPrefString("PKEY_SEX"))
                && !"请选择".equals(mPreferences.getPrefString("PKEY_SEX")))
            tv_sex.setText(StringUtils.getValue(mPreferences.getPrefString("PKEY_SEX")));
        cet_card_id.setText(StringUtils.getValue(mPreferences.getPrefString("PKEY_ID_NUMBER")));
        // An empty stored phone falls back to the logged-in user's phone.
        if (!TextUtils.isEmpty(mPreferences.getPrefString("PKEY_PHONE_NO")))
            cet_phone.setText(StringUtils.getValue(mPreferences.getPrefString("PKEY_PHONE_NO")));
        else
            cet_phone.setText(LoginState.getPhone(context));

        cet_pay_card_id.setText(StringUtils.getValue(mPreferences.getPrefString("PKEY_ALIPAY")));

        cet_postal_address.setText(StringUtils.getValue(mPreferences.getPrefString("PKEY_ADDRESS")));
        cet_company.setText(StringUtils.getValue(mPreferences.getPrefString("PKEY_ORGANIZATION")));

        // The address view is overwritten only when at least one of province or city has been
        // stored; the two are joined with no separator.
        if(mPreferences.getPrefString("PKEY_PROVINCE")!=null||mPreferences.getPrefString("PKEY_CITY")!=null){
            tv_address.setText(StringUtils.getValue(mPreferences.getPrefString("PKEY_PROVINCE"))+StringUtils.getValue(mPreferences.getPrefString("PKEY_CITY")));
        }
        province = mPreferences.getPrefString("PKEY_PROVINCE");
        city = mPreferences.getPrefString("PKEY_CITY");
    }

    /**
     * The request is built from the views' current text, except province and city, which come from
     * the fields set by initView or the address picker.
     */
    private void requestApply() {
        Map<String, String> param = new HashMap<>();
        param.put("name", cet_name.getText().toString());
        // Only the exact text 男 sends male; every other text, the placeholder included, sends
        // female.
        if ("男".equals(tv_sex.getText().toString()))
            param.put("sex", "male");
        else
            param.put("sex", "female");
        param.put("idNumber", cet_card_id.getText().toString());
        param.put("phoneNo", cet_phone.getText().toString());
        param.put("alipay", cet_pay_card_id.getText().toString());
        param.put("province", StringUtils.getValue(province));
        param.put("city", StringUtils.getValue(city));
        param.put("address", cet_postal_address.getText().toString());
        // organization is optional and left out of the request when the company field is empty.
        if (!TextUtils.isEmpty(cet_company.getText().toString()))
            param.put("organization", cet_company.getText().toString());

        // On success the user is told the application awaits review and the main screen is
        // started.
        mRequest.performRequest(Method.POST, RequestApi.getMemberApplyUrl(), param
                , new RequestListener2() {
                    @Override
                    public void onSuccess(int i, String content) {
                        ToastUtils.show(context, "已申请，请等待审核");
                        ActivityUtils.startNewActivity(context, MainActivity.class);
                    }

                    @Override
                    public void onFailure(int i, String s, ErrorInfo e) {

                    }
                });
    }

    @OnClick({R.id.ll_sex, R.id.ll_address, R.id.tv_preserve, R.id.tv_apply})
    void onClick(View v) {
        // The ids here must match the four ids the view binder wires to this method.
        switch (v.getId()) {
            case R.id.ll_sex:
                Intent intentSex = new Intent(this, SelectSexActivity.class);
                // The current choice is passed to the picker only when it is a real value, not
                // empty or the placeholder.
                if (!TextUtils.isEmpty(tv_sex.getText().toString()) && !"请选择".equals(tv_sex.getText().toString()))
                    intentSex.putExtra("IKEY_MY_SEX", tv_sex.getText().toString());
                // IKEY_RQ_SEX must match the sex branch in onActivityResult.
                ActivityUtils.startActivityForResult(this, intentSex, KeyList.IKEY_RQ_SEX);
                break;
            case R.id.ll_address:
                // IKEY_RQ_ADDRESS must match the address branch in onActivityResult.
                ActivityUtils.startActivityForResult(context, AreaListActivity.class,
                        KeyList.IKEY_RQ_ADDRESS);
                break;
            case R.id.tv_preserve:
                // Values are saved under the same keys initView reads, so reopening the screen
                // restores this draft; nothing is sent to the server.
                mPreferences.setPrefString("PKEY_MEMBER_NAME", cet_name.getText().toString());
                mPreferences.setPrefString("PKEY_SEX", tv_sex.getText().toString());
                mPreferences.setPrefString("PKEY_ID_NUMBER", cet_card_id.getText().toString());
                mPreferences.setPrefString("PKEY_PHONE_NO", cet_phone.getText().toString());
                mPreferences.setPrefString("PKEY_ALIPAY", cet_pay_card_id.getText().toString());
                mPreferences.setPrefString("PKEY_PROVINCE", province);
                mPreferences.setPrefString("PKEY_CITY", city);
                mPreferences.setPrefString("PKEY_ADDRESS", cet_postal_address.getText().toString());
                mPreferences.setPrefString("PKEY_ORGANIZATION", cet_company.getText().toString());
                finish();
                break;
            case R.id.tv_apply:
                // Every field but the company is required. Sex and address count as missing only
                // while they show the placeholder, not when empty. A form with a name, 男, ID,
                // phone, Alipay account, a chosen city and a postal address passes this check.
                if (TextUtils.isEmpty(cet_name.getText().toString())
                        || "请选择".equals(tv_sex.getText().toString())
                        || TextUtils.isEmpty(cet_card_id.getText().toString())
                        || TextUtils.isEmpty(cet_phone.getText().toString())
                        || TextUtils.isEmpty(cet_pay_card_id.getText().toString())
                        || "请选择".equals(tv_address.getText().toString())
                        || TextUtils.isEmpty(cet_postal_address.getText().toString())) {
                    ToastUtils.show(context, "请完成信息后再申请");
            } else if (!Validator.isIDCard(cet_card_id.getText().toString())) {
                    ToastUtils.show(context, "请填写正确的身份证号");
            } else {
                    requestApply();
                }
                break;
        }
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link, and
     * LinkMovementMethod is what lets the span receive taps.
     */
    private void setClickTextView(TextView textView, SpannableString content,
                                  int start, int end, ClickableSpan myClickSpan) {
        content.setSpan(myClickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(content);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, so the previous choice stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == KeyList.IKEY_RQ_SEX) {
                String sex = data.getStringExtra("IKEY_SEX");
                tv_sex.setText(sex);
                // After a choice the sex text is drawn in gray_3.
                tv_sex.setTextColor(context.getResources().getColor(R.color.gray_3));
            }
            if (requestCode == KeyList.IKEY_RQ_ADDRESS) {
                // The extra names IKEY_PROVINCES and IKEY_CITY match those AreaListActivity sets
                // before finishing.
                province = data.getStringExtra("IKEY_PROVINCES");
                city = data.getStringExtra("IKEY_CITY");
                tv_address.setText(StringUtils.getValue(province) + StringUtils.getValue(city));
            }
        }
    }
}
