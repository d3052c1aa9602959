/*
 * Describes one course entry: goods id, name, images, a bxstt string list and a directory name.
 * All are exposed through getters that return the stored values.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class MyCourseBean {
    private String goods_id;
    private String goods_name;
    private String images;
    private List<String> bxstt;
    private String directory_name;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImages() {
        return images;
    }

    public List<String> getBxstt() {
        return bxstt;
    }

    public String getDirectory_name() {
        return directory_name;
    }
}
