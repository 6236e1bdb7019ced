package com.pelvelor.app.beauty.model;

/**
 * A request parameter: a name and its value.
 */
public class NameValuePair {
    private String name;
    private String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
