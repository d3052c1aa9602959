/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.privitro.selfexamination;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.privitro.selfexamination.permission.JPUSH_MESSAGE";
    }
}
