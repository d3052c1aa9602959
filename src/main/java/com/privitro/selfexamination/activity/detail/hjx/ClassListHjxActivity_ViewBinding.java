/*
 * Binds ClassListHjxActivity's tab strip, both lists and the refresh layout by id onto its fields,
 * and clears those fields again in unbind.
 */
package com.privitro.selfexamination.activity.detail.hjx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privitro.selfexamination.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassListHjxActivity_ViewBinding implements Unbinder {
  private ClassListHjxActivity target;

  /**
   * Looks every view up from the window's decor view.
   */
  public ClassListHjxActivity_ViewBinding(ClassListHjxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes ButterKnife throw IllegalStateException naming the
   * field.
   */
  public ClassListHjxActivity_ViewBinding(ClassListHjxActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
    target.recyclerMy = Utils.findRequiredViewAsType(source, R.id.recycler_my, "field 'recyclerMy'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassListHjxActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.recyclerHot = null;
    target.recyclerMy = null;
    target.refresh = null;
  }
}
