/*
 * Payment-success screen that loads and shows the paid order's details. It takes the order id from
 * the "IKEY_ID" preference that PayActivity writes when its order loads, not from its intent. It
 * uses that id for the detail request and also passes it as "IKEY_ORDER_ID" when opening
 * OrderDetailActivity. The header's right text and the look-order button both open the order
 * detail. Only the header path also calls MyApplication.remove and closes this screen.
 */
package com.pelvelor.app.beauty.diary.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.MainActivity;
import com.pelvelor.app.beauty.MyApplication;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.mine.controller.OrderDetailActivity;
import com.pelvelor.app.beauty.model.PayDetail;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.DateFormat;
import com.pelvelor.app.beauty.utils.FormatData;
import com.pelvelor.app.beauty.widget.HeadView;

/**
 * 支付成功
 * 
 */

public class PaySuccessActivity extends CommonActivity {
	@Bind(R.id.head)
	HeadView head;
	@Bind(R.id.tv_code)
	TextView tvCode;
	@Bind(R.id.tv_time)
	TextView tv_time;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_tel)
	TextView tvTel;
	@Bind(R.id.tv_count)
	TextView tvCount;
	@Bind(R.id.tv_shifu)
	TextView tvShifu;
	@Bind(R.id.tv_weikuan)
	TextView tvWeikuan;
	@Bind(R.id.btn_back_home)
	Button btnBackHome;
	@Bind(R.id.btn_look_order)
	Button btnLookOrder;
	@Bind(R.id.activity_project)
	LinearLayout activityProject;

	@Override
	public void onCreateProxy(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay_success);
		head.setRightTextListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Read at click time, so it reflects whichever order id was stored last.
				String id = mPreferences.getPrefString("IKEY_ID");
				bundle.putString("IKEY_ORDER_ID", id);
				ActivityUtils.startNewActivity(context,
						OrderDetailActivity.class, bundle);
				MyApplication.remove();
				finish();
			}
		});
		request();
	}

	@OnClick({ R.id.btn_back_home, R.id.btn_look_order })
	void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_home:
			ActivityUtils.startNewActivity(context, MainActivity.class);
			// Back-home closes only this screen. PayActivity already finished itself when it
			// launched this one.
			finish();
			break;
		// Unlike the header path, this leaves the screen open, so going back from the detail
		// returns here.
		case R.id.btn_look_order:
			Bundle bundle = new Bundle();
			bundle.putString("IKEY_ORDER_ID", mPreferences.getPrefString("IKEY_ID"));
			ActivityUtils.startNewActivity(context, OrderDetailActivity.class, bundle);
			break;
		}
	}

	public void request() {
		// Relies on PayActivity having stored the id first. Reaching this screen another way uses
		// whatever the preference holds, possibly an earlier order's id.
		String orderId = mPreferences.getPrefString("IKEY_ID");
		mRequest.performRequest(Method.GET,
				RequestApi.getPayDetailUrl(orderId),
				new RequestListener2() {
					@Override
					public void onSuccess(int statusCode, String returnData) {
						PayDetail info = GsonUtils.fromJson(returnData,
								PayDetail.class);
						if (info != null) {
							// unbind nulls tvTitle, so a reply that arrives after the views are
							// released is ignored. Every field filled below is cleared together
							// with it.
							if (tvTitle != null) {
						      tvTitle.setText(info.getItemTitle());
								tvCode.setText(info.getOrderNo());
								tv_time.setText(DateFormat.toYearOfDay9(info.getOrderCreateTime()));
								tvTel.setText(info.getOrderPhoneNo());
								// The count gets an "x" prefix, so 2 items shows as "x2". The two
								// amounts below get "¥" before the formatted number.
								tvCount.setText("x" + info.getOrderItemCount());
								tvShifu.setText("¥" +  FormatData.format(info.getOrderPayPrice()));
								tvWeikuan.setText("¥" +  FormatData.format(info.getOrderTotalRetainage()));
								
						}
                      }}
					@Override
					public void onFailure(int statusCode, String errorInfo,
							ErrorInfo error) {
					}
				});
	}


}
