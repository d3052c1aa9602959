/*
 * One question-bank library: its name and its KuarrBean subjects, each with an id, a name and an
 * int is_buy flag. The choose flag is app-side selection state that is kept apart from the loaded
 * values.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class SubjectListBean {
    private String library_name;
    private List<KuarrBean> kuarr;

    public String getLibrary_name() {
        return library_name;
    }

    public List<KuarrBean> getKuarr() {
        return kuarr;
    }

    public static class KuarrBean {
        private String subject_id;
        private String subject_name;
        private int is_buy;
        /**
         * Defaults to false. setChoose does not clear other entries, so keeping a single choice
         * across the list is up to the caller.
         */
        private boolean choose;

        public String getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
