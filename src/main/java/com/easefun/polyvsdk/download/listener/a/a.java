/*
 * Single-method hook whose boolean result decides whether a start goes ahead.
 */
package com.easefun.polyvsdk.download.listener.a;

/**
 * 在启动时需要执行的业务逻辑返回是否继续启动的判断
 */
public interface a {
    boolean onBeforeStart();
}
