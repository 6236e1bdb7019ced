/*
 * Read-only view of one appointment, joining the order number with the project, city, hospital and
 * doctor it was booked for.
 */
package com.pelvelor.app.beauty.model.mine;

/**
 * An appointment for an ordered project. appointTime is in epoch milliseconds.
 */
public class AppointmentEntity {
    private String orderNo;
    private String itemImageURL;
    private String itemTitle;
    private String city;
    private String hospitalName;
    private String doctorName;
    /**
     * As a primitive long, an absent appointTime stays 0 rather than null, so check for 0 before
     * formatting it.
     */
    private long appointTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getItemImageURL() {
        return itemImageURL;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getCity() {
        return city;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public long getAppointTime() {
        return appointTime;
    }
}
