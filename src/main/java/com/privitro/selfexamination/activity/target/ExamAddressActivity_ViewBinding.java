/*
 * Connects ExamAddressActivity's annotated fields and back-icon click handler to its inflated
 * views, and undoes that in unbind. The one-argument constructor searches the window's decor view,
 * so it works only after setContentView has run. Any required view missing from the layout makes
 * Utils fail while the object is being built.
 */
package com.privitro.selfexamination.activity.target;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ExamAddressActivity_ViewBinding implements Unbinder {
  private ExamAddressActivity target;

  /**
   * Held only so unbind can detach the click listener from the back icon.
   */
  private View view7f080144;

  public ExamAddressActivity_ViewBinding(ExamAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamAddressActivity_ViewBinding(final ExamAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    view7f080144 = view;
    // DebouncingOnClickListener drops taps that come too close together and forwards the rest to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerAg = Utils.findRequiredViewAsType(source, R.id.recycler_ag, "field 'recyclerAg'", RecyclerView.class);
    target.recyclerHq = Utils.findRequiredViewAsType(source, R.id.recycler_hq, "field 'recyclerHq'", RecyclerView.class);
    target.recyclerSz = Utils.findRequiredViewAsType(source, R.id.recycler_sz, "field 'recyclerSz'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamAddressActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.recyclerAg = null;
    target.recyclerHq = null;
    target.recyclerSz = null;

    view7f080144.setOnClickListener(null);
    view7f080144 = null;
  }
}
