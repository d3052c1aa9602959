/*
 * Gathers home-screen data: a rotation_chart_info list of ExtraBean entries, a list of hot
 * products, a list of final-exam articles and three URL strings. The nested types are read-only
 * holders. Every getter returns the stored field, so list fields are null when never set.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class HomeBean {
    /**
     * Reuses ExtraBean, so each rotation entry has image_url, flag, goods_id and links.
     */
    private List<ExtraBean> rotation_chart_info;
    private List<HotMsProductNewBean> hotMsProductNew;
    private List<FinalExamInfoBean> final_exam_info;
    private String exam_entrance_url;
    private String guide_final_exam_url;
    private String achievement_url;

    public List<ExtraBean> getRotation_chart_info() {
        return rotation_chart_info;
    }

    public List<HotMsProductNewBean> getHotMsProductNew() {
        return hotMsProductNew;
    }

    public List<FinalExamInfoBean> getFinal_exam_info() {
        return final_exam_info;
    }

    public String getExam_entrance_url() {
        return exam_entrance_url;
    }

    public String getGuide_final_exam_url() {
        return guide_final_exam_url;
    }

    public String getAchievement_url() {
        return achievement_url;
    }

    /**
     * One hot product. ms_id and price are strings, while buy_num is an int count.
     */
    public static class HotMsProductNewBean {
        private String ms_id;
        private String name;
        private String price;
        private String productPicture;
        private int buy_num;

        public String getMs_id() {
            return ms_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getProductPicture() {
            return productPicture;
        }

        public int getBuy_num() {
            return buy_num;
        }
    }

    /**
     * One article entry. add_time is a string, so ordering or date maths needs parsing by the
     * caller.
     */
    public static class FinalExamInfoBean {
        private String cover_image;
        private String short_content;
        private String add_time;
        private String url;

        public String getCover_image() {
            return cover_image;
        }

        public String getShort_content() {
            return short_content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUrl() {
            return url;
        }
    }
}
