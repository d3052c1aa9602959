/*
 * Connects ClassQuestionActivity's three view fields and its tv_quest click handler to the views
 * in its layout, and undoes both in unbind. The one-argument constructor searches the window's
 * decor view, so it only works after setContentView.
 */
package com.privitro.selfexamination.activity.detail;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ClassQuestionActivity_ViewBinding implements Unbinder {
  private ClassQuestionActivity target;

  private View tvQuest;

  @UiThread
  public ClassQuestionActivity_ViewBinding(ClassQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassQuestionActivity_ViewBinding(final ClassQuestionActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerClassQuestion = Utils.findRequiredViewAsType(source, R.id.recycler_class_question, "field 'recyclerClassQuestion'", RecyclerView.class);
    target.etAskToTeacher = Utils.findRequiredViewAsType(source, R.id.et_ask_to_teacher, "field 'etAskToTeacher'", EditText.class);
    // Kept in tvQuest so that unbind can remove the listener later.
    View view = Utils.findRequiredView(source, R.id.tv_quest, "method 'onViewClicked'");
    tvQuest = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not submit the
    // same question twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassQuestionActivity target = this.target;
    // A second unbind call fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerClassQuestion = null;
    target.etAskToTeacher = null;

    tvQuest.setOnClickListener(null);
    tvQuest = null;
  }
}
