/*
 * Models one practice question: topic, analysis, correct answer, option list, optional child
 * questions, the current choice, a collect flag and an answer-card state. Every type here
 * implements Serializable, so a question can be written with Java serialization together with its
 * options, children and recorded answers. At the top level only choice, is_collect and
 * answerCardState have setters. ChildsBean exposes setters for most of its fields. The recorded
 * userAnswer is read-only at both levels.
 */
package com.privitro.selfexamination.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Each nested type is also Serializable; if any field's type were not, writing this object would
 * throw NotSerializableException. The List fields serialize only if the runtime list instances are
 * themselves serializable.
 */
public class KnowledgeQuestionsBean implements Serializable {
    private int id;
    private String questionTypeDesc;
    private String topic;
    private String analysis;
    private String answer;
    private List<AnswerItemListBean> answerItems;
    private List<ChildsBean> childList;
    /**
     * Holds the current selection, separate from the recorded userAnswer. setChoice changes only
     * this field.
     */
    private String choice;
    private int is_collect;
    /**
     * An int marker kept apart from userAnswer. Nothing here ties its value to whether userAnswer
     * is null.
     */
    private int isUserAnswer;
    private isUserAnswerBean userAnswer;
    /**
     * Plain int state changed through setAnswerCardState. No range is enforced, so any int is
     * stored.
     */
    private int answerCardState;

    public int getId() {
        return id;
    }

    public String getQuestionTypeDesc() {
        return questionTypeDesc;
    }

    public String getTopic() {
        return topic;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getAnswer() {
        return answer;
    }

    public List<AnswerItemListBean> getAnswerItems() {
        return answerItems;
    }

    public List<ChildsBean> getChildList() {
        return childList;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIsUserAnswer() {
        return isUserAnswer;
    }

    public isUserAnswerBean getUserAnswer() {
        return userAnswer;
    }

    public int getAnswerCardState() {
        return answerCardState;
    }

    public void setAnswerCardState(int answerCardState) {
        this.answerCardState = answerCardState;
    }

    public static class AnswerItemListBean implements Serializable {
        private String answerKey;
        private String answerText;
        /**
         * The only mutable field of an option; setRight overwrites it.
         */
        private boolean right;

        public String getAnswerKey() {
            return answerKey;
        }

        public String getAnswerText() {
            return answerText;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }
    }

    /**
     * Used by both the question and each ChildsBean, so one recorded-answer shape serves both
     * levels. is_true is a string, not a boolean, so checks must compare text.
     */
    public static class isUserAnswerBean implements Serializable {
        private String answer;
        private String is_true;

        public String getAnswer() {
            return answer;
        }

        public String getIs_true() {
            return is_true;
        }
    }

    /**
     * A child question with its own id, topic, analysis, answer and choice, all settable, plus a
     * read-only recorded answer. It has no option list and no further children, so nesting stops
     * at one level.
     */
    public static class ChildsBean implements Serializable {
        private int id;
        private String topic;
        private String analysis;
        private String answer;
        private String choice;
        private int isUserAnswer;
        private isUserAnswerBean userAnswer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public int getIsUserAnswer() {
            return isUserAnswer;
        }

        public isUserAnswerBean getUserAnswer() {
            return userAnswer;
        }
    }
}
