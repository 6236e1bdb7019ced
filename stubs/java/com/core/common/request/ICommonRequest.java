// Stand-in for the app's helper library com.core.common: the HTTP client holder returned by IHttpRequest.getRequest().
package com.core.common.request;

public interface ICommonRequest {
}
