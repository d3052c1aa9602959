/*
 * Pairs an int count with a list of QuestionInfoBean. The count is stored separately and is not
 * computed from the size of qst_data.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class TestBean {
    private int count;
    private List<QuestionInfoBean> qst_data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QuestionInfoBean> getQst_data() {
        return qst_data;
    }

    public void setQst_data(List<QuestionInfoBean> qst_data) {
        this.qst_data = qst_data;
    }
}
