// Stand-in for the app's helper library com.core.common: old request callback (status code and body).
package com.core.common.request;

@Deprecated
public interface RequestListener {
    void onSuccess(int statusCode, String body);

    void onFailure(int statusCode, String body);
}
