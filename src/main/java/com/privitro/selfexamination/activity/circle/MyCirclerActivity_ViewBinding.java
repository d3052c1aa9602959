/*
 * Fills MyCirclerActivity's bound view fields by looking up each id under a root view, and clears
 * them again on unbind.
 */
package com.privitro.selfexamination.activity.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privitro.selfexamination.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCirclerActivity_ViewBinding implements Unbinder {
  private MyCirclerActivity target;

  public MyCirclerActivity_ViewBinding(MyCirclerActivity target) {
    // Without an explicit root, views are searched in the window's decor view, which holds the
    // content from setContentView, so this must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  public MyCirclerActivity_ViewBinding(MyCirclerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // field name goes into that error message.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.recyclerMy = Utils.findRequiredViewAsType(source, R.id.recycler_my, "field 'recyclerMy'", RecyclerView.class);
    target.recyclerAbout = Utils.findRequiredViewAsType(source, R.id.recycler_about, "field 'recyclerAbout'", RecyclerView.class);
    target.recyclerReplay = Utils.findRequiredViewAsType(source, R.id.recycler_replay, "field 'recyclerReplay'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCirclerActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.recyclerMy = null;
    target.recyclerAbout = null;
    target.recyclerReplay = null;
    target.refresh = null;
  }
}
