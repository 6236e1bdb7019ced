/*
 * Pairs an int image id with a title in public mutable fields.
 */
package com.pelvelor.app.beauty.model;

public class ImageTextInfo {
    public ImageTextInfo(int res, String title) {
        this.imageId = res;
        this.title = title;
    }
    public int imageId;
    public String title;
}
