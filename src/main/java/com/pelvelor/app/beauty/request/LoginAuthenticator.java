package com.pelvelor.app.beauty.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.core.common.tool.ActivityUtils;
import com.pelvelor.app.beauty.helper.LoginState;
import com.pelvelor.app.beauty.login.controller.LoginActivity;
import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.Proxy;

/**
 * Answers HTTP 401: the stored log-in is stale, so it is ended and the login screen opens. Returns
 * null, so the request is not retried and fails with 401.
 */
public class LoginAuthenticator implements Authenticator {

    private Context context;

    public LoginAuthenticator(Context context) {
        this.context = context;
    }

    @Override
    public Request authenticate(Proxy proxy, Response response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Several requests may fail at once; only the first one still finds a log-in to end.
                if (LoginState.isLogin(context)) {
                    LoginState.exitLogin(context);
                    ActivityUtils.startNewActivity(context, LoginActivity.class);
                }
            }
        });
        return null;
    }

    @Override
    public Request authenticateProxy(Proxy proxy, Response response) {
        return null;
    }
}
