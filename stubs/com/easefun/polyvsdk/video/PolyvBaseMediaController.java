/*
 * Stand-in for the Polyv video SDK (a video cloud that can't be had here).
 * Base of the control bar that PolyvVideoView.setMediaController takes; the app's controller
 * extends it and gets the video view through setMediaPlayer.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {

    public PolyvBaseMediaController(Context context) {
        super(context);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by PolyvVideoView.setMediaController with the view to drive.
     */
    public abstract void setMediaPlayer(PolyvVideoView player);
}
