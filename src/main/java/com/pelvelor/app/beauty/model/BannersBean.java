package com.pelvelor.app.beauty.model;

/**
 * A banner or poster: its image path (relative to the image host) and the page a tap opens,
 * given by a type ("diary", "item", "h5") and a resource (an id or a URL).
 */
public class BannersBean {
    private String imgUrl;
    private String type;
    private String resource;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getType() {
        return type;
    }

    public String getResource() {
        return resource;
    }
}
