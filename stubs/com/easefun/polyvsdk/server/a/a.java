/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * A server task as the decompiled server/a/b runs it: d() does the work, e() stops it.
 */
package com.easefun.polyvsdk.server.a;

public abstract class a {
    public abstract void d() throws Exception;

    public abstract void e();
}
