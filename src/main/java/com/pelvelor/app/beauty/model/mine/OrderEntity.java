/*
 * Read-only row of the order list: a shorter form of OrderDetailEntity that adds the item count
 * and the appoint price.
 */
package com.pelvelor.app.beauty.model.mine;

/**
 * An order in the order list. orderStatus uses the codes of OrderDetailEntity; orderTime is in
 * epoch milliseconds.
 */
public class OrderEntity {
    private String orderId;
    private String orderNo;
    /**
     * orderStatus is a String code; a switch on a null String throws NullPointerException, so
     * check for null before switching on it.
     */
    private String orderStatus;
    private String itemImageURL;
    private String itemTitle;
    private int itemCount;
    private long orderTime;
    private double appointPrice;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getItemImageURL() {
        return itemImageURL;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemCount() {
        return itemCount;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public double getAppointPrice() {
        return appointPrice;
    }
}
