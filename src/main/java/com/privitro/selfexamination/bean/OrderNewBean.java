/*
 * Models an order as a three-level Parcelable tree: OrderNewBean holds a list of CourseInfoBean,
 * and each course holds a list of ChildInfoBean. Writing an order runs writeToParcel down the tree
 * through writeTypedList. Reading it back runs each level's Parcel constructor through
 * createTypedArrayList with the child type's CREATOR. Each level must read its fields in the order
 * it wrote them, and child lists come last at both list-holding levels.
 */
package com.privitro.selfexamination.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderNewBean implements Parcelable {
    private int order_id;
    private String order_sn;
    private String order_price;
    private int order_status;
    private String goods_name;
    private String images;
    private String add_time;
    private List<CourseInfoBean> courseInfo;

    /**
     * Mirrors writeToParcel field for field: order_id, order_sn, order_price, order_status,
     * goods_name, images, add_time, then the course list. Swapping any two reads would shift later
     * values into the wrong fields.
     */
    protected OrderNewBean(Parcel in) {
        order_id = in.readInt();
        order_sn = in.readString();
        order_price = in.readString();
        order_status = in.readInt();
        goods_name = in.readString();
        images = in.readString();
        add_time = in.readString();
        // createTypedArrayList reads the count that writeTypedList stored and builds each course
        // through CourseInfoBean.CREATOR. A list written as null comes back as null, and an empty
        // list comes back as an empty ArrayList.
        courseInfo = in.createTypedArrayList(CourseInfoBean.CREATOR);
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_price() {
        return order_price;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImages() {
        return images;
    }

    public String getAdd_time() {
        return add_time;
    }

    public List<CourseInfoBean> getCourseInfo() {
        return courseInfo;
    }

    /**
     * flags is not used. Every field is written in the same order the constructor reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order_id);
        dest.writeString(order_sn);
        dest.writeString(order_price);
        dest.writeInt(order_status);
        dest.writeString(goods_name);
        dest.writeString(images);
        dest.writeString(add_time);
        // Writes the element count, then each course through its own writeToParcel. Each course in
        // turn writes its name and child list, so the whole tree lands in one Parcel.
        dest.writeTypedList(courseInfo);
    }

    /**
     * Returns 0 because no level of the tree holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. createFromParcel defers to the protected constructor, and newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<OrderNewBean> CREATOR = new Creator<OrderNewBean>() {
        @Override
        public OrderNewBean createFromParcel(Parcel in) {
            return new OrderNewBean(in);
        }

        @Override
        public OrderNewBean[] newArray(int size) {
            return new OrderNewBean[size];
        }
    };

    /**
     * Middle level: a course name followed by its typed list of ChildInfoBean entries. For an
     * order with two courses of three classes each, the parcel holds the order fields, the count
     * 2, then for each course its name and a list of three child entries.
     */
    public static class CourseInfoBean implements Parcelable {
        private String courseName;
        private List<ChildInfoBean> childInfo;

        /**
         * Reads courseName before the child list because writeToParcel writes them in that order.
         */
        protected CourseInfoBean(Parcel in) {
            courseName = in.readString();
            childInfo = in.createTypedArrayList(ChildInfoBean.CREATOR);
        }

        public String getCourseName() {
            return courseName;
        }

        public List<ChildInfoBean> getChildInfo() {
            return childInfo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(courseName);
            dest.writeTypedList(childInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CourseInfoBean> CREATOR = new Creator<CourseInfoBean>() {
            @Override
            public CourseInfoBean createFromParcel(Parcel in) {
                return new CourseInfoBean(in);
            }

            @Override
            public CourseInfoBean[] newArray(int size) {
                return new CourseInfoBean[size];
            }
        };

        /**
         * Leaf level: two strings, class type text and price, with no further list.
         */
        public static class ChildInfoBean implements Parcelable {
            private String classTypeExt;
            private String classPrice;

            /**
             * Reads classTypeExt then classPrice, the order writeToParcel uses. A null string
             * written by writeString reads back as null.
             */
            protected ChildInfoBean(Parcel in) {
                classTypeExt = in.readString();
                classPrice = in.readString();
            }

            public String getClassTypeExt() {
                return classTypeExt;
            }

            public String getClassPrice() {
                return classPrice;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(classTypeExt);
                dest.writeString(classPrice);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by CourseInfoBean's createTypedArrayList to rebuild each child entry.
             */
            public static final Creator<ChildInfoBean> CREATOR = new Creator<ChildInfoBean>() {
                @Override
                public ChildInfoBean createFromParcel(Parcel in) {
                    return new ChildInfoBean(in);
                }

                @Override
                public ChildInfoBean[] newArray(int size) {
                    return new ChildInfoBean[size];
                }
            };
        }
    }
}
