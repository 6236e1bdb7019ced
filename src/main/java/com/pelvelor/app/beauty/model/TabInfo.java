package com.pelvelor.app.beauty.model;

/**
 * One bottom tab of the main screen: the fragment class it shows, its icon and its title.
 */
public class TabInfo {
    private Class<?> content;
    private int iconRes;
    private String title;

    public TabInfo(Class<?> content, int iconRes, String title) {
        this.content = content;
        this.iconRes = iconRes;
        this.title = title;
    }

    public Class<?> getContent() {
        return content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
