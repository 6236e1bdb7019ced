/*
 * Mutable holder of list filter criteria: each setter stores one criterion, and the matching
 * getter reads it back. Fields start as null or false until they are set.
 */
package com.pelvelor.app.beauty.model.buy;

/**
 * Criteria of a project list request: area, category, price range, free and recommended flags
 * and sort key. Unset criteria are left out of the request.
 */
public class ProjectRequestEntity {
    private String province;
    private String city;
    private String category;
    /**
     * The price bounds are Strings, not numbers, so nothing here stops a low bound above the high
     * one, or text that is not a number.
     */
    private String priceLow;
    private String priceHigh;
    /**
     * free and recommended are primitives, so a default false and an explicitly chosen false
     * cannot be told apart.
     */
    private boolean free;
    private boolean recommended;
    private String sort;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPriceLow() {
        return priceLow;
    }

    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    public void setPriceHigh(String priceHigh) {
        this.priceHigh = priceHigh;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
