// Stand-in for the app's helper library com.core.common: HTTP methods of the request layer.
package com.core.common.request;

public enum Method {
    GET, POST, DELETE
}
