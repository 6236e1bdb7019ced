/*
 * Activity the WeChat SDK opens to deliver results. When created, and again on each new intent, it
 * hands the intent to the SDK, which calls onReq or onResp on this object. onResp turns the
 * response code into a short status text, logs it and closes the activity.
 */
package com.pelvelor.app.beauty.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.core.common.tool.LogManager;
import com.core.common.tool.Preferences;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.pelvelor.app.beauty.common.CommonActivity;
import com.pelvelor.app.beauty.thrid.weixinshare.WeiXinApi;

public class WXEntryActivity extends CommonActivity implements IWXAPIEventHandler {
	private WeiXinApi api;
	
	@Override
	public void onCreateProxy(Bundle savedInstanceState) {
		api = new WeiXinApi(context);
		api.getAPI().handleIntent(getIntent(), this);
	    mPreferences = new Preferences(context);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent rather than the one that
		// first started the activity.
		setIntent(intent);
		api.getAPI().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		LogManager.i("onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		LogManager.i("onResp, errCode = " + resp.errCode + "||getType="+ resp.getType()+ "||openId="+ resp.openId + "||transaction="+ resp.transaction);
		mPreferences = new Preferences(context);
		
		// Any code other than denied, success or cancel keeps this default error text.
		String result = "异常";
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            result = "发送被拒绝";
            break;
        case BaseResp.ErrCode.ERR_OK:
            result = "发送成功";
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            result = "发送取消";
            break;
        }
        LogManager.i(result);
		finish();
	}
	
	

}
