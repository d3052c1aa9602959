/* Stand-in for the city list of the CityPicker library (com.lljjcoder.style.citylist), not served here: only the members this app calls. */
package com.lljjcoder.style.citylist.sortlistview;

/** The letter index bar of the city list; the app draws its own bar and uses only this listener type. */
public class SideBar {

    /** Told the index letter under the finger when it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
