package com.privitro.selfexamination.event;

import com.privitro.selfexamination.bean.GoodInfoNewBean;

/**
 * Carries the course chosen in the subject dialog, whose catalog should be shown.
 */
public class DirectoryInfoBeanNewEvent {
    private GoodInfoNewBean.CourseChgInfoBean unBuyChgCourseInfoBean;

    public DirectoryInfoBeanNewEvent(GoodInfoNewBean.CourseChgInfoBean unBuyChgCourseInfoBean) {
        this.unBuyChgCourseInfoBean = unBuyChgCourseInfoBean;
    }

    public GoodInfoNewBean.CourseChgInfoBean getUnBuyChgCourseInfoBean() {
        return unBuyChgCourseInfoBean;
    }
}
