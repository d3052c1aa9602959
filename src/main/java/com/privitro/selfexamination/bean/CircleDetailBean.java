/*
 * Describes one post in full: its text, a list of picture strings, the add time, comment and like
 * counts, an int isLaud value, author info and its comments. Each comment has its own id, text,
 * time, a to_comment_id int and an author, which reuses the nested UserInfoBean. All fields are
 * read only through getters.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class CircleDetailBean {
    private String text;
    private List<String> picture;
    private String add_time;
    private int comment_num;
    private int laud_num;
    /**
     * isLaud is stored as an int, so callers compare numbers rather than test a boolean.
     */
    private int isLaud;
    private UserInfoBean userInfo;
    private List<CommentListBean> commentList;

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

    public int getIsLaud() {
        return isLaud;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * Author details as strings: name, mobile and head_pic; both the post and each comment use
     * this type.
     */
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

    public static class CommentListBean {
        private int id;
        private String comment;
        private String add_time;
        /**
         * A plain int that reads 0 when not set.
         */
        private int to_comment_id;
        private UserInfoBean userInfo;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getTo_comment_id() {
            return to_comment_id;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }
    }
}
