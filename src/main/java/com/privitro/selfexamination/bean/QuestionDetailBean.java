/*
 * Detail of a question-bank course: a goods id, a course-level int sub_can_write, the course's
 * name, image and classFont, and a list of chapter exams. Each chapter exam has an id, name,
 * question count, written count and its own can_write flag. Every field has a getter only, and no
 * value is derived inside the class.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class QuestionDetailBean {
    private String goods_id;
    /**
     * sub_can_write and each chapter's can_write are separate ints. This class never combines
     * them, so how they interact is decided by the caller.
     */
    private int sub_can_write;
    private CourseInfoBean course_info;
    private List<ChapterExamInfoBean> chapter_exam_info;

    public String getGoods_id() {
        return goods_id;
    }

    public int getSub_can_write() {
        return sub_can_write;
    }

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public List<ChapterExamInfoBean> getChapter_exam_info() {
        return chapter_exam_info;
    }

    public static class CourseInfoBean {
        private String course_name;
        private String course_image;
        private String classFont;

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_image() {
            return course_image;
        }

        public String getClassFont() {
            return classFont;
        }
    }

    public static class ChapterExamInfoBean {
        private int exam_id;
        private String exam_name;
        /**
         * qst_count and writed_count are independent ints. For example, 30 and 12 leave 18
         * unwritten, but that difference is left to the caller.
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
