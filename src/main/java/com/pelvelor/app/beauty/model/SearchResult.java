/*
 * Wraps one search answer as two independent lists, projects and diary books, each with its own
 * nested read-only type. Nothing here defaults either list, so a list the source omitted stays
 * null.
 */
package com.pelvelor.app.beauty.model;

import java.util.List;

/**
 * Result of a search: the matching projects and the matching diary books.
 */
public class SearchResult {
    /**
     * There is no field initialiser, so a missing list is null rather than empty; check it before
     * iterating.
     */
    private List<Project> itemList;
    private List<Diary> diarybookList;

    public List<Project> getItemList() {
        return itemList;
    }

    public List<Diary> getDiarybookList() {
        return diarybookList;
    }

    /**
     * price and marketPrice are separate doubles. The gap between them is left for the caller to
     * compute: marketPrice 1000.0 and price 800.0 give 200.0.
     */
    public static class Project {
        private String id;
        private String imageURL;
        private String title;
        private boolean freeExperience;
        private double price;
        private double marketPrice;
        private int saled;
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

        /**
         * This boolean getter uses the get prefix rather than the is prefix that other boolean
         * getters in the model use.
         */
        public boolean getFreeExperience() {
            return freeExperience;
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

        public String getCity() {
            return city;
        }
    }

    /**
     * A diary book; operationDate is in epoch milliseconds.
     */
    public static class Diary {
        private String id;
        private String postOperationImg;
        private String name;
        private int diaryCount;
        private String hospitalName;
        /**
         * Left unassigned, this long is 0, which as epoch milliseconds would format as the epoch
         * start; treat 0 as unknown.
         */
        private long operationDate;

        public String getId() {
            return id;
        }

        public String getPostOperationImg() {
            return postOperationImg;
        }

        public String getName() {
            return name;
        }

        public int getDiaryCount() {
            return diaryCount;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public long getOperationDate() {
            return operationDate;
        }
    }
}
