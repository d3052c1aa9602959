/*
 * Binds ClassHjxActivity's views by id onto its fields and routes clicks on tv_custrom to
 * onViewClicked; unbind undoes both.
 */
package com.privitro.selfexamination.activity.detail.hjx;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.privitro.selfexamination.R;

public class ClassHjxActivity_ViewBinding implements Unbinder {
  private ClassHjxActivity target;

  private View view7f0904de;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public ClassHjxActivity_ViewBinding(ClassHjxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife throws IllegalStateException naming the field when an id
   * is missing or the view has the wrong type.
   */
  public ClassHjxActivity_ViewBinding(final ClassHjxActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_custrom, "field 'tvCustrom' and method 'onViewClicked'");
    target.tvCustrom = Utils.castView(view, R.id.tv_custrom, "field 'tvCustrom'", TextView.class);
    // Kept so unbind can remove the click listener.
    view7f0904de = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been posted
    // back, so a fast double tap opens the web page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassHjxActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvCustrom = null;
    target.tab = null;
    target.vp = null;

    view7f0904de.setOnClickListener(null);
    view7f0904de = null;
  }
}
