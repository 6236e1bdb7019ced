/*
 * Carries the diary page as a list of category names plus the diary book cards of the current
 * page. On each card only the collect flag and the collect count have setters, so these two can
 * change in place while the rest stays read-only.
 */
package com.pelvelor.app.beauty.model.home;

import java.util.List;

/**
 * The diary page: the diary categories and one page of diary books.
 */
public class DiaryGuide {
    /**
     * Both lists stay null when not filled. Categories are plain strings with no id, so they can
     * be matched only by their text.
     */
    private List<String> categorys;
    private List<DiarybookList> diarybookList;

    public List<String> getCategorys() {
        return categorys;
    }

    public List<DiarybookList> getDiarybookList() {
        return diarybookList;
    }

    /**
     * A diary book card: its author, before and after images, hospital, text and counters.
     * tags is a comma-separated list.
     */
    public static class DiarybookList {
        private String id;
        private String userId;
        private String userName;
        private String userImgUrl;
        private String beforeOprationImg;
        private String postOperationImg;
        private String hospitalName;
        private String description;
        /**
         * String.split(",") turns "a,b" into "a" and "b", but turns an empty string into one empty
         * element.
         */
        private String tags;
        private int viewCount;
        /**
         * The collect flag and collectCount have separate setters and nothing links them. Raising
         * the count from 9 to 10 when collect turns true is up to the caller.
         */
        private int collectCount;
        private boolean collect;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getBeforeOprationImg() {
            return beforeOprationImg;
        }

        public String getPostOperationImg() {
            return postOperationImg;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDescription() {
            return description;
        }

        public String getTags() {
            return tags;
        }

        public int getViewCount() {
            return viewCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
