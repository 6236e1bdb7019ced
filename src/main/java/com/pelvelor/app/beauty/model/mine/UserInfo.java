/*
 * Mutable holder for one user's profile: id, phone number, name, sex, remark, image URL,
 * invitation code, a membership flag with a separate status string, and five int counters. No
 * method checks or derives anything. Each getter returns the value last set, or 0, false or null
 * by default.
 */
package com.pelvelor.app.beauty.model.mine;


public class UserInfo {


    /**
     * The three counters are ints that default to 0, so a count of 0 cannot be told apart from a
     * count that was never filled in.
     */
    private int collectItemCount;


    private int myDiaryBookCount;

    private int attentionCircleCount;
    private String id;
    private String phoneNo;
    private String userName;
    private String sex;

    private String personalRemark;
    private String imageURL;


    /**
     * The boolean and the status string are set separately. Nothing here keeps them consistent, so
     * a caller may see true next to any status text.
     */
    private boolean diamondMember;
    private String diamondMemberStatus;
    private String invitationCode;

    /**
     * Kept as an int here, while InitOrder keeps meibiCount as a float.
     */
    private int meibiCount;
    private int meizuanCount;



    public int getCollectItemCount() {
        return collectItemCount;
    }

    public void setCollectItemCount(int collectItemCount) {
        this.collectItemCount = collectItemCount;
    }


    public int getMyDiaryBookCount() {
        return myDiaryBookCount;
    }

    public void setMyDiaryBookCount(int myDiaryBookCount) {
        this.myDiaryBookCount = myDiaryBookCount;
    }

    public int getAttentionCircleCount() {
        return attentionCircleCount;
    }

    public void setAttentionCircleCount(int attentionCircleCount) {
        this.attentionCircleCount = attentionCircleCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPersonalRemark() {
        return personalRemark;
    }

    public void setPersonalRemark(String personalRemark) {
        this.personalRemark = personalRemark;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * This uses the is prefix because the field is a primitive boolean. It returns false until the
     * setter is called.
     */
    public boolean isDiamondMember() {
        return diamondMember;
    }

    public void setDiamondMember(boolean diamondMember) {
        this.diamondMember = diamondMember;
    }

    public String getDiamondMemberStatus() {
        return diamondMemberStatus;
    }

    public void setDiamondMemberStatus(String diamondMemberStatus) {
        this.diamondMemberStatus = diamondMemberStatus;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getMeibiCount() {
        return meibiCount;
    }

    public void setMeibiCount(int meibiCount) {
        this.meibiCount = meibiCount;
    }

    public int getMeizuanCount() {
        return meizuanCount;
    }

    public void setMeizuanCount(int meizuanCount) {
        this.meizuanCount = meizuanCount;
    }

}
