/*
 * Holds the three results of handing in a paper: correct rate, submitted count and wrong count.
 * All three are kept as strings with plain getters and setters.
 */
package com.privitro.selfexamination.bean;

//交卷结果bean
public class HandPaperBean {
    //正确率
    private String right_percent;
    //提交量
    private String write_count;
    //错题量
    private String error_count;

    /**
     * The rate is stored as text exactly as set, so any numeric parsing or formatting is left to
     * the caller.
     */
    public String getRight_percent() {
        return right_percent;
    }

    public void setRight_percent(String right_percent) {
        this.right_percent = right_percent;
    }

    public String getWrite_count() {
        return write_count;
    }

    public void setWrite_count(String write_count) {
        this.write_count = write_count;
    }

    public String getError_count() {
        return error_count;
    }

    public void setError_count(String error_count) {
        this.error_count = error_count;
    }
}
