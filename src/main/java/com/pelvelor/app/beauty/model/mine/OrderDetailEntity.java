/*
 * Read-only snapshot of one order, with its status codes, project, hospital, booking, payment and
 * price breakdown. Every code is a String and every amount a double, so callers compare codes with
 * equals and format amounts themselves.
 */
package com.pelvelor.app.beauty.model.mine;

/**
 * One order in full. orderStatus: "2" to pay, "3" to book, "31" booked, "4" done, "5" expired,
 * "6" refunded, "61" refund pending, "7" cancelled; orderAppointStatus "1" not booked, "2"
 * booked; orderPayType "1" is Alipay. Times are in epoch milliseconds.
 */
public class OrderDetailEntity {
    private String orderId;
    private String orderNo;
    /**
     * Some status codes add a second digit for a sub-state, such as "31" and "61". Compare whole
     * strings, because startsWith("3") would match both "3" and "31".
     */
    private String orderStatus;
    private String orderAppointStatus;
    private String itemImgUrl;
    private String itemTitle;
    private double itemPrice;
    private String itemCity;
    private String hospitalName;
    private String doctorName;
    /**
     * appointDate and orderCreateTime are primitive longs, so a missing value is 0, not null.
     */
    private long appointDate;
    private String orderPhoneNo;
    private String orderPayType;
    private int orderItemCount;
    /**
     * The amount fields are separate doubles, and no rule here links them. Total 1000.0 minus
     * deduction 50.0 gives 950.0 exactly, but double arithmetic can leave rounding error in other
     * cases, as 0.1 + 0.2 does.
     */
    private double orderTotalPrice;
    private double orderTotalAppointPrice;
    private double orderMeibiDeduction;
    private double orderPayPrice;
    private double orderTotalRetainage;
    private long orderCreateTime;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderAppointStatus() {
        return orderAppointStatus;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public String getItemCity() {
        return itemCity;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public long getAppointDate() {
        return appointDate;
    }

    public String getOrderPhoneNo() {
        return orderPhoneNo;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public int getOrderItemCount() {
        return orderItemCount;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public double getOrderTotalAppointPrice() {
        return orderTotalAppointPrice;
    }

    public double getOrderMeibiDeduction() {
        return orderMeibiDeduction;
    }

    public double getOrderPayPrice() {
        return orderPayPrice;
    }

    public double getOrderTotalRetainage() {
        return orderTotalRetainage;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }
}
