/*
 * Lists a product's materials, each InfoBean holding a name, a style string and a url. All values
 * are strings returned as given, and the list stays null until set from outside.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class ProductMaterialBean {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private String name;
        private String style;
        private String url;

        public String getName() {
            return name;
        }

        public String getStyle() {
            return style;
        }

        public String getUrl() {
            return url;
        }
    }
}
