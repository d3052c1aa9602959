/*
 * Holds answer statistics under stat: total, correct and wrong counts as ints. stat is null until
 * set, so callers check getStat before reading the counts.
 */
package com.privitro.selfexamination.bean;

public class ExamResultBean {
    private StatBean stat;

    public StatBean getStat() {
        return stat;
    }

    public static class StatBean {
        private int total;
        private int correctNum;
        private int wrongNum;

        public int getTotal() {
            return total;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public int getWrongNum() {
            return wrongNum;
        }
    }
}
