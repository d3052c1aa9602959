package com.privitro.selfexamination.event;

/**
 * Carries an answered question's position and its result (2 right, 3 wrong).
 */
public class ScrollEvent {
    private int position;
    private int result;

    public ScrollEvent(int position, int result) {
        this.position = position;
        this.result = result;
    }

    public int getPosition() {
        return position;
    }

    public int getResult() {
        return result;
    }
}
