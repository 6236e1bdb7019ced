/*
 * Holds the invitation summary and the award history in one object. The totals are separate
 * fields, and nothing here checks them against the sum of the award list.
 */
package com.pelvelor.app.beauty.model.mine;

import java.util.List;

/**
 * The user's invitations: own code, whether an inviter was filled in, invite counts, the
 * awards earned in total and the award list.
 */
public class InviteEntity {
    private boolean filledInviter;
    private String invitationCode;
    /**
     * The direct and indirect counts are separate ints. Their total, for example 3 direct plus 5
     * indirect giving 8, is not kept anywhere here.
     */
    private int inviteCount;
    private int indirectInviteCount;
    private double awardMeibi;
    private double awardMeizuan;
    private List<InviteAwardListBean> inviteAwardList;

    public boolean isFilledInviter() {
        return filledInviter;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public int getIndirectInviteCount() {
        return indirectInviteCount;
    }

    public double getAwardMeibi() {
        return awardMeibi;
    }

    public double getAwardMeizuan() {
        return awardMeizuan;
    }

    public List<InviteAwardListBean> getInviteAwardList() {
        return inviteAwardList;
    }

    /**
     * One award. createTime is in epoch milliseconds.
     */
    public static class InviteAwardListBean {
        private String remark;
        /**
         * awardType is a plain String with no codes listed here, so this class cannot tell which
         * of the two totals an award counts toward.
         */
        private String awardType;
        private double awardCount;
        private long createTime;

        public String getRemark() {
            return remark;
        }

        public String getAwardType() {
            return awardType;
        }

        public double getAwardCount() {
            return awardCount;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
