/*
 * Wraps a list of teach plans, each with an id, a name, an area and a purchase flag. The outer
 * holder only stores the list it is given.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

//产品课程计划bean
public class ProductTeachPlanBean {
    /**
     * Stays null until setTeachPlan is called, so readers of getTeachPlan must handle null as well
     * as an empty list.
     */
    private List<TeachPlanBean> teachPlan;

    public List<TeachPlanBean> getTeachPlan() {
        return teachPlan;
    }

    public void setTeachPlan(List<TeachPlanBean> teachPlan) {
        this.teachPlan = teachPlan;
    }

    /**
     * Static nested, so instances can be built without an outer ProductTeachPlanBean. The plan id
     * is text while the purchase flag is an int.
     */
    public static class TeachPlanBean {
        //计划id
        private String teachPlanId;
        //计划名称
        private String teachPlanName;
        //地区
        private String areaName;
        //1 购买 0 未购买
        private int is_buy;

        public String getTeachPlanId() {
            return teachPlanId;
        }

        public void setTeachPlanId(String teachPlanId) {
            this.teachPlanId = teachPlanId;
        }

        public String getTeachPlanName() {
            return teachPlanName;
        }

        public void setTeachPlanName(String teachPlanName) {
            this.teachPlanName = teachPlanName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        /**
         * Per the field comment 1 means bought and 0 not bought; no other value is rejected.
         */
        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }
    }
}
