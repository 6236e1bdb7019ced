/*
 * Plain mutable holder for an order's item id, title, image URL, phone number and three float
 * amounts. It does no validation or arithmetic, so each getter returns whatever the caller last
 * set, or 0 or null when nothing was set.
 */
package com.pelvelor.app.beauty.model;


public class InitOrder {
    private String itemId;
    /**
     * Stored as a float here, while UserInfo keeps its meibiCount as an int, so copying a value
     * between the two classes needs a cast.
     */
    private float meibiCount;

    private String itemTitle;
    private String itemImageURL;
    /**
     * Both unit amounts are floats. Nothing in this class multiplies them by a count or rounds
     * them.
     */
    private float unitRetainage;
    private float unitAppointPrice;
    private String phoneNo;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public float getMeibiCount() {
        return meibiCount;
    }

    public void setMeibiCount(float meibiCount) {
        this.meibiCount = meibiCount;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public float getUnitRetainage() {
        return unitRetainage;
    }

    public void setUnitRetainage(float unitRetainage) {
        this.unitRetainage = unitRetainage;
    }

    public float getUnitAppointPrice() {
        return unitAppointPrice;
    }

    public void setUnitAppointPrice(float unitAppointPrice) {
        this.unitAppointPrice = unitAppointPrice;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getItemImageURL() {
        return itemImageURL;
    }

    public void setItemImageURL(String itemImageURL) {
        this.itemImageURL = itemImageURL;
    }
}
