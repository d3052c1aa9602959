/*
 * Holds four lookup lists: education and exam_status options, each made of text and desc pairs,
 * plus two plain string lists, reason and self_tag.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class IndexDictBean {
    private List<EducationBean> education;
    private List<ExamStatusBean> exam_status;
    private List<String> reason;
    private List<String> self_tag;

    public List<EducationBean> getEducation() {
        return education;
    }

    public List<ExamStatusBean> getExam_status() {
        return exam_status;
    }

    public List<String> getReason() {
        return reason;
    }

    public List<String> getSelf_tag() {
        return self_tag;
    }

    /**
     * EducationBean and ExamStatusBean have identical fields but are separate types, so one cannot
     * stand in for the other.
     */
    public static class EducationBean {
        private String text;
        private String desc;

        public String getText() {
            return text;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class ExamStatusBean {
        private String text;
        private String desc;

        public String getText() {
            return text;
        }

        public String getDesc() {
            return desc;
        }
    }
}
