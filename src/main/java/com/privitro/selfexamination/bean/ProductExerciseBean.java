/*
 * Holds a product's exercise list. Each entry has an exercise id, a name, the total question count
 * and the count already done. Progress such as 12 of 40 is left to the caller, because this class
 * does no arithmetic.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class ProductExerciseBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private int exercise_id;
        private String name;
        private int question_num;
        private int done_num;

        public int getExercise_id() {
            return exercise_id;
        }

        public String getName() {
            return name;
        }

        public int getQuestion_num() {
            return question_num;
        }

        public int getDone_num() {
            return done_num;
        }
    }
}
