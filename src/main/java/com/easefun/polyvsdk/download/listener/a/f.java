/*
 * Listener exposing one parameterless onStop callback.
 */
package com.easefun.polyvsdk.download.listener.a;

public interface f {
    void onStop();
}
