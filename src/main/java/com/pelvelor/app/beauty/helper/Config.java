/*
 * Fetches the shared app configuration and the full region list with GET requests and caches each
 * raw response body in preferences, where LoginState.getConfig and getAllCity later parse it. Each
 * call builds its own request proxy and Preferences object, so calls share nothing but the cached
 * strings. The shorter overloads pass false, so no error toast appears.
 */
package com.pelvelor.app.beauty.helper;

import android.content.Context;

import com.core.common.request.ErrorInfo;
import com.core.common.request.Method;
import com.core.common.request.RequestListener2;
import com.core.common.tool.Preferences;
import com.pelvelor.app.beauty.request.HttpRequestProxy;
import com.pelvelor.app.beauty.request.RequestApi;

public class Config {

	public void requestConfig(Context context, RequestListener2 listener) {
		requestConfig(context, false, listener);
	}

	/**
	 * 公共配置
	 * @param context
	 * @param isShowError
	 * @param listener
	 */
	public void requestConfig(Context context, boolean isShowError, final RequestListener2 listener) {
		// Captured by the callback below, which writes the cache only on success; a failed request
		// leaves the previously cached config in place.
		final Preferences preferences = new Preferences(context);
		HttpRequestProxy mRequest = new HttpRequestProxy(context);
		mRequest.setShowErrorToast(isShowError);
		mRequest.performRequest(Method.GET, RequestApi.getHomeUrl(), new RequestListener2() {

			@Override
			public void onSuccess(int statusCode, String content) {
				// The caller hears of success before the cache is written, so a listener that
				// reads LoginState.getConfig here still sees the older value.
				if (listener != null) {
					listener.onSuccess(statusCode, content);
				}
				preferences.setPrefString("PKEY_CONFIG", content);
			}

			@Override
			public void onFailure(int statusCode, String error, ErrorInfo errorInfo) {
				if (listener != null) {
					listener.onFailure(statusCode, error, errorInfo);
				}
			}
		});
	}

	public void requestAlCity(Context context, RequestListener2 listener) {
		requestAlCity(context, false, listener);
	}

	/**
	 * 获取所有地区
	 * @param context
	 * @param isShowError
	 * @param listener
	 */
	public void requestAlCity(Context context, boolean isShowError, final RequestListener2 listener) {
		// Same flow as requestConfig, with the region list cached under its own key.
		final Preferences preferences = new Preferences(context);
		HttpRequestProxy mRequest = new HttpRequestProxy(context);
		mRequest.setShowErrorToast(isShowError);
		mRequest.performRequest(Method.GET, RequestApi.getAllCityUrl(), new RequestListener2() {

			@Override
			public void onSuccess(int statusCode, String content) {
				if (listener != null) {
					listener.onSuccess(statusCode, content);
				}
				preferences.setPrefString("PKEY_ALL_CITY", content);
			}

			@Override
			public void onFailure(int statusCode, String error, ErrorInfo errorInfo) {
				if (listener != null) {
					listener.onFailure(statusCode, error, errorInfo);
				}
			}
		});
	}
}
