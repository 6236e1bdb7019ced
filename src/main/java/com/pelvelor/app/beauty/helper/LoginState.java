/*
 * Keeps the signed-in state and cached user data in preferences and reads them back for the rest
 * of the app. Login is a stored boolean flag, while user info, config and the region list are
 * stored as raw JSON strings and parsed with Gson on each read, so every getter reflects the
 * latest cached response. When config or regions are not cached yet, the getters start a
 * background fetch through Config and return empty objects at once. Clearing removes the user keys
 * but leaves the config and region caches.
 */
package com.pelvelor.app.beauty.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.Preferences;
import com.easemob.easeui.HuanXinHelper;
import com.google.gson.reflect.TypeToken;
import com.pelvelor.app.beauty.model.home.ConfigInfo;
import com.pelvelor.app.beauty.model.mine.AllCity;
import com.pelvelor.app.beauty.model.mine.UserInfo;
import com.pelvelor.app.beauty.push.GTPushManager;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.request.RequestApi;

import java.util.ArrayList;
import java.util.List;

public class LoginState {
	/** 判断用户是否登陆 */
	public static boolean isLogin(Context context) {
		Preferences mPreferences = new Preferences(context);
		return mPreferences.getPrefBoolean("PKEY_LOGIN_SUCCESSFUL");
	}

	/** 退出登录 */
	public static void exitLogin(Context context) {

		// 解绑个推和用户别名
		GTPushManager.unBindAlias(context, getPhone(context), true);

		// 发送退出登录广播
		context.sendBroadcast(new Intent("AKEY_LOGOUT"));

		// 清除本地用户登陆相关信息
		clearPreferences(context);

		// 退出环信
		HuanXinHelper.getInstance().logout();
	}

	/**
	 * exitLogin unbinds the push alias with getPhone before calling this, and getPhone reads the
	 * user info removed here, so the order there matters.
	 */
	public static void clearPreferences(Context context) {
		Preferences mPreferences = new Preferences(context);
		mPreferences.remove("PKEY_LOGIN_SUCCESSFUL");
		mPreferences.remove("PKEY_LOGIN_TOKEN");
		mPreferences.remove("PKEY_PERSONAL_CENTER_MESSAGE");
		mPreferences.remove("PKEY_MEMBER_NAME");
		mPreferences.remove("PKEY_SEX");
		mPreferences.remove("PKEY_ID_NUMBER");
		mPreferences.remove("PKEY_PHONE_NO");
		mPreferences.remove("PKEY_ALIPAY");
		mPreferences.remove("PKEY_PROVINCE");
		mPreferences.remove("PKEY_CITY");
		mPreferences.remove("PKEY_ADDRESS");
		mPreferences.remove("PKEY_ORGANIZATION");
		mPreferences.remove("PKEY_NOT_FIRST_START_CHAT");
	}

	/** 请求用户个人信息 */
	public static void requestLoginInfo(final Context context, final RequestListener2 requestListener2) {
		HttpRequestProxy request = new HttpRequestProxy(context);
		// Runs without an error toast; failures only reach the caller's listener and leave the
		// cached user info as it was.
		request.setShowErrorToast(false);
		request.performRequest(Method.GET, RequestApi.getUserInfoUrl(), new RequestListener2() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Preferences preferences = new Preferences(context);
				// The body is cached before the refresh broadcast, so receivers that read
				// getUserInfo get the new data; the caller's listener runs last.
				preferences.setPrefString("PKEY_PERSONAL_CENTER_MESSAGE", content);
				context.sendBroadcast(new Intent("AKEY_REFRESH"));
				if (requestListener2 != null) {
					requestListener2.onSuccess(statusCode, content);
				}
			}

			@Override
			public void onFailure(int statusCode, String error, ErrorInfo errorInfo) {
				if (requestListener2 != null) {
					requestListener2.onFailure(statusCode, error, errorInfo);
				}
			}
		});
	}

	/** 获取用户信息 */
	public static UserInfo getUserInfo(Context context) {

		UserInfo userInfo = null;
		try {
			Preferences mPreferences = new Preferences(context);
			String personalCenterMessage = mPreferences.getPrefString("PKEY_PERSONAL_CENTER_MESSAGE");
			// Any exception while reading or parsing is caught and yields null, which the three
			// getters below turn into an empty string.
			userInfo = GsonUtils.fromJson(personalCenterMessage, UserInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	/** 获取用户id */
	public static final String getUserId(Context context) {
		UserInfo userInfo = getUserInfo(context);
		return userInfo != null ? userInfo.getId() : "";
	}

	/** 获取客户电话 */
	public static final String getPhone(Context context) {
		UserInfo userInfo = getUserInfo(context);
		return userInfo != null ? userInfo.getPhoneNo() : "";
	}

	/** 获取用户头像url */
	public static final String getUserImage(Context context) {
		UserInfo userInfo = getUserInfo(context);
		return userInfo != null ? userInfo.getImageURL() : "";
	}

	/** 获取配置 */
	public static ConfigInfo getConfig(Context context) {
		Preferences mPreferences = new Preferences(context);
		String config = mPreferences.getPrefString("PKEY_CONFIG");
		ConfigInfo configInfo;
		// TextUtils.isEmpty covers both a missing and an empty value. The fetch runs with no
		// listener and fills the cache only later, so this call returns a fresh ConfigInfo and a
		// later call gets the parsed one.
		if (TextUtils.isEmpty(config)) {
			new Config().requestConfig(context, null);
			configInfo = new ConfigInfo();
		} else {
			configInfo = GsonUtils.fromJson(config, ConfigInfo.class);
		}
		return configInfo;
	}
	
	/** 获取所有城市 */
	public static List<AllCity> getAllCity(Context context) {
		Preferences mPreferences = new Preferences(context);
		String config = mPreferences.getPrefString("PKEY_ALL_CITY");
		List<AllCity> allCitys;
		if (TextUtils.isEmpty(config)) {
			new Config().requestAlCity(context, null);
			allCitys = new ArrayList<AllCity>();
		} else {
			// The TypeToken gives Gson the element type of the list, which erasure would otherwise
			// hide.
			allCitys = GsonUtils.fromJson(config, new TypeToken<List<AllCity>>() {}.getType());
		}
		return allCitys;
	}
}
