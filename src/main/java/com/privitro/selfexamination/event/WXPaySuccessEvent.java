package com.privitro.selfexamination.event;

/**
 * Tells that a WeChat payment succeeded.
 */
public class WXPaySuccessEvent {
}
