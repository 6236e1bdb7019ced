package com.pelvelor.app.beauty.model;

/**
 * Payload of a push message, shown as a notification.
 */
public class PushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
