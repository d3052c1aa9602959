/*
 * Attaches ErroQuestionHjxActivity's annotated view fields and its back-bar handler to views in
 * its layout, and unbind detaches them.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ErroQuestionHjxActivity_ViewBinding implements Unbinder {
  private ErroQuestionHjxActivity target;

  private View llBackView;

  @UiThread
  public ErroQuestionHjxActivity_ViewBinding(ErroQuestionHjxActivity target) {
    // Searches the window's decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErroQuestionHjxActivity_ViewBinding(final ErroQuestionHjxActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if ll_back is missing. The text names both the field and the
    // method bound to that view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores taps that arrive too soon after the last one, then calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErroQuestionHjxActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.refresh = null;

    // Detaching the listener keeps the view from holding a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
