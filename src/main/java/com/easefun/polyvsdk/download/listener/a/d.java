/*
 * Marker interface that adds nothing to the download package's interface a.
 */
package com.easefun.polyvsdk.download.listener.a;

public interface d extends com.easefun.polyvsdk.download.a {
}
