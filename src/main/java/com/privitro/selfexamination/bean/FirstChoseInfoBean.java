/*
 * Wraps one list of strings, ms_majorNList, whose getter returns the stored reference.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class FirstChoseInfoBean {
    private List<String> ms_majorNList;

    public List<String> getMs_majorNList() {
        return ms_majorNList;
    }
}
