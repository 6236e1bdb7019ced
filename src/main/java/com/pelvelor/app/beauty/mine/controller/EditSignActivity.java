/*
 * Screen for editing the user's signature text. It fills the edit field from the launching intent.
 * A tap on the head view's right text checks the input: empty input shows a toast, unchanged input
 * just closes, and anything else is POSTed to the update-remark URL. On success it hands the text
 * back to the caller as a RESULT_OK extra and finishes.
 */
package com.pelvelor.app.beauty.mine.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.ToastUtils;
import com.pelvelor.app.beauty.R;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.request.RequestApi;
import com.pelvelor.app.beauty.utils.KeyBoardUtils;
import com.pelvelor.app.beauty.widget.HeadView;

import java.util.HashMap;
import java.util.Map;

public class EditSignActivity extends CommonActivity{
	@Bind(R.id.et_sign)EditText et_sign;
	@Bind(R.id.hv_head)HeadView hv_head;
	/**
	 * sign holds the text read at the last tap; oldSign is the value passed in, and stays null
	 * when no extras arrive.
	 */
	String sign,oldSign;

	@Override
	public void onCreateProxy(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_sign);

		initView();
	}
	
	private void initView() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			oldSign = bundle.getString("IKEY_MY_SIGN");
			et_sign.setText(oldSign);
		}
		hv_head.setRightTextListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sign = et_sign.getText().toString();
				if(TextUtils.isEmpty(sign)){
					ToastUtils.show(context,"请输入个性签名");
				}else if(!TextUtils.isEmpty(oldSign) && oldSign.equals(sign)){
					finish();
				}else{
					request();
				}
			}
		});
	}
	private void request() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("remark", sign);
		mRequest.performRequest(Method.POST, RequestApi.getUpdateRemarkUrl(), params, new RequestListener2() {
			
			@Override
			public void onSuccess(int status, String response) {
				Intent mIntent = new Intent();
				// The result is read again from the field rather than from sign, so it reflects
				// the field's content when the response arrives.
				mIntent.putExtra("IKEY_SIGN", et_sign.getText().toString());
				EditSignActivity.this.setResult(Activity.RESULT_OK, mIntent);
				EditSignActivity.this.finish();
			}
			
			@Override
			public void onFailure(int status, String message, ErrorInfo error) {
				
			}
		});
	}

	@Override
	protected void onPause() {
		// Running after super.onPause dismisses the soft keyboard on every pause, including the
		// one caused by finish.
		super.onPause();
		KeyBoardUtils.closeKeybord(this);
	}
}
