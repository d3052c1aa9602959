/*
 * Holds a list of post entries. Each entry has an id, text, picture strings, add time, counts, an
 * isLaud value, a comment with to_comment_id, author info and a nested circleInfo made of text and
 * a single picture string. laud_num and isLaud are the only settable fields, so an entry's like
 * count and like state can be changed in place. Its nested UserInfoBean and CircleInfoBean are
 * separate types from those in CircleDetailBean.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class CircleListBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private int id;
        private String text;
        private List<String> picture;
        private String add_time;
        private int comment_num;
        private int laud_num;
        private int isLaud;
        private String comment;
        private int to_comment_id;
        private UserInfoBean userInfo;
        private CircleInfoBean circleInfo;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public List<String> getPicture() {
            return picture;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getLaud_num() {
            return laud_num;
        }

        /**
         * Nothing here ties the count to isLaud, so a caller that changes one must adjust the
         * other to keep them in step.
         */
        public void setLaud_num(int laud_num) {
            this.laud_num = laud_num;
        }

        public int getIsLaud() {
            return isLaud;
        }

        /**
         * Takes the same int form as the getter.
         */
        public void setIsLaud(int isLaud) {
            this.isLaud = isLaud;
        }

        public String getComment() {
            return comment;
        }

        public int getTo_comment_id() {
            return to_comment_id;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public CircleInfoBean getCircleInfo() {
            return circleInfo;
        }

        public static class UserInfoBean {
            private String name;
            private String mobile;
            private String head_pic;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHead_pic() {
                return head_pic;
            }
        }

        public static class CircleInfoBean {
            private String text;
            /**
             * picture is a single string here, while the entry's own picture is a list.
             */
            private String picture;

            public String getText() {
                return text;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
