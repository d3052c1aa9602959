package com.privitro.selfexamination.activity.question.hjx;

/**
 * Asks the question screen to go to the question at index, picked on the answer sheet.
 */
public class HandPaperHjxEvent {
    private int index;

    public HandPaperHjxEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
