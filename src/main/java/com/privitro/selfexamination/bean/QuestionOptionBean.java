package com.privitro.selfexamination.bean;

import java.io.Serializable;

/**
 * One option of a question: its letter (name), its text (description) and whether it is a right answer.
 */
public class QuestionOptionBean implements Serializable {
    private String name;
    private String description;
    private boolean isTrue;

    public QuestionOptionBean(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
