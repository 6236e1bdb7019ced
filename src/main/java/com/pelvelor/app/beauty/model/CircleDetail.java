/*
 * Pairs one circle's details with a page of its topics, both exposed through getters only.
 */
package com.pelvelor.app.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * One circle with a page of its topics.
 */
public class CircleDetail {
    /**
     * Of the types here, only CircleDetailBean is Serializable. The circle's details can therefore
     * be passed alone in an Intent or Bundle, while this outer object cannot.
     */
    private CircleDetailBean circleDetail;
    private List<TopicListBean> topicList;

    public CircleDetailBean getCircleDetail() {
        return circleDetail;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    /**
     * The circle itself. tags holds the comma-separated tags offered when posting in it.
     */
    public static class CircleDetailBean implements Serializable {
        private String id;
        private String name;
        private String imgUrl;
        private String introduce;
        private String tags;
        private int topicCount;
        private int fansCount;
        /**
         * Primitive fields default to false and 0 when never assigned, so a missing attention flag
         * or count reads as those values.
         */
        private boolean attention;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getTags() {
            return tags;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public boolean isAttention() {
            return attention;
        }
    }
}
