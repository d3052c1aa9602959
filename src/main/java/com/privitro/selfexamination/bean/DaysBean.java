/*
 * Holds a list of entries, each with a title and a url string, both read through getters.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class DaysBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
