/*
 * Converts Chinese text to lower-case pinyin without tones, using the ICU transliterator from
 * android.icu, which needs API level 24.
 */
package com.privitro.selfexamination.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class PinyingUtils {

    private static Transliterator sTransliterator;

    /**
     * @param chinese 汉字
     * @return 全拼(小写，无声调，无空格)，非汉字原样保留
     */
    public static synchronized String getFullSpell(String chinese) {
        if (sTransliterator == null) {
            // The transliterator is built once on first use and then shared; the synchronized
            // method guards it.
            sTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Lower");
        }
        return sTransliterator.transliterate(chinese).replaceAll("\\s+", "");
    }
}
