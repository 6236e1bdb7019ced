// Stand-in for the app's helper library com.core.common: holds the OkHttp 2 client a HttpRequest sends with.
package com.core.common.request;

import com.squareup.okhttp.OkHttpClient;

public class OkHttpRequest implements ICommonRequest {
    public OkHttpClient mOkHttpClient = new OkHttpClient();
}
