/*
 * Shows a short toast through ToastHelper with the application context, so callers need no
 * Context.
 */
package com.privitro.selfexamination.util;

import android.widget.Toast;

import com.privitro.selfexamination.SelfExApp;

/**
 * 全局Toast，使用Application的Context
 */
public class ToastUtil {

    public static void show(String msg) {
        ToastHelper.showToast(SelfExApp.get(), msg, Toast.LENGTH_SHORT);
    }
}
