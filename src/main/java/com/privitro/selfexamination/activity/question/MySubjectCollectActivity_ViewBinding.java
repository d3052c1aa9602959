/*
 * Connects MySubjectCollectActivity's two annotated view fields, the collection list and the empty
 * placeholder, to their views by id, and clears them on unbind.
 */
package com.privitro.selfexamination.activity.question;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.privitro.selfexamination.view.NullView;

public class MySubjectCollectActivity_ViewBinding implements Unbinder {
  private MySubjectCollectActivity target;

  @UiThread
  public MySubjectCollectActivity_ViewBinding(MySubjectCollectActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubjectCollectActivity_ViewBinding(MySubjectCollectActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.recyclerCollect = Utils.findRequiredViewAsType(source, R.id.recycler_collect, "field 'recyclerCollect'", RecyclerView.class);
    target.nullview = Utils.findRequiredViewAsType(source, R.id.nullview, "field 'nullview'", NullView.class);
  }

  @Override
  public void unbind() {
    MySubjectCollectActivity target = this.target;
    // Rejects a second unbind and drops the target reference before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCollect = null;
    target.nullview = null;
  }
}
