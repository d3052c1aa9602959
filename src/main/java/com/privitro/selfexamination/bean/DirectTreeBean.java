/*
 * Holds a directory tree: a top-level node with a name and a list of ChildrenBean entries. Each
 * entry can hold further ChildrenBean entries through childrenBean, so nesting can go to any
 * depth. Both levels carry an icShow flag that callers change through setIcShow. Most other fields
 * are only read through getters.
 */
package com.privitro.selfexamination.bean;

import com.easefun.polyvsdk.Video;

import java.util.List;

public class DirectTreeBean {
    private String directory_name;
    private List<ChildrenBean> children;
    private boolean icShow;

    public String getDirectory_name() {
        return directory_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public boolean isIcShow() {
        return icShow;
    }

    public void setIcShow(boolean icShow) {
        this.icShow = icShow;
    }

    public static class ChildrenBean {
        private int directory_id;
        private String directory_name;
        private String video_url;
        private int is_view;
        /**
         * Has the same type as the enclosing class, so a child node can hold its own children. It
         * stays null unless something fills it.
         */
        private List<ChildrenBean> childrenBean;
        private boolean icShow;
        private boolean is_down;
        private boolean add;
        /**
         * transient keeps this field out of Java serialization and out of serializers that honour
         * the modifier. Within this class it is set only through setVideoVO and has no getter.
         */
        private transient Video videoVO;

        public int getDirectory_id() {
            return directory_id;
        }

        public String getDirectory_name() {
            return directory_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getIs_view() {
            return is_view;
        }

        public List<ChildrenBean> getChildrenBean() {
            return childrenBean;
        }

        public boolean isIcShow() {
            return icShow;
        }

        public void setIcShow(boolean icShow) {
            this.icShow = icShow;
        }

        public boolean isIs_down() {
            return is_down;
        }

        public void setIs_down(boolean is_down) {
            this.is_down = is_down;
        }

        public boolean isAdd() {
            return add;
        }

        public void setVideoVO(Video videoVO) {
            this.videoVO = videoVO;
        }
    }
}
