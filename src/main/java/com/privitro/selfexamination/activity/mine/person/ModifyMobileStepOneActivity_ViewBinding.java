/*
 * Finds the number label and the change button of the first phone-change step by id, and routes
 * button clicks to onViewClicked. The label is only assigned. The button's view is also kept in a
 * field so unbind can remove its listener. The one-argument constructor uses the activity's decor
 * view as the search root.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ModifyMobileStepOneActivity_ViewBinding implements Unbinder {
  private ModifyMobileStepOneActivity target;

  private View tvChangeMobileView;

  public ModifyMobileStepOneActivity_ViewBinding(ModifyMobileStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMobileStepOneActivity_ViewBinding(final ModifyMobileStepOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_mobile, "field 'tvChangeMobile' and method 'onViewClicked'");
    target.tvChangeMobile = Utils.castView(view, R.id.tv_change_mobile, "field 'tvChangeMobile'", TextView.class);
    tvChangeMobileView = view;
    // The debouncing listener forwards a tap once, even if the button is tapped again right away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyMobileStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.tvChangeMobile = null;

    tvChangeMobileView.setOnClickListener(null);
    tvChangeMobileView = null;
  }
}
