/*
 * ButterKnife binding for the step-three screen: it looks up titleBar and tv_know under a root
 * view and stores them in the activity's fields. unbind nulls them again and can be called only
 * once.
 */
package com.privitro.selfexamination.activity.mine.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.view.TitleBar;

public class ModifyMobileStepThreeActivity_ViewBinding implements Unbinder {
  private ModifyMobileStepThreeActivity target;

  public ModifyMobileStepThreeActivity_ViewBinding(ModifyMobileStepThreeActivity target) {
    // With no root given, the window's decor view is used, so every view in the activity's content
    // is searchable.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMobileStepThreeActivity_ViewBinding(ModifyMobileStepThreeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type, rather than
    // leaving the field null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyMobileStepThreeActivity target = this.target;
    // A second unbind throws because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvKnow = null;
  }
}
