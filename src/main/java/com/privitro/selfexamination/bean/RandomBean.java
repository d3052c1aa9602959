/*
 * Wraps a single randomCode string, readable only through its getter.
 */
package com.privitro.selfexamination.bean;

public class RandomBean {
    private String randomCode;

    public String getRandomCode() {
        return randomCode;
    }
}
