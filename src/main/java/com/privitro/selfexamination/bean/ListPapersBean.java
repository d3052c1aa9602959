/*
 * Describes one paper: id, name, question count, duration as an int and last_exam_id as a string.
 */
package com.privitro.selfexamination.bean;

public class ListPapersBean {
    private int id;
    private String name;
    private int question_num;
    private int duration;
    /**
     * A string, unlike the int id, so comparisons use equals.
     */
    private String last_exam_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public int getDuration() {
        return duration;
    }

    public String getLast_exam_id() {
        return last_exam_id;
    }
}
