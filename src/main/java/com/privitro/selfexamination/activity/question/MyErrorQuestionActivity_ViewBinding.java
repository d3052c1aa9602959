/*
 * Connects MyErrorQuestionActivity's four annotated view fields to their views by id, and clears
 * them again on unbind.
 */
package com.privitro.selfexamination.activity.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.view.NullView;

public class MyErrorQuestionActivity_ViewBinding implements Unbinder {
  private MyErrorQuestionActivity target;

  @UiThread
  public MyErrorQuestionActivity_ViewBinding(MyErrorQuestionActivity target) {
    // With no source view given, lookups run under the activity window's decor view, so
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyErrorQuestionActivity_ViewBinding(MyErrorQuestionActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // type.
    target.recyclerError = Utils.findRequiredViewAsType(source, R.id.recycler_error, "field 'recyclerError'", RecyclerView.class);
    target.tvErrorAd = Utils.findRequiredViewAsType(source, R.id.tv_error_ad, "field 'tvErrorAd'", TextView.class);
    target.tvErrorStudy = Utils.findRequiredViewAsType(source, R.id.tv_error_study, "field 'tvErrorStudy'", TextView.class);
    target.nullview = Utils.findRequiredViewAsType(source, R.id.nullview, "field 'nullview'", NullView.class);
  }

  @Override
  public void unbind() {
    MyErrorQuestionActivity target = this.target;
    // A second unbind is rejected; target is nulled before the fields are cleared, so the binding
    // keeps no reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerError = null;
    target.tvErrorAd = null;
    target.tvErrorStudy = null;
    target.nullview = null;
  }
}
