/*
 * One page of star projects. The outer class only wraps the result list, and each ResultListBean
 * is a read-only project card with prices, a sales count and a location.
 */
package com.pelvelor.app.beauty.model.home;

import java.util.List;

/**
 * One page of star projects.
 */
public class StarList {
    /**
     * This list is null, not empty, when the page was not filled; check it before iterating.
     */
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {
        private String id;
        private String imageURL;
        private String title;
        private double price;
        private double marketPrice;
        private int saled;
        /**
         * Unlike the project card in SearchResult, this card carries the province as well as the
         * city.
         */
        private String province;
        private String city;

        public String getId() {
            return id;
        }

        public String getImageURL() {
            return imageURL;
        }

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public int getSaled() {
            return saled;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
