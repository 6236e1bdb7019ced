/*
 * Mutable holder for a set of config_ strings, qiniu_baseUrl, and four lists of BannersBean for
 * index posters and for index, item and star banners. Each accessor pair only reads or replaces
 * one field. Lists are stored and returned by reference, and any field that was never set stays
 * null.
 */
package com.pelvelor.app.beauty.model.home;

import com.pelvelor.app.beauty.model.BannersBean;

import java.util.List;


public class ConfigInfo {
    /**
     * Field names are used as they stand, underscores included, and each accessor name repeats its
     * field name exactly.
     */
    private String config_ljyq;
    private String config_about;
    /**
     * index_posters is declared up here, while the other three banner lists are declared at the
     * end of the class. The order of declarations has no effect on behaviour.
     */
    private List<BannersBean> index_posters;
    private String config_zshy;
    private String config_fwtk;
    private String config_yhxy;

    public String getConfig_ljyq() {
        return config_ljyq;
    }

    public void setConfig_ljyq(String config_ljyq) {
        this.config_ljyq = config_ljyq;
    }

    public String getConfig_about() {
        return config_about;
    }

    public void setConfig_about(String config_about) {
        this.config_about = config_about;
    }

    public String getConfig_zshy() {
        return config_zshy;
    }

    public void setConfig_zshy(String config_zshy) {
        this.config_zshy = config_zshy;
    }

    public String getConfig_fwtk() {
        return config_fwtk;
    }

    public void setConfig_fwtk(String config_fwtk) {
        this.config_fwtk = config_fwtk;
    }

    public String getConfig_yhxy() {
        return config_yhxy;
    }

    public void setConfig_yhxy(String config_yhxy) {
        this.config_yhxy = config_yhxy;
    }

    public String getConfig_bxdb() {
        return config_bxdb;
    }

    public void setConfig_bxdb(String config_bxdb) {
        this.config_bxdb = config_bxdb;
    }

    public String getConfig_fqfk() {
        return config_fqfk;
    }

    public void setConfig_fqfk(String config_fqfk) {
        this.config_fqfk = config_fqfk;
    }

    /**
     * These fields come after their accessors. Java allows members in any order, so moving them
     * changes nothing.
     */
    private String config_bxdb;
    private String config_fqfk;

    public String getQiniu_baseUrl() {
        return qiniu_baseUrl;
    }

    public void setQiniu_baseUrl(String qiniu_baseUrl) {
        this.qiniu_baseUrl = qiniu_baseUrl;
    }

    private String qiniu_baseUrl;

    public String getConfig_dhzx() {
        return config_dhzx;
    }

    public void setConfig_dhzx(String config_dhzx) {
        this.config_dhzx = config_dhzx;
    }

    private String config_dhzx;

    /**
     * This returns the stored list itself and makes no copy, so a change a caller makes to it also
     * shows up in this object. It returns null until the setter is called.
     */
    public List<BannersBean> getIndex_banners() {
        return index_banners;
    }

    /**
     * This keeps the caller's list reference rather than a copy. Passing null clears the field.
     */
    public void setIndex_banners(List<BannersBean> index_banners) {
        this.index_banners = index_banners;
    }

    public List<BannersBean> getIndex_posters() {
        return index_posters;
    }

    public void setIndex_posters(List<BannersBean> index_posters) {
        this.index_posters = index_posters;
    }

    public List<BannersBean> getItem_banners() {
        return item_banners;
    }

    public void setItem_banners(List<BannersBean> item_banners) {
        this.item_banners = item_banners;
    }

    public List<BannersBean> getStar_banners() {
        return star_banners;
    }

    public void setStar_banners(List<BannersBean> star_banners) {
        this.star_banners = star_banners;
    }

    private List<BannersBean> index_banners;
    private List<BannersBean> item_banners;
    private List<BannersBean> star_banners;


}
