/* Stand-in for the XPopup library (com.lxj.xpopup), not served here: only the members this app calls. */
package com.lxj.xpopup.core;

import android.graphics.PointF;

/** The options an XPopup.Builder collects and hands to the popups it makes. */
public class PopupInfo {
    public boolean moveUpToKeyboard = false;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Raw screen point of the last touch on the watched view; an attach popup opens there. */
    public PointF touchPoint;
}
