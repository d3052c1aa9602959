package com.privitro.selfexamination.event;

/**
 * Carries an answered question's position and its result (2 right, 3 wrong).
 */
public class ScrollHjxEvent {
    private int position;
    private int result;

    public ScrollHjxEvent(int position, int result) {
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
