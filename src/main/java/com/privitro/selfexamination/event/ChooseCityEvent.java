package com.privitro.selfexamination.event;

import com.privitro.selfexamination.bean.ChooseCityBean;

/**
 * Carries the province, city and district picked in the area dialog.
 */
public class ChooseCityEvent {
    private ChooseCityBean chooseCityBean;

    public ChooseCityEvent(ChooseCityBean chooseCityBean) {
        this.chooseCityBean = chooseCityBean;
    }

    public ChooseCityBean getChooseCityBean() {
        return chooseCityBean;
    }
}
