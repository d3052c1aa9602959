/*
 * Holds a list of course-ware entries. Each entry pairs fixed file details (name, URL, extension,
 * type, size and flag) with three mutable fields: state, current progress and task id. Only the
 * mutable fields have setters, so the other fields keep the values they were first given.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class AnnexBean {
    private List<CourseWareArrBean> courseWareArr;

    public List<CourseWareArrBean> getCourseWareArr() {
        return courseWareArr;
    }

    public static class CourseWareArrBean {
        private String wareName;
        private String wareUrl;
        private String ext;
        private String fileType;
        /**
         * Stored as a long, so values past the int range fit.
         */
        private long file_size_long;
        private int flag;
        private int state;
        /**
         * currentProgress, state and task_id are the only fields with setters; they start at 0
         * until set.
         */
        private long currentProgress;
        private long task_id;

        public String getWareName() {
            return wareName;
        }

        public String getWareUrl() {
            return wareUrl;
        }

        public String getExt() {
            return ext;
        }

        public String getFileType() {
            return fileType;
        }

        public long getFile_size_long() {
            return file_size_long;
        }

        public int getFlag() {
            return flag;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(long currentProgress) {
            this.currentProgress = currentProgress;
        }

        public long getTask_id() {
            return task_id;
        }

        public void setTask_id(long task_id) {
            this.task_id = task_id;
        }
    }
}
