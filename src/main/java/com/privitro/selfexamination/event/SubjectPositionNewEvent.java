package com.privitro.selfexamination.event;

import com.privitro.selfexamination.bean.GoodInfoNewBean;

/**
 * Carries the course chosen in the subject dialog, to log the click.
 */
public class SubjectPositionNewEvent {
    private GoodInfoNewBean.CourseChgInfoBean unBuyChgCourseInfoBean;

    public SubjectPositionNewEvent(GoodInfoNewBean.CourseChgInfoBean unBuyChgCourseInfoBean) {
        this.unBuyChgCourseInfoBean = unBuyChgCourseInfoBean;
    }

    public GoodInfoNewBean.CourseChgInfoBean getUnBuyChgCourseInfoBean() {
        return unBuyChgCourseInfoBean;
    }
}
