/*
 * Holds a student_id and token pair of strings. Both are read-only here and null until set from
 * outside.
 */
package com.privitro.selfexamination.bean;

public class UserModel {
    private String student_id;
    private String token;

    public String getStudent_id() {
        return student_id;
    }

    public String getToken() {
        return token;
    }
}
