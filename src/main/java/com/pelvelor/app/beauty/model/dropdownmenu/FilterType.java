/*
 * Holds a description and a public list of child strings, both null until assigned.
 */
package com.pelvelor.app.beauty.model.dropdownmenu;

import java.util.List;

public class FilterType {
    public String desc;
    public List<String> child;

}
