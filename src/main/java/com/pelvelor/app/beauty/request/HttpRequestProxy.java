/*
 * Wraps a core HttpRequest so that each request carries the saved login token and each result
 * comes back on the thread that built the proxy. Each performRequest overload fills the missing
 * body or params with null and ends in one of two full overloads. Those call init to set the
 * USER-TOKEN header, then forward to the wrapped request with a listener that reposts onSuccess
 * and onFailure through mHandler. The constructor also installs a LoginAuthenticator on the
 * underlying OkHttp client, so authentication challenges from the server go through it. Cancel,
 * header and display settings pass straight to the wrapped request.
 */
package com.pelvelor.app.beauty.request;

import android.content.Context;
import android.os.Handler;

import com.core.common.request.ErrorInfo;
import com.core.common.request.HttpRequest;
import com.core.common.request.ICommonRequest;
import com.core.common.request.IHttpRequest;
import com.core.common.request.Method;
import com.core.common.request.OkHttpRequest;
import com.core.common.request.RequestListener;
import com.core.common.request.RequestListener2;
import com.core.common.tool.Preferences;
import com.pelvelor.app.beauty.utils.KeyList;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestProxy implements IHttpRequest {
	public Context context;

	private HttpRequest mHttpRequest;
	private boolean checkToken = true;
	private Preferences mPreferences;
	private OkHttpRequest mOkHttpRequest;

	public HttpRequestProxy(Context context) {
		this.context = context;
		mHttpRequest = new HttpRequest(context);
		mPreferences = new Preferences(context);
		// The cast needs the wrapped request to be an OkHttpRequest; any other type throws
		// ClassCastException here.
		mOkHttpRequest = (OkHttpRequest) mHttpRequest.getRequest();
		// The authenticator goes on the shared client once, at construction, so it applies to
		// every request sent through this proxy.
		mOkHttpRequest.mOkHttpClient.setAuthenticator(new LoginAuthenticator(context));
	}
	/**
	 * Field initializers run before the constructor body, so the Handler binds to the Looper of
	 * the constructing thread. Building the proxy on a thread without a Looper throws.
	 */
	private Handler mHandler=new Handler();
	public boolean isShowErrorToast() {
		return mHttpRequest.isShowErrorToast;
	}

	@Override
	@Deprecated
	public void performRequest(Method method, String url, RequestListener requestListener) {
		performRequest(method, url, null, null, requestListener);
	}

	@Override
	public void performRequest(Method method, String url, String body, RequestListener requestListener) {
		performRequest(method, url, body, null, requestListener);
	}

	@Override
	@Deprecated
	public void performRequest(Method method, String url, Map<String, String> params, RequestListener requestListener) {
		performRequest(method, url, null, params, requestListener);
	}

	@Override
	@Deprecated
	public void performRequest(Method method, String url, String body, Map<String, String> params, RequestListener requestListener) {
		// Setting the header just before each call reads the token fresh, so a login or logout
		// between two requests is picked up by the next one.
		init();
		mHttpRequest.performRequest(method, url, body, params, new RequestListener() {
			
			@Override
			public void onSuccess(final int status,final String msg) {
				// Reposting moves the callback off the network thread onto the Handler's thread,
				// usually the UI thread, so listeners may touch views.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						requestListener.onSuccess(status, msg);
					}
				});
			}
			
			@Override
			public void onFailure(final int statusCode,final String error_msg) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						requestListener.onFailure(statusCode, error_msg);
					}
				});
			}
		});
	}
	
	

	@Override
	public void performRequest(Method method, String url, RequestListener2 requestListener) {
		performRequest(method, url, null, null, requestListener);
	}

	@Override
	public void performRequest(Method method, String url, String body, RequestListener2 requestListener) {
		performRequest(method, url, body, null, requestListener);
	}

	@Override
	public void performRequest(Method method, String url, Map<String, String> params, RequestListener2 requestListener) {
		performRequest(method, url, null, params, requestListener);
	}

	@Override
	public void performRequest(Method method, String url, String body, Map<String, String> params, RequestListener2 requestListener) {
		init();
		mHttpRequest.performRequest(method, url, body, params, new RequestListener2() {

			@Override
			public void onSuccess(final int status,final String msg) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						requestListener.onSuccess(status, msg);
					}
				});
			}

			@Override
			public void onFailure(final int statusCode, final String error_msg,final ErrorInfo errorInfo) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						requestListener.onFailure(statusCode, error_msg,errorInfo);
					}
				});
			}
		});
	}
	
	@Override
	public void cancelRequest() {
		mHttpRequest.cancelRequest();
	}

	@Override
	public void cancelAllRequest() {
		mHttpRequest.cancelAllRequest();
	}

	@Override
	public void setShowResult(boolean is_show_result) {
		mHttpRequest.setShowResult(is_show_result);
	}

	@Override
	public void setShowErrorToast(boolean is_show_error_toast) {
		mHttpRequest.setShowErrorToast(is_show_error_toast);
	}

	@Override
	public void setHeads(Map<String, String> heads) {
		mHttpRequest.setHeads(heads);
	}

	@Override
	public Map<String, String> getHeads() {
		return mHttpRequest.getHeads();
	}

	@Override
	public ICommonRequest getRequest() {
		return null;
	}


	
	public void init() {

		setOAuthHead();
	}

	private void setOAuthHead() {
		// A new one-entry map is built on every call and handed to setHeads.
		Map<String, String> heads = new HashMap<String, String>();

		// When no token has been saved, the header is sent with an empty string rather than left
		// out.
		heads.put("USER-TOKEN", mPreferences.getPrefString(KeyList.PKEY_LOGIN_TOKEN, ""));
		setHeads(heads);
	}

	public void setCheckToken(boolean checkToken) {
		this.checkToken = checkToken;
	}
	
}
