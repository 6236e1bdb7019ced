/*
 * Pairs a province with its city names. Both fields have setters, so these objects can be built in
 * code as well as read.
 */
package com.pelvelor.app.beauty.model.mine;

import java.util.List;

/**
 * A province and the names of its cities.
 */
public class AllCity {
    private String province;
    private List<String> cityList;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }
}
