/*
 * Wires the tab strip and pager fields of NotificationMsgActivity to their views and clears them
 * again; ButterKnife.bind in the activity reaches this class.
 */
package com.privitro.selfexamination.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.privitro.selfexamination.R;

public class NotificationMsgActivity_ViewBinding implements Unbinder {
    private NotificationMsgActivity target;

    public NotificationMsgActivity_ViewBinding(NotificationMsgActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationMsgActivity_ViewBinding(NotificationMsgActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // names the field in the message.
        target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
        target.viewpagerMsg = Utils.findRequiredViewAsType(source, R.id.viewpager_msg, "field 'viewpagerMsg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NotificationMsgActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTab = null;
        target.viewpagerMsg = null;
    }
}
