package com.pelvelor.app.beauty.model;

import java.io.Serializable;

/**
 * A topic posted in a circle. createDate is in epoch milliseconds; collectCount is kept as text
 * because the list updates it with the formatted count after a collect.
 */
public class TopicListBean implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private String userImgUrl;
    private String imgUrl;
    private String content;
    private String tags;
    private long createDate;
    private int viewCount;
    private boolean collect;
    private String collectCount;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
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

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }
}
