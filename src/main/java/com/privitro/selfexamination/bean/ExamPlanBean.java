/*
 * Describes one exam-plan entry: id, course code, kname, time text, subject name and is_bk, all
 * read through getters.
 */
package com.privitro.selfexamination.bean;

public class ExamPlanBean {
    private int id;
    private String coursecode;
    private String kname;
    private String time;
    private String subjectName;
    /**
     * is_bk is an int rather than a boolean, and nothing here limits its range.
     */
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
