// Stand-in for the app's helper library com.core.common: error body of a failed request ({"message": ...}).
package com.core.common.request;

public class ErrorInfo {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
