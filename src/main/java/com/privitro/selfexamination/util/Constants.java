/*
 * App-wide constants, including question-type labels that pair by index with the numeric codes in
 * QuestionTypeSign.
 */
package com.privitro.selfexamination.util;

public class Constants {
    public static final String WX_KEY = "YOUR_WX_APP_ID";
    public static String[] QuestionType = {"单选题", "多选题", "判断题", "简答题", "阅读理解题", "完型填空题"};
    private static final int QuestionType1 = 1;
    private static final int QuestionType2 = 2;
    private static final int QuestionType3 = 3;
    private static final int QuestionType4 = 4;

    /**
     * Index 0 holds code 1, so code n is labelled by QuestionType[n - 1].
     */
    public static int[] QuestionTypeSign = {1, 2, 3, 4, 5, 6};

    public static String IS_FIRST = "first";

}
