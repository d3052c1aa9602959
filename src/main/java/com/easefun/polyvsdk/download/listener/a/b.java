/*
 * Listener pairing an onSuccess callback with a second parameterless callback, a().
 */
package com.easefun.polyvsdk.download.listener.a;

public interface b {
    void onSuccess();

    void a();
}
