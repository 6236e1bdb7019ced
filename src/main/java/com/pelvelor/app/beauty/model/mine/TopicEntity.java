/*
 * Read-only record of one collected topic: poster name and avatar URL, an image URL, text, tags,
 * creation time, and view and collect counts, exposed through getters only.
 */
package com.pelvelor.app.beauty.model.mine;

/**
 * A collected topic. createDate is in epoch milliseconds.
 */
public class TopicEntity {
    /**
     * No constructor or setter in this class assigns the fields, so each one holds whatever the
     * creating code put there, or the Java default (null or 0).
     */
    private String id;
    private String userName;
    private String userImgUrl;
    private String imgUrl;
    private String content;
    private String tags;
    private long createDate;
    private int viewCount;
    private int collectCount;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getTags() {
        return tags;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getCollectCount() {
        return collectCount;
    }
}
