/*
 * Connects HandPaperHjxActivity's annotated fields to views in its layout and routes clicks on
 * five of them to onViewClicked. The constructor looks up each id under a root view, checks its
 * type and stores it in the activity, so it has to run after setContentView. unbind later clears
 * every field and listener so the activity can be released, and it may be called only once per
 * binding.
 */
package com.privitro.selfexamination.activity.question.hjx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.view.CustomCircularProgressBar;

public class HandPaperHjxActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as already released.
   */
  private HandPaperHjxActivity target;

  /**
   * Click views are kept so unbind can detach their listeners without searching the layout again.
   */
  private View llBackClickView;

  private View ivMoreClickView;

  private View tvOpenClickView;

  private View tvAnalysisClickView;

  private View tvIndexClickView;

  public HandPaperHjxActivity_ViewBinding(HandPaperHjxActivity target) {
    // Uses the window's decor view as root, which contains everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HandPaperHjxActivity_ViewBinding(final HandPaperHjxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and fails with the given description
    // if it is not.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread moves on, so a quick double tap is dispatched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click method are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ccpAccuracy = Utils.findRequiredViewAsType(source, R.id.ccp_accuracy, "field 'ccpAccuracy'", CustomCircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'tvWrong'", TextView.class);
    target.tvSubjectiveQuestions = Utils.findRequiredViewAsType(source, R.id.tv_subjective_questions, "field 'tvSubjectiveQuestions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis' and method 'onViewClicked'");
    target.tvAnalysis = Utils.castView(view, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    tvAnalysisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    tvIndexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HandPaperHjxActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a failure later in this method still marks the binding as
    // released.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.ccpAccuracy = null;
    target.tvOpen = null;
    target.tvCompleted = null;
    target.tvRight = null;
    target.tvWrong = null;
    target.tvSubjectiveQuestions = null;
    target.tvAnalysis = null;
    target.tvIndex = null;
    target.recycler = null;

    // Detaching the listeners drops the anonymous objects that still hold the activity as their
    // target.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    tvOpenClickView.setOnClickListener(null);
    tvOpenClickView = null;
    tvAnalysisClickView.setOnClickListener(null);
    tvAnalysisClickView = null;
    tvIndexClickView.setOnClickListener(null);
    tvIndexClickView = null;
  }
}
