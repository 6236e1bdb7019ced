/*
 * Read-only row of a following or fans list: the user's id, image, name and remark, plus a
 * diamond-member flag that stays false when not filled.
 */
package com.pelvelor.app.beauty.model.mine;

/**
 * A user in a following or fans list.
 */
public class FansEntity {
    private String id;
    private String imageURL;
    private String userName;
    private String personalRemark;
    private boolean diamondMember;

    public String getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getUserName() {
        return userName;
    }

    public String getPersonalRemark() {
        return personalRemark;
    }

    public boolean isDiamondMember() {
        return diamondMember;
    }
}
