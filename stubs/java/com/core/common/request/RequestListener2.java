// Stand-in for the app's helper library com.core.common: request callback with the parsed error.
package com.core.common.request;

public interface RequestListener2 {
    void onSuccess(int statusCode, String body);

    void onFailure(int statusCode, String body, ErrorInfo errorInfo);
}
