package com.pelvelor.app.beauty.model.home;

import java.util.ArrayList;

/**
 * An ordered project a diary book can be started for: the order, the project and its tags.
 */
public class DiaryBook {
    private String orderId;
    private String itemTitle;
    private String itemImageURL;
    private String hospitalName;
    private ArrayList<String> tags;

    public String getOrderId() {
        return orderId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemImageURL() {
        return itemImageURL;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public ArrayList<String> getTags() {
        return tags;
    }
}
