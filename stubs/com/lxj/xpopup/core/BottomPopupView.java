/* Stand-in for the XPopup library (com.lxj.xpopup), not served here: only the members this app calls. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A popup whose views span the width of the screen and sit at its bottom (a bottom sheet). */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        contentFrame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }
}
