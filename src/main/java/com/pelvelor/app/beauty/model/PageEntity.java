package com.pelvelor.app.beauty.model;

import java.util.List;

/**
 * One page of a paged list.
 */
public class PageEntity<T> {
    private List<T> resultList;

    public List<T> getResultList() {
        return resultList;
    }
}
