package com.pelvelor.app.beauty.model.home;

/**
 * A message to the user. createDate is in epoch milliseconds.
 */
public class MessageEntity {
    private String imgUrl;
    private String title;
    private String content;
    private long createDate;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }
}
