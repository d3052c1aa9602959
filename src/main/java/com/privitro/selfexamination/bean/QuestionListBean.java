/*
 * Holds an ordered list of question groups, each pairing a question type with the QuestionInfoBean
 * entries of that type. The order is kept as given.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

/**
 * 记录答试题目的顺序以及题型
 */
public class QuestionListBean {
    private List<QuestionResourceBean> question_resource;

    public List<QuestionResourceBean> getQuestion_resource() {
        return question_resource;
    }

    public void setQuestion_resource(List<QuestionResourceBean> question_resource) {
        this.question_resource = question_resource;
    }

    /**
     * Same type-plus-list shape as QuestionCollBean.QstInfoBean, without the lenth int. Its
     * question_type is separate from each entry's own question_type, and nothing here checks that
     * they match.
     */
    public static class QuestionResourceBean {
        private int question_type;
        private List<QuestionInfoBean> question_info;

        public int getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(int question_type) {
            this.question_type = question_type;
        }

        public List<QuestionInfoBean> getQuestion_info() {
            return question_info;
        }

        public void setQuestion_info(List<QuestionInfoBean> question_info) {
            this.question_info = question_info;
        }
    }
}
