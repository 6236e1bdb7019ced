/*
 * Stand-in for the WeChat open SDK: WeChat's answer to a request, with its error code.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String transaction;
    public String openId;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    /** The kind of request answered. */
    public int getType() {
        return type;
    }
}
