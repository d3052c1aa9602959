package com.privitro.selfexamination.bean;

/**
 * Envelope of every server answer: status "1" means success, msg is the server's message,
 * data holds the payload that Gson parses into T.
 */
public class BasicModel<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
