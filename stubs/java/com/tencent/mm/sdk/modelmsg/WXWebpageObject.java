/*
 * Stand-in for the WeChat open SDK: the web page link of a shared message.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
