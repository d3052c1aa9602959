/*
 * One province entry made of a column_id string and a title. Neither has a setter, so both are
 * read-only here.
 */
package com.privitro.selfexamination.bean;

public class ProvinceBean {
    private String column_id;
    private String title;

    public String getColumn_id() {
        return column_id;
    }

    public String getTitle() {
        return title;
    }
}
