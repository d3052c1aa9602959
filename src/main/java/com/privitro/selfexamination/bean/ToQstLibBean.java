/*
 * Holds a library id, a subject id and a classFont string as plain values.
 */
package com.privitro.selfexamination.bean;

/**
 * 我的错题
 */
public class ToQstLibBean {
    /**
     * Both ids are ints here, while QuestionInfoBean keeps subject_id as a String, so comparing
     * them needs a conversion.
     */
    private int library_id;
    private int subject_id;
    private String classFont;


    public int getLibrary_id() {
        return library_id;
    }

    public void setLibrary_id(int library_id) {
        this.library_id = library_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getClassFont() {
        return classFont;
    }

    public void setClassFont(String classFont) {
        this.classFont = classFont;
    }
}
