/*
 * Describes one diary book as read-only data plus changeable praise state for each diary. Every
 * field of the book, its hospital and its doctor has a getter only. Each DiaryListBean also has
 * setters for praised and praiseCount, so a list can update one diary in place after a praise
 * without reloading the book.
 */
package com.pelvelor.app.beauty.model;

import java.util.List;

/**
 * A diary book with its author, the operation (date in epoch milliseconds, hospital, doctor,
 * project), the three pictures taken before it and its diaries.
 */
public class DiaryDetail {
    private String id;
    private String name;
    private String userId;
    private String userName;
    private String userImgUrl;
    /**
     * userFocus and collect have no setters, so they keep the values the object was built with
     * until a new object replaces it.
     */
    private boolean userFocus;
    private String tags;
    private long operationDate;
    private HospitalBean hospital;
    private DoctorBean doctor;
    private String itemId;
    private String itemName;
    private String itemShowImageURL;
    /**
     * The getter returns this list itself, so a caller's changes reach every other reader of this
     * object.
     */
    private List<String> picList;
    private boolean collect;
    /**
     * collectCount is separate from collect, and nothing in this class keeps the two in step.
     */
    private int collectCount;
    private int viewCount;
    private List<DiaryListBean> diaryList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public boolean isUserFocus() {
        return userFocus;
    }

    public String getTags() {
        return tags;
    }

    public long getOperationDate() {
        return operationDate;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemShowImageURL() {
        return itemShowImageURL;
    }

    public List<String> getPicList() {
        return picList;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public List<DiaryListBean> getDiaryList() {
        return diaryList;
    }

    public static class HospitalBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The doctor; tags is a comma-separated list.
     */
    public static class DoctorBean {
        private String name;
        private String tags;

        public String getName() {
            return name;
        }

        public String getTags() {
            return tags;
        }
    }

    /**
     * One diary: the day after the operation, text, picture and praise state. praiseCount is
     * kept as text because the list writes the formatted count back after a praise.
     */
    public static class DiaryListBean {
        private String id;
        /**
         * This field is an int, so a day count never assigned reads as 0.
         */
        private int afterDay;
        private String content;
        private String postOperationImg;
        private boolean praised;
        private String praiseCount;

        public String getId() {
            return id;
        }

        public int getAfterDay() {
            return afterDay;
        }

        public String getContent() {
            return content;
        }

        public String getPostOperationImg() {
            return postOperationImg;
        }

        public boolean isPraised() {
            return praised;
        }

        public void setPraised(boolean praised) {
            this.praised = praised;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        /**
         * The setter stores the text as given. Any arithmetic on the count must parse it first,
         * and it should be paired with setPraised so the flag and the number agree.
         */
        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }
    }
}
