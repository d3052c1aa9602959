/*
 * Static helpers that start, run and stop server tasks of type a. a(Class) creates a task by
 * reflection and runs it at once on the calling thread. Running calls the task's d(), and any
 * exception turns into a false result and a log line. When a list is passed, the full exception
 * message is also added to it. b(a) stops a task by calling its e().
 */
package com.easefun.polyvsdk.server.a;

import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKUtil;

import java.util.List;

public class b {

    private static final String a = "";

    /**
     * 启动一个服务器任务。
     */
    public static void a(Class<? extends a> serverTaskClass) {
        try {
            // Needs an accessible no-argument constructor. Creation failures are printed and
            // swallowed, so nothing runs.
            a serverTask = serverTaskClass.newInstance();
            a(serverTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止一个服务器任务。
     */
    public static void b(a serverTask) {
        serverTask.e();
    }

    /**
     * 立即在当前线程执行指定的服务器任务。
     *
     * @param serverTask 需要执行的服务器任务。
     * @return true 执行成功；false 执行失败。
     */
    public static boolean a(a serverTask) {
        return a(serverTask, null);
    }

    public static boolean a(a serverTask, List<String> exceptionList) {
        try {
            serverTask.d();
        } catch (Exception e) {
            Log.e(a, PolyvSDKUtil.getExceptionFullMessage(e, -1));
            if (exceptionList != null)
                exceptionList.add(PolyvSDKUtil.getExceptionFullMessage(e));
            return false;
        }
        return true;
    }
}
