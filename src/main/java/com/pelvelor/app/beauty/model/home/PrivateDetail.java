package com.pelvelor.app.beauty.model.home;

import java.util.List;

/**
 * A private customisation offer: banner images, doctor images, description and detail images
 * (image paths relative to the image host).
 */
public class PrivateDetail {
    private List<String> bannerURLs;
    private List<String> doctorImageURLs;
    private String description;
    private List<String> detailImageURLs;

    public List<String> getBannerURLs() {
        return bannerURLs;
    }

    public List<String> getDoctorImageURLs() {
        return doctorImageURLs;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDetailImageURLs() {
        return detailImageURLs;
    }
}
