package com.privitro.selfexamination.event;

/**
 * Asks the main screen to switch to the tab at index.
 */
public class ChangeIndexEvent {
    private int index;

    public ChangeIndexEvent() {
    }

    public ChangeIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
