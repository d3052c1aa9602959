/*
 * Wires ExamCityActivity's annotated fields to its layout. Taps on the back icon and on the finish
 * text both go to the one onViewClicked method, which tells them apart by view id. unbind clears
 * the fields and both listeners, and may be called only once.
 */
package com.privitro.selfexamination.activity.target;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class ExamCityActivity_ViewBinding implements Unbinder {
  private ExamCityActivity target;

  /**
   * Both clickable views are held only so unbind can remove their listeners.
   */
  private View view7f080144;

  private View view7f0804c9;

  public ExamCityActivity_ViewBinding(ExamCityActivity target) {
    // Looks up views in the window's decor view, so setContentView must have run first, as
    // ExamCityActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ExamCityActivity_ViewBinding(final ExamCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'icBack' and method 'onViewClicked'");
    target.icBack = Utils.castView(view, R.id.ic_back, "field 'icBack'", ImageView.class);
    view7f080144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerCity = Utils.findRequiredViewAsType(source, R.id.recycler_city, "field 'recyclerCity'", RecyclerView.class);
    // The local view is reused for the second clickable view, after its first value has been saved
    // in a field.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view7f0804c9 = view;
    // Debounced like the back icon, so rapid repeated taps on finish are dropped before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icBack = null;
    target.recyclerCity = null;
    target.tvFinish = null;

    view7f080144.setOnClickListener(null);
    view7f080144 = null;
    view7f0804c9.setOnClickListener(null);
    view7f0804c9 = null;
  }
}
