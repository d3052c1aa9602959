/*
 * Holds a plain list of hot name strings and a list of groups, where each group pairs a first
 * string with its own list of name strings; all values are read only through getters.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class AreaListBean {
    private List<String> hot;
    private List<CityListBean> cityList;

    public List<String> getHot() {
        return hot;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public static class CityListBean {
        private String first;
        private List<String> name;

        public String getFirst() {
            return first;
        }

        public List<String> getName() {
            return name;
        }
    }
}
