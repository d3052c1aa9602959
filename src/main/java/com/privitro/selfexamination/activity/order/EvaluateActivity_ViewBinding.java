/*
 * Fills each @BindView field of EvaluateActivity from the view tree and clears the fields again on
 * unbind. Each lookup goes through findRequiredViewAsType, so a missing view or a view of the
 * wrong type fails binding and the error names the field. unbind works once: a second call throws
 * IllegalStateException.
 */
package com.privitro.selfexamination.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.view.TitleBar;
import com.privitro.selfexamination.view.StarBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Uses the window's decor view as the search root, so any id in the content layout can be found.
   */
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgEvaluate = Utils.findRequiredViewAsType(source, R.id.img_evaluate, "field 'imgEvaluate'", RoundedImageView.class);
    target.tvEvaluateGood = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_good, "field 'tvEvaluateGood'", TextView.class);
    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.titleBar = null;
    target.imgEvaluate = null;
    target.tvEvaluateGood = null;
    target.etEvaluate = null;
    target.tvCommentNum = null;
    target.tvOpen = null;
    target.textView24 = null;
    target.starBar = null;
  }
}
