/*
 * Holds a comment summary under comment_info: an average score, five star_point strings and a
 * resour list of individual comments. Each comment has a name, head picture, text and a numeric
 * star_point. Getters hand back the stored references, so changes made to a returned list show in
 * the bean.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class GetCommentBean {
    private CommentInfoBean comment_info;

    public CommentInfoBean getComment_info() {
        return comment_info;
    }

    public static class CommentInfoBean {
        /**
         * The average and per-star values are kept as strings, so any arithmetic needs parsing
         * first, unlike ResourBean's double star_point.
         */
        private String avg_score;
        private String star_point1;
        private String star_point2;
        private String star_point3;
        private String star_point4;
        private String star_point5;
        private List<ResourBean> resour;

        public String getAvg_score() {
            return avg_score;
        }

        public String getStar_point1() {
            return star_point1;
        }

        public String getStar_point2() {
            return star_point2;
        }

        public String getStar_point3() {
            return star_point3;
        }

        public String getStar_point4() {
            return star_point4;
        }

        public String getStar_point5() {
            return star_point5;
        }

        public List<ResourBean> getResour() {
            return resour;
        }

        public static class ResourBean {
            private String name;
            private String head_pic;
            private String content;
            /**
             * A double, so fractional ratings such as 4.5 are held exactly. An unset value reads
             * as 0.0.
             */
            private double star_point;

            public String getName() {
                return name;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getContent() {
                return content;
            }

            public double getStar_point() {
                return star_point;
            }
        }
    }
}
