/*
 * Binds ExamTargetActivity's views to its fields by id and sends clicks on the back and next icons
 * to its onViewClicked, then undoes both in unbind. Each lookup is required, so ButterKnife's
 * Utils throws if an id is missing, and the activity's layout must be set before construction. The
 * back and next views are kept here so their listeners can be detached later, and unbind may run
 * only once.
 */
package com.privitro.selfexamination.activity.target;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ExamTargetActivity_ViewBinding implements Unbinder {
  private ExamTargetActivity target;

  private View icBackView;
  private View icNextView;

  @UiThread
  public ExamTargetActivity_ViewBinding(ExamTargetActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamTargetActivity_ViewBinding(final ExamTargetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    // The raw view is kept so unbind can still detach its listener after the target field has been
    // cleared.
    icBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_next, "field 'icNext' and method 'onViewClicked'");
    target.icNext = Utils.castView(view, R.id.ic_next, "field 'icNext'", ImageView.class);
    icNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerViews get no listener, so only the field is set and nothing extra is kept for
    // unbind.
    target.recyclerDirection = Utils.findRequiredViewAsType(source, R.id.recycler_direction, "field 'recyclerDirection'", RecyclerView.class);
    target.recyclerSchool = Utils.findRequiredViewAsType(source, R.id.recycler_school, "field 'recyclerSchool'", RecyclerView.class);
    target.recyclerSubject = Utils.findRequiredViewAsType(source, R.id.recycler_subject, "field 'recyclerSubject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamTargetActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.icNext = null;
    target.recyclerDirection = null;
    target.recyclerSchool = null;
    target.recyclerSubject = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    icBackView.setOnClickListener(null);
    icBackView = null;
    icNextView.setOnClickListener(null);
    icNextView = null;
  }
}
