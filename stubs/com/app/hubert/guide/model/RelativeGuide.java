/* Stand-in for the NewbieGuide library (com.app.hubert.guide), not served here: only the members this app calls. */
package com.app.hubert.guide.model;

/** A layout placed beside a highlighted view, on the side given by a Gravity constant. */
public class RelativeGuide {

    private final int layout;
    private final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    public int getLayout() {
        return layout;
    }

    public int getGravity() {
        return gravity;
    }
}
