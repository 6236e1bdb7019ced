/*
 * Holds the read-only figures of one paid order. No setter or constructor assigns the fields, so
 * they get values only through code that writes fields directly, such as a reflection-based JSON
 * reader.
 */
package com.pelvelor.app.beauty.model;

/**
 * A paid order as shown after payment. orderCreateTime is in epoch milliseconds.
 */
public class PayDetail {
    private String itemTitle;
    private String orderNo;
    private long orderCreateTime;
    private String orderPhoneNo;
    private int orderItemCount;
    /**
     * Prices are doubles, so sums of them can carry binary rounding error; format them before
     * showing them.
     */
    private double orderPayPrice;
    private double orderTotalRetainage;

    public String getItemTitle() {
        return itemTitle;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderPhoneNo() {
        return orderPhoneNo;
    }

    public int getOrderItemCount() {
        return orderItemCount;
    }

    public double getOrderPayPrice() {
        return orderPayPrice;
    }

    public double getOrderTotalRetainage() {
        return orderTotalRetainage;
    }
}
