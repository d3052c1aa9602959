/*
 * Binds the three views of the major list screen to its activity's fields and clears them on
 * unbind. Each lookup throws if the id is missing or the view is of another type, and no click
 * listeners are attached.
 */
package com.privitro.selfexamination.activity.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassMajorListActivity_ViewBinding implements Unbinder {
  private ClassMajorListActivity target;

  public ClassMajorListActivity_ViewBinding(ClassMajorListActivity target) {
    // Searches the whole window through its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassMajorListActivity_ViewBinding(ClassMajorListActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.recyclerClass = Utils.findRequiredViewAsType(source, R.id.recycler_class, "field 'recyclerClass'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the target first makes a second unbind throw.
    ClassMajorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerClass = null;
    target.refresh = null;
  }
}
