/*
 * Guesses which vendor system the device runs. Most checks pass when a vendor-specific system
 * property is non-empty or when Build.MANUFACTURER matches the brand, ignoring case; the Flyme
 * check instead looks for "flyme" in Build.DISPLAY.
 */
package com.privitro.selfexamination.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断手机厂商的系统
 */
public class RomUtil {

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui")) || isManufacturer("HUAWEI") || isManufacturer("HONOR");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name")) || isManufacturer("Xiaomi");
    }

    public static boolean isFlyme() {
        return (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) || isManufacturer("Meizu");
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom")) || isManufacturer("OPPO");
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getProp("ro.vivo.os.version")) || isManufacturer("vivo");
    }

    private static boolean isManufacturer(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 读取系统属性，读不到时返回空串
     */
    private static String getProp(String key) {
        try {
            // android.os.SystemProperties is not part of the public SDK, so it is reached by
            // reflection. Any exception yields an empty string, which the checks treat as the
            // property being absent.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
