/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * One address of a file to download, as the decompiled download/g/b lists them.
 */
package com.easefun.polyvsdk.net;

public class PolyvNetUrlVO {
}
