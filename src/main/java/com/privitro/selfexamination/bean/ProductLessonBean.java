/*
 * Describes a product's lessons as a four-level tree: subjects, their courses, each course's
 * chapters and each chapter's sections, plus a top-level int is_buy. Everything loaded is
 * read-only here. The only state the app can change afterwards is the two icShow flags, one on
 * subjects and one on chapters, which start false.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class ProductLessonBean {
    private int is_buy;
    private List<LessonBean> lesson;

    public int getIs_buy() {
        return is_buy;
    }

    public List<LessonBean> getLesson() {
        return lesson;
    }

    public static class LessonBean {
        private String subjectId;
        private String subjectName;
        private List<CourseListBean> courseList;
        /**
         * The only mutable field at subject level, set through setIcShow. It lets whoever holds
         * the list keep a per-subject boolean across rebinds, and it changes nothing in the nested
         * courses.
         */
        private boolean icShow;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public boolean isIcShow() {
            return icShow;
        }

        public void setIcShow(boolean icShow) {
            this.icShow = icShow;
        }

        public static class CourseListBean {
            private String courseId;
            private String courseName;
            private String msg;
            private List<CharterCatalogBean> charterCatalog;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getMsg() {
                return msg;
            }

            public List<CharterCatalogBean> getCharterCatalog() {
                return charterCatalog;
            }

            public static class CharterCatalogBean {
                private String charterTitle;
                private List<SectionCatalogBean> sectionCatalog;
                /**
                 * The same kind of boolean kept per chapter. Setting it does not touch the
                 * subject's icShow or any section, so each level must be set on its own.
                 */
                private boolean icShow;

                public String getCharterTitle() {
                    return charterTitle;
                }

                public List<SectionCatalogBean> getSectionCatalog() {
                    return sectionCatalog;
                }

                public boolean isIcShow() {
                    return icShow;
                }

                public void setIcShow(boolean icShow) {
                    this.icShow = icShow;
                }

                public static class SectionCatalogBean {
                    private String sectionTitle;
                    /**
                     * isAudition, type and liveStatus are raw ints with no constants or range
                     * checks here, so their meaning rests entirely with the code that reads them.
                     */
                    private int isAudition;
                    private int type;
                    private int liveStatus;
                    private String mobileUrl;

                    public String getSectionTitle() {
                        return sectionTitle;
                    }

                    public int getIsAudition() {
                        return isAudition;
                    }

                    public int getType() {
                        return type;
                    }

                    public int getLiveStatus() {
                        return liveStatus;
                    }

                    public String getMobileUrl() {
                        return mobileUrl;
                    }
                }
            }
        }
    }
}
