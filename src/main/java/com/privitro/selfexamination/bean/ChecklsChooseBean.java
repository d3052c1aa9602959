package com.privitro.selfexamination.bean;

/**
 * Declares no fields or methods, so an instance holds no data.
 */
public class ChecklsChooseBean {
}
