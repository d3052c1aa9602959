package com.privitro.selfexamination.event;

/**
 * Tells that an order was paid.
 */
public class PaySuccessEvent {
}
