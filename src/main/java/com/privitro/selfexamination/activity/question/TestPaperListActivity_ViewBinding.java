/*
 * Connects TestPaperListActivity's three annotated fields to views found by id under a root view.
 * A missing or wrongly typed view fails at once with a message naming the field. unbind nulls the
 * fields and may run only once.
 */
package com.privitro.selfexamination.activity.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.view.TitleBar;
import com.privitro.selfexamination.view.NullView;

public class TestPaperListActivity_ViewBinding implements Unbinder {
  private TestPaperListActivity target;

  public TestPaperListActivity_ViewBinding(TestPaperListActivity target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestPaperListActivity_ViewBinding(TestPaperListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerTestPaper = Utils.findRequiredViewAsType(source, R.id.recycler_test_paper, "field 'recyclerTestPaper'", RecyclerView.class);
    target.nullview = Utils.findRequiredViewAsType(source, R.id.nullview, "field 'nullview'", NullView.class);
  }

  @Override
  public void unbind() {
    TestPaperListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerTestPaper = null;
    target.nullview = null;
  }
}
