/*
 * Shows an order and starts payment for it. onCreateProxy reads the order id from the intent extra
 * "IKEY_ID" and calls request. The success callback parses the reply into info, fills the price
 * views and saves the id under the same preference key, which PaySuccessActivity later reads to
 * load its details. The pay button passes info's Alipay order string and mHandler to Pay.pay.
 * mHandler then opens the success or failure screen, depending on the message code it receives.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.model.PayInfo;
import com.pelvelor.app.beauty.pay.Pay;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.FormatData;

/**
 * 支付页面
 * 
 */
public class PayActivity extends CommonActivity {
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_price)
	TextView tvPrice;
	@Bind(R.id.tv_yuyuejing)
	TextView tvYuyuejing;
	@Bind(R.id.tv_mei_bi)
	TextView tvMeiBi;
	@Bind(R.id.tv_pay)
	TextView tvPay;
	@Bind(R.id.rb_pay_wx)
	RadioButton rbPayWx;
	@Bind(R.id.rb_pay_wx2)
	RadioButton rbPayWx2;
	@Bind(R.id.rg_group_pay)
	RadioGroup rgGroupPay;
	@Bind(R.id.btn_pay)
	Button btnPay;
	@Bind(R.id.activity_project)
	LinearLayout activityProject;

	/**
	 * Order id taken from the launching intent. It is null if the extra was not supplied.
	 */
	private String id;
	/**
	 * Stays null until a reply parses successfully, and onConfirm checks it before paying.
	 */
	private PayInfo info;

	@Override
	public void onCreateProxy(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay);
		id = getIntent().getStringExtra("IKEY_ID");
		request();
	}

	@OnClick(R.id.btn_pay)
	void onConfirm() {
		// Reached when the button is pressed before the reply arrives, or after the request failed
		// or the reply parsed to null.
		if (info == null) {
			ToastUtils.show(context, "服务器返回数据异常");
		} else {
			Pay.pay(context, info.getAlipayOrderInfo(), mHandler);
		}
	}

	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that
	 * constructs the activity. That lets handleMessage start the result screens directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2: // 支付成功
				ActivityUtils.startNewActivity(context,
						PaySuccessActivity.class);
				// Only success closes this page. On failure the page stays under
				// PayFailedActivity, so finishing that screen returns here for another attempt.
				finish();
				break;
			case 3: // 支付失败
				ActivityUtils.startNewActivity(context,
						PayFailedActivity.class);
				break;
			}
		};
	};

	public void request() {
		mRequest.performRequest(Method.GET,
				RequestApi.getPayOrderUrl(id),
				new RequestListener2() {
					@Override
					public void onSuccess(int statusCode, String returnData) {
						// The id is stored before parsing, so it is saved even if the reply then
						// fails to parse.
						mPreferences.setPrefString("IKEY_ID", id);
						info = GsonUtils.fromJson(returnData, PayInfo.class);
						if (info != null) {
						// The view binder's unbind nulls tv_title, so a reply that arrives after
						// the views are released skips the update. The other views are bound and
						// cleared together with it, so one check covers all of them.
						if(tv_title!=null){
						tv_title.setText(info.getItemTitle());
						tvPrice.setText("¥" + FormatData.format(info.getTotalPrice()));
	                   tvYuyuejing.setText("¥" + FormatData.format(info.getTotalAppointPrice()));
						// The Meibi amount is shown with a leading minus. The amount on tvPay and
						// the button text both come from getPayPrice.
						tvMeiBi.setText("-¥" +  FormatData.format(info.getMeibiDeduction()));
						tvPay.setText("¥" + FormatData.format(info.getPayPrice()));
						btnPay.setText("支付¥" + FormatData.format(info.getPayPrice()));
						} }}
					@Override
					public void onFailure(int statusCode, String errorInfo,
							ErrorInfo error) {
					}
				});
	}
}
