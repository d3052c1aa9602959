/*
 * Resolves string resources through the application's Resources, which are taken once from
 * SelfExApp.get() when this class is first loaded.
 */
package com.privitro.selfexamination.util;

import android.content.res.Resources;

import com.privitro.selfexamination.SelfExApp;

public class WordUtil {

    private static Resources sResources = SelfExApp.get().getResources();

    public static String getString(int resId) {
        return sResources.getString(resId);
    }
}
