package com.pelvelor.app.beauty.model.dropdownmenu;

/**
 * The choice last made in the drop-down filter menus, shared by the whole process: which menu,
 * the text to show on its tab and the picked values.
 */
public class FilterUrl {
    private static FilterUrl sInstance;

    public int position;
    public String positionTitle;
    public String singleListPosition;
    public String doubleListLeft;
    public String doubleListRight;

    public static synchronized FilterUrl instance() {
        if (sInstance == null) {
            sInstance = new FilterUrl();
        }
        return sInstance;
    }

    public void clear() {
        position = 0;
        positionTitle = null;
        singleListPosition = null;
        doubleListLeft = null;
        doubleListRight = null;
    }
}
