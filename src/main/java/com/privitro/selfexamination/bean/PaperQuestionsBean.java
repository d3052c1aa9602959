/*
 * Holds a paper's formatted duration string and its question groups, each group a list of
 * KnowledgeQuestionsBean. Nothing here assigns the fields, so every getter returns null until they
 * are set from outside.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class PaperQuestionsBean {
    private String duration_format;
    private List<GroupListBean> groupList;

    public String getDuration_format() {
        return duration_format;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public static class GroupListBean {
        private List<KnowledgeQuestionsBean> questionList;

        public List<KnowledgeQuestionsBean> getQuestionList() {
            return questionList;
        }
    }
}
