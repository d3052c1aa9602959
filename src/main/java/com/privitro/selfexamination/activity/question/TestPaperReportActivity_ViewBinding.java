/*
 * Connects TestPaperReportActivity's eight annotated fields to views found by id, and routes
 * clicks on four of them to onViewClicked. The clickable views are kept in their own fields so
 * unbind can detach their listeners. After that it clears every reference, and it may run only
 * once.
 */
package com.privitro.selfexamination.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class TestPaperReportActivity_ViewBinding implements Unbinder {
  private TestPaperReportActivity target;

  /**
   * These copies exist only so unbind can remove the click listeners after the target's fields are
   * nulled.
   */
  private View textView27View;

  private View tvShareReportView;

  private View tvContinueStudyView;

  private View ivBackView;

  public TestPaperReportActivity_ViewBinding(TestPaperReportActivity target) {
    // Looks views up from the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public TestPaperReportActivity_ViewBinding(final TestPaperReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWorryCount = Utils.findRequiredViewAsType(source, R.id.tv_worry_count, "field 'tvWorryCount'", TextView.class);
    target.tvWriteCount = Utils.findRequiredViewAsType(source, R.id.tv_write_count, "field 'tvWriteCount'", TextView.class);
    // The error text names both the field and the method, since this view serves both.
    view = Utils.findRequiredView(source, R.id.textView27, "field 'textView27' and method 'onViewClicked'");
    target.textView27 = Utils.castView(view, R.id.textView27, "field 'textView27'", TextView.class);
    textView27View = view;
    // DebouncingOnClickListener ignores a second click that arrives before its posted re-enable
    // runs, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same method, which chooses its action by the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_report, "field 'tvShareReport' and method 'onViewClicked'");
    target.tvShareReport = Utils.castView(view, R.id.tv_share_report, "field 'tvShareReport'", TextView.class);
    tvShareReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_study, "field 'tvContinueStudy' and method 'onViewClicked'");
    target.tvContinueStudy = Utils.castView(view, R.id.tv_continue_study, "field 'tvContinueStudy'", TextView.class);
    tvContinueStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestPaperReportActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccuracy = null;
    target.tvTime = null;
    target.tvWorryCount = null;
    target.tvWriteCount = null;
    target.textView27 = null;
    target.tvShareReport = null;
    target.tvContinueStudy = null;
    target.iv_back = null;

    // Removing the listeners drops their captured reference to the activity before the view fields
    // are cleared.
    textView27View.setOnClickListener(null);
    textView27View = null;
    tvShareReportView.setOnClickListener(null);
    tvShareReportView = null;
    tvContinueStudyView.setOnClickListener(null);
    tvContinueStudyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
