/*
 * Groups questions for one subject: a subject name plus a list of groups. Each group holds a
 * question type, an int named lenth and that group's QuestionInfoBean entries.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class QuestionCollBean {
    private List<QstInfoBean> qst_info;
    private String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public List<QstInfoBean> getQst_info() {
        return qst_info;
    }

    public void setQst_info(List<QstInfoBean> qst_info) {
        this.qst_info = qst_info;
    }

    public static class QstInfoBean {
        /**
         * Package-private, unlike the other fields, but still reachable through its getter and
         * setter.
         */
        List<QuestionInfoBean> question_info;
        private int question_type;
        /**
         * Stored on its own; nothing here ties lenth to question_info.size().
         */
        private int lenth;

        public List<QuestionInfoBean> getQuestion_info() {
            return question_info;
        }

        public void setQuestion_info(List<QuestionInfoBean> question_info) {
            this.question_info = question_info;
        }

        public int getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(int question_type) {
            this.question_type = question_type;
        }

        public int getLenth() {
            return lenth;
        }

        public void setLenth(int lenth) {
            this.lenth = lenth;
        }
    }
}
