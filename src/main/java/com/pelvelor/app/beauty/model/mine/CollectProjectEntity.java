/*
 * Read-only project row for lists; it has no setters, so its fields are filled only by direct
 * field access.
 */
package com.pelvelor.app.beauty.model.mine;

/**
 * A project in a project list: image, title, prices, city and number sold.
 */
public class CollectProjectEntity {
    private String id;
    private String imageURL;
    private String title;
    private boolean freeExperience;
    private double price;
    private double marketPrice;
    private String city;
    /**
     * saled is a String here, although SearchResult.Project and StarList hold it as an int, so it
     * must be parsed before it can be added or compared as a number.
     */
    private String saled;

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFreeExperience() {
        return freeExperience;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getCity() {
        return city;
    }

    public String getSaled() {
        return saled;
    }
}
