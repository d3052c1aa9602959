/*
 * Looks up CollageActivity's seven annotated views under a root view, which defaults to the
 * window's decor view, and nulls them again in unbind. There are no click bindings here, and each
 * lookup requires the view to exist with the expected type.
 */
package com.privitro.selfexamination.activity.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.privitro.selfexamination.R;

public class CollageActivity_ViewBinding implements Unbinder {
  private CollageActivity target;

  public CollageActivity_ViewBinding(CollageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollageActivity_ViewBinding(CollageActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerSubject = Utils.findRequiredViewAsType(source, R.id.recycler_subject, "field 'recyclerSubject'", RecyclerView.class);
    target.recyclerMajor = Utils.findRequiredViewAsType(source, R.id.recycler_major, "field 'recyclerMajor'", RecyclerView.class);
    target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    CollageActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.imgBack = null;
    target.llTitle = null;
    target.appBarLayout = null;
    target.recyclerSubject = null;
    target.recyclerMajor = null;
    target.linearLayout10 = null;
    target.coordinator = null;
  }
}
