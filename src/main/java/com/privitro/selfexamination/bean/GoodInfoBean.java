/*
 * Holds basic goods data (id, name, images and teacher) plus a nested ChildInfoBean that carries
 * one video_url.
 */
package com.privitro.selfexamination.bean;

public class GoodInfoBean {
    private String goods_id;
    private String goods_name;
    private String images;
    private String teacher;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImages() {
        return images;
    }

    public String getTeacher() {
        return teacher;
    }

    /**
     * DirectoryInfoBean and TreeBean declare no fields of their own and only nest ChildInfoBean.
     * Its full name is therefore GoodInfoBean.DirectoryInfoBean.TreeBean.ChildInfoBean.
     */
    public static class DirectoryInfoBean {
        public static class TreeBean {
            public static class ChildInfoBean {
                private String video_url;

                public String getVideo_url() {
                    return video_url;
                }
            }
        }
    }
}
