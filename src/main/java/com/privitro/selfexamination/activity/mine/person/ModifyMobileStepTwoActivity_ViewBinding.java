/*
 * ButterKnife binding for the step-two screen. It looks up five views under a root and stores them
 * in the activity. It also wires tv_confirm to onViewClicked. unbind clears the fields and removes
 * that listener, and can run only once.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ModifyMobileStepTwoActivity_ViewBinding implements Unbinder {
  private ModifyMobileStepTwoActivity target;

  /**
   * Kept apart from target.tvConfirm so unbind can still detach the listener after the activity's
   * fields are nulled.
   */
  private View tvConfirmView;

  public ModifyMobileStepTwoActivity_ViewBinding(ModifyMobileStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMobileStepTwoActivity_ViewBinding(final ModifyMobileStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops repeated clicks in quick succession, so one tap cannot fire
    // two check requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etGetCode = Utils.findRequiredViewAsType(source, R.id.et_get_code, "field 'etGetCode'", EditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModifyMobileStepTwoActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.tvConfirm = null;
    target.etMobile = null;
    target.etGetCode = null;
    target.llRoot = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
