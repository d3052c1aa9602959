/*
 * Describes one area by an id string, a name and a numeric level, all read only through getters.
 */
package com.privitro.selfexamination.bean;

public class AreaBean {
    private String id;
    private String name;
    private int level;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
