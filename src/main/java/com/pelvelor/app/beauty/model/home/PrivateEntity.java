package com.pelvelor.app.beauty.model.home;

/**
 * One row of the 私人订制 list (/api/v1/customized/list): its id opens the detail screen.
 */
public class PrivateEntity {
    private String id;
    private String title;
    private String imageURL;
    private String description;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getDescription() {
        return description;
    }
}
