/*
 * Mutable holder for a payment's order id and number, creation time, item title, alipayOrderInfo
 * and four amounts. Every field is a String, so amounts are kept as text and never parsed or
 * summed here. A field that was never set reads back as null.
 */
package com.pelvelor.app.beauty.model;


public class PayInfo {


    private String orderId;
    /**
     * Each amount is stored as text exactly as set. Callers must parse it themselves before doing
     * any arithmetic, for example on totalPrice and payPrice.
     */
    private String totalPrice;
    private String createTime;
    private String payPrice;
    private String itemTitle;
    private String meibiDeduction;
    private String orderNo;
    /**
     * Stored and returned unchanged. Nothing in this class builds, checks or encodes this string.
     */
    private String alipayOrderInfo;
    private String totalAppointPrice;

    public String getAlipayOrderInfo() {
        return alipayOrderInfo;
    }

    public void setAlipayOrderInfo(String alipayOrderInfo) {
        this.alipayOrderInfo = alipayOrderInfo;
    }

    public String getMeibiDeduction() {
        return meibiDeduction;
    }

    public void setMeibiDeduction(String meibiDeduction) {
        this.meibiDeduction = meibiDeduction;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getTotalAppointPrice() {
        return totalAppointPrice;
    }

    public void setTotalAppointPrice(String totalAppointPrice) {
        this.totalAppointPrice = totalAppointPrice;
    }
}
