package com.privitro.selfexamination.event;

/**
 * Asks the course detail screen to switch to choosing lessons for download.
 */
public class DownLoadEvent {
}
