/*
 * Describes a category listing: a list of categories and one ad holding an images string. Each
 * category has an int id, a name, an images string and its own nested list of majors (name,
 * train_obj text, images and url). It also has a click flag, the only field in this file with a
 * setter, so it can be changed after loading.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class CartListBean {
    private List<CatInfoBean> cat_info;
    private AdInfoBean ad_info;

    public List<CatInfoBean> getCat_info() {
        return cat_info;
    }

    public AdInfoBean getAd_info() {
        return ad_info;
    }

    public static class AdInfoBean {
        private String images;

        public String getImages() {
            return images;
        }
    }

    public static class CatInfoBean {
        private int cat_id;
        private String cat_name;
        private String images;
        private List<MajorInfoBean> major_info;
        /**
         * A boolean that is false until setClick is called.
         */
        private boolean click;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getImages() {
            return images;
        }

        public List<MajorInfoBean> getMajor_info() {
            return major_info;
        }

        /**
         * The getter for click is named getClick rather than isClick.
         */
        public boolean getClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        /**
         * Majors are nested inside their category, so each category carries its own list.
         */
        public static class MajorInfoBean {
            private String major_name;
            private String train_obj;
            private String images;
            private String url;

            public String getMajor_name() {
                return major_name;
            }

            public String getTrain_obj() {
                return train_obj;
            }

            public String getImages() {
                return images;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
