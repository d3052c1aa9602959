package com.privitro.selfexamination.event;

/**
 * Carries the province picked in the province dialog: its name and id.
 */
public class ProvinceEvent {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
