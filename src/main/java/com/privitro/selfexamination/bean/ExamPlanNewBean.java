/*
 * Wraps a ksjh string together with a list of ListsBean entries. Each entry has the same six
 * fields as ExamPlanBean: id, course code, kname, time, subject name and is_bk.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class ExamPlanNewBean {
    private String ksjh;
    private List<ListsBean> lists;

    public String getKsjh() {
        return ksjh;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * Is a separate type from ExamPlanBean despite the identical fields, so one cannot be passed
     * where the other is expected.
     */
    public static class ListsBean {
        private int id;
        private String coursecode;
        private String kname;
        private String time;
        private String subjectName;
        private int is_bk;

        public int getId() {
            return id;
        }

        public String getCoursecode() {
            return coursecode;
        }

        public String getKname() {
            return kname;
        }

        public String getTime() {
            return time;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getIs_bk() {
            return is_bk;
        }
    }
}
