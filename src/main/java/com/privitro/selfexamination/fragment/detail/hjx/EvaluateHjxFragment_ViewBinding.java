/*
 * Connects the fragment's two annotated view fields to views in the inflated layout and clears
 * them again. The constructor looks each view up by id with a required, type-checked lookup.
 * unbind nulls both fields. unbind works once per binding: the stored target is cleared first, so
 * a second call throws IllegalStateException.
 */
package com.privitro.selfexamination.fragment.detail.hjx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class EvaluateHjxFragment_ViewBinding implements Unbinder {
  private EvaluateHjxFragment target;

  public EvaluateHjxFragment_ViewBinding(EvaluateHjxFragment target, View source) {
    this.target = target;

    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateHjxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentNum = null;
    target.recycler = null;
  }
}
