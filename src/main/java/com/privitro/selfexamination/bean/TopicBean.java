/*
 * Lists topics, each with an int id, a name and two counters, join_num and view_num. Both counters
 * are plain ints returned as given; nothing here formats or sums them.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class TopicBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private int id;
        private String name;
        private int join_num;
        private int view_num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getJoin_num() {
            return join_num;
        }

        public int getView_num() {
            return view_num;
        }
    }
}
