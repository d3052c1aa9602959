/*
 * Callback invoked with the one KuarrBean item the user chose.
 */
package com.privitro.selfexamination.listener;

import com.privitro.selfexamination.bean.SubjectListBean;

/**
 * 选择题库分类的回调
 */
public interface ChooseCartListener {
    void choose(SubjectListBean.KuarrBean kuarrBean);
}
