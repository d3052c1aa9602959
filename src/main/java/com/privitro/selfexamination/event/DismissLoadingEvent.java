package com.privitro.selfexamination.event;

/**
 * Asks the material page to close its loading dialog.
 */
public class DismissLoadingEvent {
}
