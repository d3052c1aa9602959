/*
 * Looks up the views of TestCatalogActivity by id in its window and stores them in the activity's
 * fields. It throws if an id is missing or has the wrong type, and it attaches no listeners.
 * unbind clears the fields and refuses a second call.
 */
package com.privitro.selfexamination.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class TestCatalogActivity_ViewBinding implements Unbinder {
  private TestCatalogActivity target;

  public TestCatalogActivity_ViewBinding(TestCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestCatalogActivity_ViewBinding(TestCatalogActivity target, View source) {
    this.target = target;

    // view and view2 use findRequiredView with no cast, because their fields are plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.recyclerClassCart1 = Utils.findRequiredViewAsType(source, R.id.recycler_class_cart1, "field 'recyclerClassCart1'", RecyclerView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.recyclerClassCart2 = Utils.findRequiredViewAsType(source, R.id.recycler_class_cart2, "field 'recyclerClassCart2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestCatalogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.view = null;
    target.textView5 = null;
    target.recyclerClassCart1 = null;
    target.view2 = null;
    target.textView6 = null;
    target.recyclerClassCart2 = null;
  }
}
