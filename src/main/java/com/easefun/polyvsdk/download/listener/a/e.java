/*
 * Listener exposing one parameterless onStart callback.
 */
package com.easefun.polyvsdk.download.listener.a;

public interface e {
    void onStart();
}
