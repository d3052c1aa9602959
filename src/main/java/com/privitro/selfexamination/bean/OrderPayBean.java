/*
 * Holds the parameters of a payment request as strings (app id, partner id, prepay id, nonce,
 * timestamp and signature), plus a response string.
 */
package com.privitro.selfexamination.bean;

public class OrderPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a string, so the value is passed on as text rather than as a number.
     */
    private String timestamp;
    private String sign;
    private String response;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getResponse() {
        return response;
    }
}
