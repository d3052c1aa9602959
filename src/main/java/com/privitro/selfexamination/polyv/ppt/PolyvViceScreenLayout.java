/*
 * Secondary-screen box added straight into the activity's content view, aligned top-right below
 * the player, one third of the screen width and 16:9. It starts hidden, and no method here makes
 * it visible. Callers create it with addViceLayoutInWindow and detach it with destroy().
 */
package com.privitro.selfexamination.polyv.ppt;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 副屏（课件 PPT 或副视频）的悬浮窗口，放在播放器下方。
 * 视频云的替身没有课件，所以它一直隐藏。
 */
public class PolyvViceScreenLayout extends FrameLayout {
    private PolyvVideoView videoView;

    /**
     * Private, so the factory is the only way to build one, and the factory also attaches it to
     * the window.
     */
    private PolyvViceScreenLayout(Activity activity) {
        super(activity);
        setBackgroundColor(0xFF000000);
        setVisibility(GONE);
    }

    /**
     * 在窗口内容上添加副屏
     *
     * @param bottom 播放器底部的位置，副屏放在其下
     */
    public static PolyvViceScreenLayout addViceLayoutInWindow(Activity activity, int bottom) {
        PolyvViceScreenLayout layout = new PolyvViceScreenLayout(activity);
        // For example, a 1080 px wide screen gives a 360 px box that is 360 * 9 / 16 = 202 px
        // tall.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width * 9 / 16, Gravity.END | Gravity.TOP);
        // bottom is a pixel offset from the top of the content view.
        lp.topMargin = bottom;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(layout, lp);
        return layout;
    }

    public void bindView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void destroy() {
        videoView = null;
        // Detaches from whatever parent it has. A second call finds no parent and does nothing.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
