/* Stand-in for the city list of the CityPicker library (com.lljjcoder.style.citylist), not served here: only the members this app calls. */
package com.lljjcoder.style.citylist.sortlistview;

import java.util.Comparator;

/** Orders rows by index letter A-Z, with "@" before all letters and "#" after them. */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        int c = rank(o1.getSortLetters()) - rank(o2.getSortLetters());
        if (c != 0) {
            return c;
        }
        String l1 = o1.getSortLetters() == null ? "" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "" : o2.getSortLetters();
        return l1.compareTo(l2);
    }

    private static int rank(String letter) {
        if ("@".equals(letter)) {
            return 0;
        }
        if ("#".equals(letter) || letter == null) {
            return 2;
        }
        return 1;
    }
}
