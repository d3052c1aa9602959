/*
 * Describes an item-bank index: a subTitle list of subject ids. A separate SubInfoBean holds a
 * sub_can_write int, an ad image and a list of chapter exams, each with id, name, question count,
 * written count and can_write. No field of ItemBankIndexBean holds a SubInfoBean.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class ItemBankIndexBean {
    private List<SubTitleBean> subTitle;

    public List<SubTitleBean> getSubTitle() {
        return subTitle;
    }

    public static class SubTitleBean {
        private String subject_id;

        public String getSubject_id() {
            return subject_id;
        }
    }

    public static class SubInfoBean {
        /**
         * sub_can_write, and can_write on each chapter, are ints rather than booleans, so callers
         * compare them against numbers.
         */
        private int sub_can_write;
        private AdInfoBean ad_info;
        private List<ChapterExamInfoBean> chapter_exam_info;

        public int getSub_can_write() {
            return sub_can_write;
        }

        public AdInfoBean getAd_info() {
            return ad_info;
        }

        public List<ChapterExamInfoBean> getChapter_exam_info() {
            return chapter_exam_info;
        }

        public static class AdInfoBean {
            private String images;

            public String getImages() {
                return images;
            }
        }

        public static class ChapterExamInfoBean {
            private int exam_id;
            private String exam_name;
            /**
             * qst_count and writed_count are independent ints. Showing progress such as 3 of 10
             * needs both values, and nothing here bounds writed_count by qst_count.
             */
            private int qst_count;
            private int writed_count;
            private int can_write;

            public int getExam_id() {
                return exam_id;
            }

            public String getExam_name() {
                return exam_name;
            }

            public int getQst_count() {
                return qst_count;
            }

            public int getWrited_count() {
                return writed_count;
            }

            public int getCan_write() {
                return can_write;
            }
        }
    }
}
