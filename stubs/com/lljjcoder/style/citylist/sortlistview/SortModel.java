/* Stand-in for the city list of the CityPicker library (com.lljjcoder.style.citylist), not served here: only the members this app calls. */
package com.lljjcoder.style.citylist.sortlistview;

/** A row of the sorted list: the name and the index letter it is filed under. */
public class SortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
