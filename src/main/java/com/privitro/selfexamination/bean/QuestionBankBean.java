/*
 * Holds a question bank's landing data: one AdInfoBean with links and images strings, and a list
 * of SubjectInfoBean groups. Each group has a library name and KuarrBean entries of classFont and
 * classImage. Every level is read-only, and each list is null unless set from outside, so loops
 * over subject_info or kuarr need a null check.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class QuestionBankBean {
    private AdInfoBean ad_info;
    private List<SubjectInfoBean> subject_info;

    public AdInfoBean getAd_info() {
        return ad_info;
    }

    public List<SubjectInfoBean> getSubject_info() {
        return subject_info;
    }

    public static class AdInfoBean {
        private String links;
        private String images;

        public String getLinks() {
            return links;
        }

        public String getImages() {
            return images;
        }
    }

    public static class SubjectInfoBean {
        private String library_name;
        private List<KuarrBean> kuarr;

        public String getLibrary_name() {
            return library_name;
        }

        public List<KuarrBean> getKuarr() {
            return kuarr;
        }

        /**
         * Shares its name with SubjectListBean.KuarrBean but is a different nested type with
         * different fields. The two cannot be used in place of each other.
         */
        public static class KuarrBean {
            private String classFont;
            private String classImage;

            public String getClassFont() {
                return classFont;
            }

            public String getClassImage() {
                return classImage;
            }
        }
    }
}
