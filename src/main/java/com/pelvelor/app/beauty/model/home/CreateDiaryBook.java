package com.pelvelor.app.beauty.model.home;

import java.util.List;

/**
 * A new diary book, sent as JSON: its name, the order it belongs to, the operation date (epoch
 * milliseconds as text), the pictures taken before the operation and comma-separated tags.
 */
public class CreateDiaryBook {
    private String name;
    private String orderId;
    private String operationDate;
    private List<String> picList;
    private String tags;

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
