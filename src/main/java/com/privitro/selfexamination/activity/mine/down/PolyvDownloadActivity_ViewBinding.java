/*
 * Connects the download screen's tab strip and pager fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's whole decor view.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind may run only
 * once, and a second call throws because target is already null.
 */
package com.privitro.selfexamination.activity.mine.down;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.privitro.selfexamination.R;

public class PolyvDownloadActivity_ViewBinding implements Unbinder {
  private PolyvDownloadActivity target;

  public PolyvDownloadActivity_ViewBinding(PolyvDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolyvDownloadActivity_ViewBinding(PolyvDownloadActivity target, View source) {
    this.target = target;

    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'",
        SlidingTabLayout.class);
    target.vp_download = Utils.findRequiredViewAsType(source, R.id.vp_download, "field 'vp_download'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PolyvDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.vp_download = null;
  }
}
