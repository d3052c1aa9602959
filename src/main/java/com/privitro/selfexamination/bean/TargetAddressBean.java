/*
 * Holds three lists, SZ, HQ and AG, of three nested types that each carry an int id and a name.
 * The types have identical fields yet are distinct classes. An entry from one list cannot be added
 * to another, or passed to a method typed for another, without converting it first. All fields are
 * read-only here.
 */
package com.privitro.selfexamination.bean;

import java.util.List;

public class TargetAddressBean {
    private List<SZBean> SZ;
    private List<HQBean> HQ;
    private List<AGBean> AG;

    public List<SZBean> getSZ() {
        return SZ;
    }

    public List<HQBean> getHQ() {
        return HQ;
    }

    public List<AGBean> getAG() {
        return AG;
    }

    public static class SZBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class HQBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class AGBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
