/*
 * Wraps a list of search keyword strings, null until set from outside.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class SearchKeyBean {
    private List<String> search_keywords;

    public List<String> getSearch_keywords() {
        return search_keywords;
    }
}
