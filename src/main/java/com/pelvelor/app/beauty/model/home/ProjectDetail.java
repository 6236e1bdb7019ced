package com.pelvelor.app.beauty.model.home;

import java.util.List;

/**
 * A project with its images, prices and counters. price and appointPrice are numeric text, as
 * the screen subtracts one from the other; tags is a comma-separated list.
 */
public class ProjectDetail {
    private String title;
    private String description;
    private String detailImageURL;
    private List<String> bannerURLs;
    private String price;
    private String appointPrice;
    private double marketPrice;
    private int saled;
    private int appointed;
    private String city;
    private boolean collected;
    private String tags;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailImageURL() {
        return detailImageURL;
    }

    public List<String> getBannerURLs() {
        return bannerURLs;
    }

    public String getPrice() {
        return price;
    }

    public String getAppointPrice() {
        return appointPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getSaled() {
        return saled;
    }

    public int getAppointed() {
        return appointed;
    }

    public String getCity() {
        return city;
    }

    public boolean isCollected() {
        return collected;
    }

    public String getTags() {
        return tags;
    }
}
