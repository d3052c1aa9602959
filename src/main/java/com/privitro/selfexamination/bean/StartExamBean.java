/*
 * Carries one exam_id int, which reads as 0 unless set from outside.
 */
package com.privitro.selfexamination.bean;

public class StartExamBean {
    private int exam_id;

    public int getExam_id() {
        return exam_id;
    }
}
