/*
 * Read-only card of a followed circle. fansCount is an int, so any display formatting of the count
 * is left to the caller.
 */
package com.pelvelor.app.beauty.model.mine;

/**
 * A circle the user follows.
 */
public class CircleEntity {
    private String id;
    private String imgUrl;
    private String name;
    private int fansCount;
    private String introduce;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getIntroduce() {
        return introduce;
    }
}
