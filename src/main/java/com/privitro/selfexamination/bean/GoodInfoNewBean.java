/*
 * Models a course product with these fields: name, images, intro text, course count, teacher,
 * study days, a collect flag, tags, the last clicked course and class type, and three lists
 * (courseChgInfo, unBuyChgCourseInfo and packageInfo). Only CourseChgInfoBean is Parcelable; it
 * writes and reads its six fields in one fixed order so it can be passed through a Parcel. The
 * other nested types are plain holders, and several of them have a mutable choose flag.
 */
package com.privitro.selfexamination.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodInfoNewBean {
    private String goods_name;
    private String images;
    private String wap_introduce;
    private int course_num;
    private String teacher_name;
    private String study_days;
    /**
     * An int flag rather than a boolean. It has only a getter, so a change in collect state is
     * never written back to this object.
     */
    private int is_collect;
    private List<String> flag;
    /**
     * lastClickCourse and lastClickClassType are plain ints. An unset value reads as 0, which
     * callers cannot tell apart from a real 0.
     */
    private int lastClickCourse;
    private int lastClickClassType;
    /**
     * The getters for the three lists return the stored references, so callers must check for null
     * before iterating if the field was never set.
     */
    private List<CourseChgInfoBean> courseChgInfo;
    private List<UnBuyChgCourseInfoBean> unBuyChgCourseInfo;
    private List<PackageInfoBean> packageInfo;

    public String getGoods_name() {
        return goods_name;
    }

    public String getImages() {
        return images;
    }

    public String getWap_introduce() {
        return wap_introduce;
    }

    public int getCourse_num() {
        return course_num;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getStudy_days() {
        return study_days;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public List<String> getFlag() {
        return flag;
    }

    public int getLastClickCourse() {
        return lastClickCourse;
    }

    public int getLastClickClassType() {
        return lastClickClassType;
    }

    public List<CourseChgInfoBean> getCourseChgInfo() {
        return courseChgInfo;
    }

    public List<UnBuyChgCourseInfoBean> getUnBuyChgCourseInfo() {
        return unBuyChgCourseInfo;
    }

    public List<PackageInfoBean> getPackageInfo() {
        return packageInfo;
    }

    /**
     * The only Parcelable type in this file. Its constructor and writeToParcel must handle the
     * same fields in the same order (int, string, string, int, string, int), or reads shift onto
     * the wrong fields.
     */
    public static class CourseChgInfoBean implements Parcelable {
        private int courseId;
        private String courseName;
        private String course_image;
        private int classType;
        private String classPrice;
        private int is_buy;

        /**
         * Reads fields back in exactly the order writeToParcel wrote them. For example, a bean
         * with courseId 7 and courseName "A" is written as 7 then "A", and this constructor reads
         * 7 into courseId before reading "A" into courseName.
         */
        protected CourseChgInfoBean(Parcel in) {
            courseId = in.readInt();
            courseName = in.readString();
            course_image = in.readString();
            classType = in.readInt();
            classPrice = in.readString();
            is_buy = in.readInt();
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourse_image() {
            return course_image;
        }

        public int getClassType() {
            return classType;
        }

        public String getClassPrice() {
            return classPrice;
        }

        public int getIs_buy() {
            return is_buy;
        }

        /**
         * flags is ignored and every field is written unconditionally. A null string is written as
         * a null marker that readString turns back into null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(courseId);
            dest.writeString(courseName);
            dest.writeString(course_image);
            dest.writeInt(classType);
            dest.writeString(classPrice);
            dest.writeInt(is_buy);
        }

        /**
         * Returns 0 because the object holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this public static CREATOR. createFromParcel rebuilds a bean through
         * the protected constructor, and newArray allocates a typed array of the given size.
         */
        public static final Creator<CourseChgInfoBean> CREATOR = new Creator<CourseChgInfoBean>() {
            @Override
            public CourseChgInfoBean createFromParcel(Parcel in) {
                return new CourseChgInfoBean(in);
            }

            @Override
            public CourseChgInfoBean[] newArray(int size) {
                return new CourseChgInfoBean[size];
            }
        };
    }

    /**
     * Groups a course name with its class-type children. The choose flag on the course and the
     * flag on each child are set independently, so nothing here keeps a chosen course and its
     * chosen children in step. No field of GoodInfoNewBean has this type.
     */
    public static class CourseInfoBean {
        private String courseName;
        private boolean choose;
        private List<ChildInfoBean> childInfo;

        public String getCourseName() {
            return courseName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public List<ChildInfoBean> getChildInfo() {
            return childInfo;
        }

        public static class ChildInfoBean {
            private String classTypeExt;
            private boolean choose;

            public String getClassTypeExt() {
                return classTypeExt;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }

    /**
     * One package option: name, package count, total fee as a string, and a choose flag toggled
     * through setChoose.
     */
    public static class PackageInfoBean {
        private String packageName;
        private int packageNum;
        private String totalFee;
        private boolean choose;

        public String getPackageName() {
            return packageName;
        }

        public int getPackageNum() {
            return packageNum;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * A read-only entry for an unbought course: name, image and price, all strings.
     */
    public static class UnBuyChgCourseInfoBean {
        private String courseName;
        private String course_image;
        private String classPrice;

        public String getCourseName() {
            return courseName;
        }

        public String getCourse_image() {
            return course_image;
        }

        public String getClassPrice() {
            return classPrice;
        }
    }

    /**
     * Like CourseInfoBean but adds a courseId, and its children also carry class type, price and
     * is_buy. Its ChildInfoBean is a separate type from CourseInfoBean.ChildInfoBean despite the
     * shared name. No field of GoodInfoNewBean has this type.
     */
    public static class UnBuyCourseInfoBean {
        private int courseId;
        private String courseName;
        private boolean choose;
        private List<ChildInfoBean> childInfo;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public List<ChildInfoBean> getChildInfo() {
            return childInfo;
        }

        /**
         * choose is the only field with a setter. Class type, price and is_buy keep whatever
         * values the object was given.
         */
        public static class ChildInfoBean {
            private int classType;
            private String classTypeExt;
            private String classPrice;
            private int is_buy;
            private boolean choose;

            public int getClassType() {
                return classType;
            }

            public String getClassTypeExt() {
                return classTypeExt;
            }

            public String getClassPrice() {
                return classPrice;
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
}
