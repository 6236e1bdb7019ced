// Stand-in for the app's helper library com.core.common: the request layer's interface.
package com.core.common.request;

import java.util.Map;

public interface IHttpRequest {
    @Deprecated
    void performRequest(Method method, String url, RequestListener requestListener);

    @Deprecated
    void performRequest(Method method, String url, String body, RequestListener requestListener);

    @Deprecated
    void performRequest(Method method, String url, Map<String, String> params, RequestListener requestListener);

    @Deprecated
    void performRequest(Method method, String url, String body, Map<String, String> params, RequestListener requestListener);

    void performRequest(Method method, String url, RequestListener2 requestListener);

    void performRequest(Method method, String url, String body, RequestListener2 requestListener);

    void performRequest(Method method, String url, Map<String, String> params, RequestListener2 requestListener);

    void performRequest(Method method, String url, String body, Map<String, String> params, RequestListener2 requestListener);

    void cancelRequest();

    void cancelAllRequest();

    void setShowResult(boolean isShowResult);

    void setShowErrorToast(boolean isShowErrorToast);

    void setHeads(Map<String, String> heads);

    Map<String, String> getHeads();

    ICommonRequest getRequest();
}
