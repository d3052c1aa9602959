package com.privitro.selfexamination.event;

/**
 * Asks the course screens to load their data again.
 */
public class RefreshClassEvent {
}
