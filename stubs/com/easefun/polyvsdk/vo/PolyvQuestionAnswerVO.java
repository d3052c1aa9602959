/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Answer state of one in-video question (used by the decompiled db/question/QuestionAnswerDao).
 */
package com.easefun.polyvsdk.vo;

public class PolyvQuestionAnswerVO {
    private final String vid;
    private final String examId;
    private final int answerStatus;

    public PolyvQuestionAnswerVO(String vid, String examId, int answerStatus) {
        this.vid = vid;
        this.examId = examId;
        this.answerStatus = answerStatus;
    }

    public String getVid() {
        return vid;
    }

    public String getExamId() {
        return examId;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }
}
