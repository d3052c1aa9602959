/*
 * Stores and reads typed values in one private SharedPreferences file named by QQXMPP, and offers
 * shortcut getters for saved account fields. Every method reopens that file through the Context it
 * is given. The shortcut getters pass the application object from SelfExApp.get(), so they work
 * only once that object is available. Writes use commit(), which saves synchronously before
 * returning.
 */
package com.privitro.selfexamination.util;

import android.content.Context;

import com.privitro.selfexamination.SelfExApp;

public class PreferencesUtils {
    /**
     * Public and not final, so assigning a new value points every method in this class at a
     * different preferences file.
     */
    public static String QQXMPP = "selftest";

    // 取出key对应的字符串值
    public static String getSharePreStr(Context context, String key) {
        // A missing key returns the empty string, so callers cannot tell an absent value from a
        // stored empty one; the int and boolean getters likewise fall back to 0 and false.
        return context.getSharedPreferences(QQXMPP, Context.MODE_PRIVATE).getString(key, "");
    }

    // 取出key对应的int值
    public static int getSharePreInt(Context context, String key) {
        return context.getSharedPreferences(QQXMPP, Context.MODE_PRIVATE).getInt(key, 0);
    }
    // 取出key对应的Boolean值
    public static boolean getSharePreBoolean(Context context, String key) {
        return context.getSharedPreferences(QQXMPP, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    // 存入key和对应的字符串值
    public static void putSharePre(Context context, String key, String value) {
        context.getSharedPreferences(QQXMPP, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    // 存入key和对应的int值
    public static void putSharePre(Context context, String key, int value) {
        context.getSharedPreferences(QQXMPP, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 存入key和对应的Boolean值
     * @param context
     * @param key
     * @param value
     */
    public static void putSharePre(Context context, String key, Boolean value) {
        context.getSharedPreferences(QQXMPP, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    // 清除所有数据
    public static void clearSharePre(Context context) {
        // Any exception thrown while clearing is caught and ignored.
        try {
            context.getSharedPreferences(QQXMPP, Context.MODE_PRIVATE).edit().clear().commit();
        } catch (Exception e) {}
    }


    public static String getStudent_id() {
        return getSharePreStr(SelfExApp.get(), "user_id");
    }

    public static String getToken() {
        return getSharePreStr(SelfExApp.get(), "token");
    }

    public static String getProvince() {return getSharePreStr(SelfExApp.get(), "province");}

    public static String getEducation() {return getSharePreStr(SelfExApp.get(), "education");}

    public static String getExamStatus() {return getSharePreStr(SelfExApp.get(), "exam_status");}

    /**
     * Blanks the user id and token by writing empty strings rather than removing the keys, so
     * getStudent_id and getToken then return "" exactly as for keys never stored.
     */
    public static void setEmpty() {
        putSharePre(SelfExApp.get(), "user_id", "");
        putSharePre(SelfExApp.get(), "token", "");
    }
}
