package com.privitro.selfexamination.bean;

import java.io.Serializable;

/**
 * A Serializable test paper entry: an exam id, a subject id, a name, belong_area and an int count.
 * Being Serializable lets it be put into an Intent or Bundle as an extra. Every field has a getter
 * only.
 */
public class TestPaperBean implements Serializable {
    private int exam_id;
    private String subject_id;
    private String exam_name;
    private String belong_area;
    private int count;

    public int getExam_id() {
        return exam_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getBelong_area() {
        return belong_area;
    }

    public int getCount() {
        return count;
    }
}
