/*
 * Holds the circle tab's data as fields with getters only: the circles and a page of topics.
 */
package com.pelvelor.app.beauty.model;

import java.util.List;

/**
 * The circle tab: the list of circles and one page of topics.
 */
public class Circle {
    /**
     * The getters return these lists themselves, not copies, so a caller's changes are seen by
     * every later reader.
     */
    private List<CircleListBean> circleList;
    private List<TopicListBean> topicList;

    public List<CircleListBean> getCircleList() {
        return circleList;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public static class CircleListBean {
        private String id;
        private String name;
        private String imgUrl;
        /**
         * A count never assigned reads as 0.
         */
        private int topicCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getTopicCount() {
            return topicCount;
        }
    }
}
