package com.pelvelor.app.beauty.model.home;

/**
 * A question about a project, with how many found it useful and whether this user did.
 */
public class Question {
    private String id;
    private String title;
    private String content;
    private int useful;
    private boolean marked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getUseful() {
        return useful;
    }

    public void setUseful(int useful) {
        this.useful = useful;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
