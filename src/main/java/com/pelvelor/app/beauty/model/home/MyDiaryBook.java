/*
 * Read-only summary of one of the user's diary books, with its diary count, hospital and doctor
 * names and a cover image. It has no setters, so the fields are filled only by direct field
 * access.
 */
package com.pelvelor.app.beauty.model.home;

/**
 * One of the user's diary books. lastEditDate is in epoch milliseconds.
 */
public class MyDiaryBook {
    private String id;
    private String name;
    private int diaryCount;
    private String hospitalName;
    private String doctorName;
    /**
     * When not filled, lastEditDate stays 0, which is the epoch start.
     */
    private long lastEditDate;
    private String postOperationImg;

    public String getId() {
        return id;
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

    public String getDoctorName() {
        return doctorName;
    }

    public long getLastEditDate() {
        return lastEditDate;
    }

    public String getPostOperationImg() {
        return postOperationImg;
    }
}
