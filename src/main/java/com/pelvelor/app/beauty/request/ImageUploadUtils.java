/*
 * Uploads image files as multipart form posts through one shared static OkHttp client, with the
 * work always starting on HttpRequest's thread pool. The list overload sends every path as its own
 * "file" part in a single request, hands the call to OkHttp's asynchronous queue and only logs the
 * outcome. The single-path overload sets 30-second timeouts on the shared client and runs the call
 * synchronously on a pool thread. It reports the status and body to a RequestListener2, turning
 * error bodies into ErrorInfo. Listener callbacks therefore arrive on a pool thread, except for
 * the empty-path failure, which is reported on the caller's thread.
 */
package com.pelvelor.app.beauty.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.core.common.request.ErrorInfo;
import com.core.common.request.HttpRequest;
import com.core.common.request.RequestListener2;
import com.core.common.third.GsonUtils;
import com.core.common.tool.LogManager;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImageUploadUtils {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Shared by both upload methods; the timeouts set by the single-path upload stay on this
     * client and also govern later list uploads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    static MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);

    public static void upload(final List<String> paths, final String url) {


        HttpRequest.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 每次上传使用新的表单，避免带上之前上传过的文件
                MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
                for (String path : paths) {
                    // Every part uses the form name "file", the file name "imageName" and the type
                    // image/png, whatever the real file format. Three paths give three parts with
                    // identical names.
                    builder.addFormDataPart("file", "imageName", RequestBody.create(MEDIA_TYPE_PNG, new File(path)));
                }
                RequestBody requestBody = builder.build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();

                Call call = client.newCall(request);
                // enqueue returns at once and OkHttp runs the call on its own dispatcher, so the
                // pool thread is freed right away. The caller gets no result.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        LogManager.w("request = " + request.urlString());
                        LogManager.w("e.getLocalizedMessage() = " + e.getLocalizedMessage());


                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // The body can be read only once, and here it is consumed purely for
                        // logging.
                        LogManager.i("response = " + response.body().string());
                    }
                });
            }
        });

    }


      /**
     * 在线程池中同步执行上传
     *
     * @param context
     * @param path
     * @param url
     * @param requestListener
     */
    public static void upload(Context context, final String path, final String url, final RequestListener2 requestListener) {
        // isEmpty catches both null and "", answering with code -3 before any thread or network
        // work starts.
        if (TextUtils.isEmpty(path)) {
            if (requestListener != null) {
                ErrorInfo mErrorInfo = new ErrorInfo();
                mErrorInfo.setMessage("上传路径为空");
                requestListener.onFailure(-3, "上传路径为空", mErrorInfo);
            }
            return;
        }
        // 30 * 1000 = 30000 ms for each of connect, read and write. These settings change the
        // static client for every later call, not just this one.
        client.setConnectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(30 * 1000, TimeUnit.MILLISECONDS);

        LogManager.i("path=" + path + "||path=" + path);
        HttpRequest.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                RequestBody requestBody = new MultipartBuilder().type(MultipartBuilder.FORM)
                    .addFormDataPart("file", "imageName", RequestBody.create(MEDIA_TYPE_PNG, new File(path))).build();
                Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();

                try {

                    // execute blocks this pool thread until the response headers arrive or a
                    // timeout or network error raises IOException.
                    Response mOkResponse = client.newCall(request).execute();



                    if (requestListener != null) {
                        if (mOkResponse == null) {
                            ErrorInfo mErrorInfo = new ErrorInfo();
                            mErrorInfo.setMessage("服务器异常，请重新再试");
                            requestListener.onFailure(-1, "服务器异常，请重新再试", mErrorInfo);
                            return;
                        }
                        int statusCode = mOkResponse.code();
                        // The body is read into result once, because it is needed both for logging
                        // and for the listener.
                        String result = mOkResponse.body().string();

                        LogManager.i("code=" + statusCode + "||result=" + result);
                        // isSuccessful means a code from 200 to 299; anything else goes to the
                        // failure branch with the real HTTP code.
                        if (mOkResponse.isSuccessful()) {
                            requestListener.onSuccess(statusCode, result);
                        } else {
                            ErrorInfo mErrorInfo = null;
                            try {

                                // The error body is first tried as JSON ErrorInfo. If that yields
                                // null or throws, the raw body becomes the message. For example, a
                                // 413 with plain text "too large" ends as onFailure(413, "too
                                // large", info whose message is "too large").
                                mErrorInfo = GsonUtils.fromJson(result, ErrorInfo.class);
                                if (mErrorInfo == null) {
                                    mErrorInfo = new ErrorInfo();
                                    mErrorInfo.setMessage(result);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogManager.w(Log.getStackTraceString(e));
                                if (mErrorInfo == null) {
                                    mErrorInfo = new ErrorInfo();
                                    mErrorInfo.setMessage(result);// 未处理的异常
                                }
                            }
                            requestListener.onFailure(statusCode, result, mErrorInfo);

                        }
                    } else {
                        // With nobody to hand the response to, the body is closed so the
                        // connection is released.
                        mOkResponse.body().close();
                    }
                } catch (IOException e) {
                    // Network failures and timeouts are reported as code -1 with a generic
                    // server-error message.
                    e.printStackTrace();
                    if (requestListener != null) {
                        ErrorInfo mErrorInfo = new ErrorInfo();
                        mErrorInfo.setMessage("服务器异常，请重新再试");
                        requestListener.onFailure(-1, "服务器异常，请重新再试", mErrorInfo);
                    }
                }
            }
        });
    }



}
