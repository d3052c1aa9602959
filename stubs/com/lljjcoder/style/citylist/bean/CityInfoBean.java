/* Stand-in for the city list of the CityPicker library (com.lljjcoder.style.citylist), not served here: only the members this app calls. */
package com.lljjcoder.style.citylist.bean;

import java.util.List;

/** One province or city: its id and its name. */
public class CityInfoBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The first entry of the list with exactly that name, or null. */
    public static CityInfoBean findCity(List<CityInfoBean> list, String name) {
        if (list == null || name == null) {
            return null;
        }
        for (CityInfoBean bean : list) {
            if (bean != null && name.equals(bean.getName())) {
                return bean;
            }
        }
        return null;
    }
}
