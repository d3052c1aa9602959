package com.privitro.selfexamination.event;

/**
 * Tells the catalog whether its lessons can now be chosen for download.
 */
public class ChooseClassEvent {
    private boolean canDown;

    public ChooseClassEvent(boolean canDown) {
        this.canDown = canDown;
    }

    public boolean isCanDown() {
        return canDown;
    }
}
