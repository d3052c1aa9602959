package com.privitro.selfexamination.event;

/**
 * Tells that the user's exam profile was saved.
 */
public class SaveUserInfoEvent {
}
