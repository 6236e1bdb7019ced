// Stand-in for the app's helper library com.core.common: runs requests over OkHttp 2 on a thread pool.
package com.core.common.request;

import android.content.Context;
import android.text.TextUtils;

import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;
import com.core.common.tool.ToastUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpRequest implements IHttpRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static ExecutorService mThreadPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpRequest");
            t.setDaemon(true);
            return t;
        }
    });

    public boolean isShowErrorToast = true;
    private boolean isShowResult;
    private Context context;
    private OkHttpRequest mOkHttpRequest = new OkHttpRequest();
    private Map<String, String> mHeads = new HashMap<String, String>();
    private final List<Call> mCalls = new ArrayList<Call>();

    public HttpRequest(Context context) {
        this.context = context;
    }

    @Override
    public void performRequest(Method method, String url, RequestListener requestListener) {
        performRequest(method, url, null, null, requestListener);
    }

    @Override
    public void performRequest(Method method, String url, String body, RequestListener requestListener) {
        performRequest(method, url, body, null, requestListener);
    }

    @Override
    public void performRequest(Method method, String url, Map<String, String> params, RequestListener requestListener) {
        performRequest(method, url, null, params, requestListener);
    }

    @Override
    public void performRequest(Method method, String url, String body, Map<String, String> params, final RequestListener requestListener) {
        performRequest(method, url, body, params, new RequestListener2() {
            @Override
            public void onSuccess(int statusCode, String body) {
                requestListener.onSuccess(statusCode, body);
            }

            @Override
            public void onFailure(int statusCode, String body, ErrorInfo errorInfo) {
                requestListener.onFailure(statusCode, body);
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
    public void performRequest(Method method, String url, String body, Map<String, String> params, final RequestListener2 requestListener) {
        RequestBody requestBody = null;
        if (body != null) {
            requestBody = RequestBody.create(JSON, body);
        } else if (params != null) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            requestBody = form.build();
        }
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : mHeads.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (method == Method.POST) {
            builder.post(requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
        } else if (method == Method.DELETE) {
            builder.delete();
        } else {
            builder.get();
        }
        final Call call = mOkHttpRequest.mOkHttpClient.newCall(builder.build());
        synchronized (mCalls) {
            mCalls.add(call);
        }
        if (isShowResult) {
            LogManager.i(method + " " + url + (body != null ? " body=" + body : params != null ? " params=" + params : ""));
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String result;
                try {
                    Response response = call.execute();
                    code = response.code();
                    result = response.body().string();
                } catch (IOException e) {
                    code = -1;
                    result = e.getMessage();
                } finally {
                    synchronized (mCalls) {
                        mCalls.remove(call);
                    }
                }
                if (call.isCanceled()) {
                    return;
                }
                if (isShowResult) {
                    LogManager.i("code=" + code + " result=" + result);
                }
                if (code >= 200 && code < 300) {
                    requestListener.onSuccess(code, result);
                    return;
                }
                ErrorInfo errorInfo = code == -1 ? null : GsonUtils.fromJson(result, ErrorInfo.class);
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo();
                    errorInfo.setMessage(result);
                }
                if (isShowErrorToast && !TextUtils.isEmpty(errorInfo.getMessage())) {
                    ToastUtils.show(context, errorInfo.getMessage());
                }
                requestListener.onFailure(code, result, errorInfo);
            }
        });
    }

    @Override
    public void cancelRequest() {
        cancelAllRequest();
    }

    @Override
    public void cancelAllRequest() {
        synchronized (mCalls) {
            for (Call call : mCalls) {
                call.cancel();
            }
            mCalls.clear();
        }
    }

    @Override
    public void setShowResult(boolean isShowResult) {
        this.isShowResult = isShowResult;
    }

    @Override
    public void setShowErrorToast(boolean isShowErrorToast) {
        this.isShowErrorToast = isShowErrorToast;
    }

    @Override
    public void setHeads(Map<String, String> heads) {
        mHeads = heads;
    }

    @Override
    public Map<String, String> getHeads() {
        return mHeads;
    }

    @Override
    public ICommonRequest getRequest() {
        return mOkHttpRequest;
    }
}
