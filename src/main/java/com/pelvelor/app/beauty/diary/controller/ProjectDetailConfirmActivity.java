/*
 * Shows a confirmation screen for ordering one item: it loads pre-order details for the item id
 * passed in the intent, lets the user pick a quantity, optionally apply coins against the
 * appointment price, edit the contact phone and accept a protocol, then posts the order and opens
 * the payment screen with the returned order id. The three float fields at the end are filled by
 * the load callback and read by the count listener and the coin checkbox listener, which each
 * recompute the displayed totals. Because the listeners are registered before request() runs, a
 * change made before the reply arrives prices everything at zero.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.third.ImageLoaderUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.MyApplication;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.helper.Pager;
import com.pelvelor.app.beauty.mine.controller.EditTelActivity;
import com.pelvelor.app.beauty.model.InitOrder;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.utils.ImageUrl;
import com.pelvelor.app.beauty.utils.KeyList;
import com.pelvelor.app.beauty.widget.AddSubNumberPicker;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页
 */
public class ProjectDetailConfirmActivity extends CommonActivity {
    @Bind(R.id.tv_tel)
    TextView tv_tel;//手机号码
    @Bind(R.id.iv_image)
    ImageView ivImage; //订单详情大图，小图
    @Bind(R.id.tv_title)
    TextView tvTitle; //标题
    @Bind(R.id.tv_yuyuejing)
    TextView tvYuyuejing; // 预约价
    @Bind(R.id.tv_weikuan)
    TextView tvWeikuan;//未付款
    @Bind(R.id.number)
    AddSubNumberPicker number; //数量
    @Bind(R.id.tv_number1)
    TextView tvNumber1; //数量1
    @Bind(R.id.tv_number2)
    TextView tvNumber2; //数量2
    @Bind(R.id.tv_mei_bi)
    TextView tvMeiBi; // 美币
    @Bind(R.id.cb_meibi_btn)
    CheckBox cbMeibiBtn;
    @Bind(R.id.ll_edit_tel)
    LinearLayout llEditTel;
    @Bind(R.id.tv_yuyuejing2)
    TextView tvYuyuejing2;
    @Bind(R.id.tv_weikuan2)
    TextView tvWeikuan2;
    @Bind(R.id.tv_weikuan3)
    TextView tvWeikuan3;
    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;//支付价格 由 使用美币后更改
    @Bind(R.id.tv_meibi_dikou)
    TextView tvMeibiDikou;//美币抵扣金额
    /**
     * Pre-order data from the load request; it stays null until that request succeeds, and
     * onConfirm will not order while it is null.
     */
    InitOrder info;
    @Bind(R.id.tv_yuyuejing3)
    TextView tvYuyuejing3;
    @Bind(R.id.tv_zaifu)
    TextView tvZaifu;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.activity_project)
    LinearLayout activityProject;
    @Bind(R.id.cb_protocol)
    CheckBox cb_protocol;

    /**
     * Chosen quantity, starting at 1, which is also the picker's minimum; it is the count sent
     * with the order.
     */
    private int mCount = 1;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_detail_confirm);
        MyApplication.add(this);
        // This item id is used both to fetch pre-order info and as itemId when creating the order.
        id = getIntent().getStringExtra("IKEY_ID");
        number.setMinLimit(mCount);
        number.setDefaultNumber(mCount);
        number.setCountChangeListner(new AddSubNumberPicker.CountChangeListner() {
            @Override
            public void onCountChanged(int count) {
                // Recomputes every count-dependent label. Example with unit price 100, unit
                // retainage 300, coin value 50 and count 2: the deduction shows 50, pay is 200 -
                // 50 = 150, and both retainage totals show 600.
                mCount = count;
                tvNumber1.setText("x" + mCount);
                tvNumber2.setText("x" + mCount);
                float pay = unitAppointPrice * mCount;
                if (cbMeibiBtn.isChecked()) {
                    // The deduction shown follows the count, as the coin box computes it.
                    if (meibi < unitAppointPrice * mCount - 0.01) {
                        tvMeibiDikou.setText("-¥" + FormatData.format(meibi));
                    } else {
                        // Caps the shown deduction at the total minus 0.01, rounded to two
                        // decimals: with total 200 and coin value 250 it shows 199.99.
                        tvMeibiDikou.setText("-¥" + FormatData.format(Double.parseDouble(new DecimalFormat("0.00").format(unitAppointPrice * mCount - 0.01))));
                    }
                    pay = pay - meibi;
                    // Pay never falls below 0.01, so with total 200 and coin value 250 the raw 200
                    // - 250 = -50 becomes 0.01.
                    if (pay <= 0) {
                        pay = 0.01f;
                    }
                }
                tv_pay_price.setText("¥" + FormatData.format(pay));
                tvYuyuejing3.setText("¥" + FormatData.format(pay));
                // Retainage is not reduced by coins; it only scales with the count.
                tvWeikuan3.setText("¥" + FormatData.format(unitRetainage * mCount));
                tvZaifu.setText("¥" + FormatData.format(unitRetainage * mCount));
            }
        });
        // Toggling coins changes only the deduction and the two pay labels; the retainage totals
        // stay as set by the last count change or load.
        cbMeibiBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Uses the same cap and 0.01 floor as the count listener, so both paths show
                    // matching figures for the same count and coin value.
                    double maxDeduction = Double.parseDouble(new DecimalFormat("0.00").format(unitAppointPrice * mCount - 0.01));
                    if (meibi < unitAppointPrice * mCount - 0.01) {
                        tvMeibiDikou.setText("-¥" + FormatData.format(meibi));
                    } else {
                        tvMeibiDikou.setText("-¥" + FormatData.format(maxDeduction));
                    }
                    float pay = unitAppointPrice * mCount - meibi;
                    if (pay <= 0) {
                        pay = 0.01f;
                    }
                    tv_pay_price.setText("¥" + FormatData.format(pay));
                    tvYuyuejing3.setText("¥" + FormatData.format(pay));
                } else {
                    // Unticking shows no deduction and the full appointment total for the current
                    // count.
                    tvMeibiDikou.setText("-¥0");
                    float pay = unitAppointPrice * mCount;
                    tv_pay_price.setText("¥" + FormatData.format(pay));
                    tvYuyuejing3.setText("¥" + FormatData.format(pay));
                }
            }
        });
        // Started after both listeners are attached; the reply then fills in the prices and
        // rebuilds the labels.
        request();
    }


    @OnClick(R.id.btn_confirm)
    void onConfirm() {
        // Ordering needs the protocol ticked and the pre-order info loaded; while info is null a
        // click does nothing and shows no message.
        if (cb_protocol.isChecked()) {
            if (info != null)
                requestOrder();
        } else
            ToastUtils.show(context, "请勾选美in协议");
    }

    private String id;

    @OnClick({R.id.ll_edit_tel, R.id.tv_protocol})
    void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.ll_edit_tel:
                Intent intentTel = new Intent(this, EditTelActivity.class);
                // Passes the current phone as the editor's starting value only when there is one.
                if (!TextUtils.isEmpty(tv_tel.getText().toString())) {
                    intentTel.putExtra("IKEY_MY_NICK_NAME", tv_tel.getText().toString());
                }
                // The request code must match the check in onActivityResult.
                ActivityUtils.startActivityForResult(this, intentTel, KeyList.IKEY_RQ_NICK);
                break;
            case R.id.tv_protocol:
                Pager.startWeb(context, RequestApi.getProtocol(context));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the phone editor updates the number; the new text is what
        // requestOrder later sends as phoneNo.
        if (resultCode == RESULT_OK) {
            if (requestCode == KeyList.IKEY_RQ_NICK) {
                String tel = data.getStringExtra("IKEY_NICK_NAME");
                tv_tel.setText(tel);
            }
        }
    }

    public void request() {
        // The loading dialog is dismissed on both success and failure; a failure leaves the labels
        // at their layout values and info null, so confirming then does nothing.
        showLoadDialog();
        mRequest.performRequest(Method.GET, RequestApi.getBeforeOrderInfoUrl(id), new RequestListener2() {

            @Override
            public void onSuccess(int statusCode, String body) {
                dismissLoadDialog();
                // A null view means the screen has gone and its views are unbound, so a late
                // reply is dropped.
                if (tvTitle == null) {
                    return;
                }
                info = GsonUtils.fromJson(body, InitOrder.class);
                ImageLoaderUtils.loadImage(ImageUrl.getImageUrl(context, info.getItemImageURL()), ivImage, R.mipmap.default_image);
                // These three cached values feed every later recalculation by the count and coin
                // listeners.
                unitRetainage = info.getUnitRetainage();
                unitAppointPrice = info.getUnitAppointPrice();
                // The coin count is divided by 100 to get its money value; the label further down
                // still shows the raw count.
                meibi = info.getMeibiCount() / 100;


                // The coin box may already be ticked before the reply arrives, so the deduction
                // label is rebuilt here from the loaded values.
                if (cbMeibiBtn.isChecked()) {
                    double maxDeduction = Double.parseDouble(new DecimalFormat("0.00").format(unitAppointPrice * mCount - 0.01));
                    LogManager.e("a=" + maxDeduction + "||meibi=" + meibi);
                    if (meibi < maxDeduction) {
                        tvMeibiDikou.setText("-¥" + FormatData.format(meibi));
                    } else {
                        tvMeibiDikou.setText("-¥" + FormatData.format(maxDeduction));
                    }
                } else {
                    tvMeibiDikou.setText("-¥0");
                }
                tvTitle.setText(info.getItemTitle());
                // This first appointment-price label is written without a currency sign, unlike
                // the second.
                tvYuyuejing.setText(FormatData.format(unitAppointPrice));
                tvYuyuejing2.setText("¥" + FormatData.format(unitAppointPrice));
                // Uses the chosen count; coins only when ticked, with the same 0.01 floor as the
                // count listener.
                float pay = unitAppointPrice * mCount;
                if (cbMeibiBtn.isChecked()) {
                    pay = pay - meibi;
                    if (pay <= 0) {
                        pay = 0.01f;
                    }
                }
                tvYuyuejing3.setText("¥" + FormatData.format(pay));
                tv_pay_price.setText("¥" + FormatData.format(pay));//支付价格 由 使用美币后更改
                // The per-unit retainage is shown on two labels as is and on two more multiplied
                // by the count.
                tvWeikuan.setText("¥" + FormatData.format(unitRetainage));
                tvWeikuan2.setText("¥" + FormatData.format(unitRetainage));
                tvWeikuan3.setText("¥" + FormatData.format(unitRetainage * mCount));
                tvZaifu.setText("¥" + FormatData.format(unitRetainage * mCount));
                // The server's phone replaces whatever tv_tel holds, including a number set by the
                // phone editor before the reply arrived.
                tv_tel.setText(info.getPhoneNo());
                tvMeiBi.setText("美币" + FormatData.format(info.getMeibiCount()) + "个");
            }

            @Override
            public void onFailure(int statusCode, String message, ErrorInfo errorInfo) {
                dismissLoadDialog();
            }
        });
    }

    public void requestOrder() {
        // Every value is sent as a string: count as its decimal text and useMeibi as "true" or
        // "false"; only that flag is sent, not the deduction shown on screen.
        Map<String, String> params = new HashMap<String, String>();
        params.put("itemId", id);
        params.put("count", "" + mCount);
        // The phone is taken from the label's current text, so it reflects the last of the load
        // reply or the phone editor.
        params.put("phoneNo", tv_tel.getText().toString());
        params.put("useMeibi", cbMeibiBtn.isChecked() + "");
        // No loading dialog is shown for this request and its failure handler is empty, so a
        // failed request leaves the screen unchanged.
        mRequest.performRequest(Method.POST, RequestApi.getCreateOrdeUrl(), params, new RequestListener2() {

            @Override
            public void onSuccess(int statusCode, String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws when orderId is absent, which lands in the catch and only
                    // prints the trace; an empty value shows an error toast instead.
                    String orderId = jsonObject.getString("orderId");
                    if (TextUtils.isEmpty(orderId)) {
                        ToastUtils.show(context, "订单创建错误");
                    } else { // 订单支付页
                        Bundle extras = new Bundle();
                        extras.putString("IKEY_ID", orderId);
                        // The new order id is passed to PayActivity under the same IKEY_ID key
                        // this screen read its item id from.
                        ActivityUtils.startNewActivity(context, PayActivity.class, extras);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String message, ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * All three start at zero and are set only in the load callback; meibi holds the coin value
     * after the divide by 100.
     */
    private float unitRetainage, unitAppointPrice, meibi;
}
