package com.pelvelor.app.beauty.model.mine;

/**
 * One bill line: a remark, when it happened (epoch milliseconds) and the amount, negative for
 * spending.
 */
public class BillEntity {
    private String remark;
    private long createTime;
    private double income;

    public String getRemark() {
        return remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getIncome() {
        return income;
    }
}
