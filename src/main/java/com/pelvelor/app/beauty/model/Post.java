/*
 * Collects the fields of a new post through setters before the post is serialised. Of all the
 * fields, only userId can be read back through this class.
 */
package com.pelvelor.app.beauty.model;

/**
 * A new post to publish in a circle, sent as JSON.
 */
public class Post {
    private String circleId;
    private String userId;
    private String imgUrl;
    private String content;
    private String tags;

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * imgUrl and tags are each a single String, so several images or several tags have to fit into
     * one text value.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
