/*
 * Starts app screens from a type code, a URL or the user's login state, passing each target its id
 * or URL as an Intent extra. startCall reads the hotline from the cached config and asks for
 * confirmation before dialing.
 */
package com.pelvelor.app.beauty.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.core.common.tool.ActivityUtils;
import com.core.common.tool.LogManager;
import com.core.common.utils.SystemUtils;
import com.pelvelor.app.beauty.chat.LoginChatActivity;
import com.pelvelor.app.beauty.common.WebActivity;
import com.pelvelor.app.beauty.diary.controller.DiaryDetailActivity;
import com.pelvelor.app.beauty.home.controller.ProjectDetailActivity;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.pelvelor.app.beauty.widget.PromptDialog;

public class Pager {

	/**
	 * 跳转界面
	 * @param context Activity
	 * @param type 跳转类型
	 * @param value 对应值
	 */
	public static void startPage(Activity context, String type, String value) {
		Intent mIntent = null;
		// Types match without regard to case; a null or unknown type leaves the intent null, so
		// nothing starts. The value is passed on as given.
		if ("diary".equalsIgnoreCase(type)) {
			mIntent = new Intent(context, DiaryDetailActivity.class);
			mIntent.putExtra("IKEY_DIARY_DETAIL_ID", value);
		} else if ("item".equalsIgnoreCase(type)) {
			mIntent = new Intent(context, ProjectDetailActivity.class);
			mIntent.putExtra("IKEY_PROJECT_DETAIL_ID", value);
		} else if ("h5".equalsIgnoreCase(type)) {
			mIntent = new Intent(context, WebActivity.class);
			mIntent.putExtra("web_url", value);
		}
		if (mIntent != null) {
			context.startActivity(mIntent);
		}
	}

	/**
	 * 跳转网页页面
	 * @param context
	 * @param url String
	 */
	public static void startWeb(Activity context, String url) {
		// Empty or null URLs are only logged, so WebActivity never gets an empty address from
		// here.
		if (TextUtils.isEmpty(url)) {
			LogManager.w("url 是空 url : " + url);
		} else {
			Intent mIntent = new Intent(context, WebActivity.class);
			mIntent.putExtra("web_url", url);
			context.startActivity(mIntent);
		}
	}
	
	/**
	 * 跳转在线客服页面
	 * @param context Context
	 */
	public static void startCustomer(final Activity context){
		// 跳转聊天页
		if (LoginState.isLogin(context)) {
			// 已登陆-跳转私聊页
			ActivityUtils.startNewActivity(context, LoginChatActivity.class);
		} else {
			// 未登录-跳转登陆页面
			ActivityUtils.startNewActivity(context, LoginActivity.class);
		}
	}
	
	/**
	 * 跳转项目详情
	 * @param context Context
	 * @param itemId String
	 */
	public static void startProjectDetail(Activity context, String itemId) {
		// 跳转项目详情
		Intent mIntent = new Intent(context, ProjectDetailActivity.class);
		// Uses the same extra key as the item branch of startPage.
		mIntent.putExtra("IKEY_PROJECT_DETAIL_ID", itemId);
		context.startActivity(mIntent);
	}
	
	/**
	 * 立即拨打电话咨询
	 * @param context Activity
	 */
	public static void startCall(final Activity context) {
		
		// "热线电话"
		final String tel = LoginState.getConfig(context).getConfig_dhzx();
		// The number comes from LoginState.getConfig; when no config is cached, that call starts a
		// fetch and returns a fresh ConfigInfo, so a later tap can read the fetched number.
		if (!TextUtils.isEmpty(tel)) {
			PromptDialog.create(context, "拨打电话", "确定拨打：" + tel + " 吗？")
					.okListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Dialing happens only from the dialog's OK button; tel is final so
							// the listener can capture it.
							SystemUtils.goToCall(context, tel);
						}
					}).show();
		} else {
			LogManager.w("号码为空");
		}
	}
}
