package com.pelvelor.app.beauty.model;

/**
 * Answer of the version check: whether a newer version exists, whether it must be installed,
 * where to get it and a note about it.
 */
public class Update {
    private boolean needUpdate;
    private boolean forceUpdate;
    private String url;
    private String remark;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
