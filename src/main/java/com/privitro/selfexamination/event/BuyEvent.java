package com.privitro.selfexamination.event;

/**
 * Asks the course detail screen to open its buy dialog.
 */
public class BuyEvent {
}
