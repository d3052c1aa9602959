/*
 * Binds the WelcomeActivity fields to views in its layout and routes clicks on tv_skip, textView30
 * and iv_start to onViewClicked. Each required view is looked up from the given root and cast to
 * the field's type. A missing or mistyped view fails at bind time with a message naming the field.
 * The three clickable views are also kept here, so unbind can detach their listeners after
 * clearing the target's fields.
 */
package com.privitro.selfexamination.activity.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own fields are nulled
   * separately.
   */
  private View tvSkipView;
  private View textView30ViewField;
  private View ivStartView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The decor view is the root of the whole window, so lookups reach any view placed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.textView32 = Utils.findRequiredViewAsType(source, R.id.textView32, "field 'textView32'", TextView.class);
    // For clickable views, lookup and cast are separate steps so the same View can also be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    target.textView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'textView31'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView30, "field 'textView30' and method 'onViewClicked'");
    target.textView30 = Utils.castView(view, R.id.textView30, "field 'textView30'", TextView.class);
    textView30ViewField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
    target.imgWelcome = Utils.findRequiredViewAsType(source, R.id.ll_welcome, "field 'imgWelcome'", LinearLayout.class);
    target.imageView13 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imageView13'", ImageView.class);
    target.textView34 = Utils.findRequiredViewAsType(source, R.id.textView34, "field 'textView34'", TextView.class);
    target.imageView14 = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'imageView14'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView32 = null;
    target.tvSkip = null;
    target.imageView11 = null;
    target.textView31 = null;
    target.textView30 = null;
    target.imageView12 = null;
    target.imgWelcome = null;
    target.imageView13 = null;
    target.textView34 = null;
    target.imageView14 = null;
    target.ivStart = null;

    // Listeners are removed as well as references, so a later click can no longer call into the
    // activity.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    textView30ViewField.setOnClickListener(null);
    textView30ViewField = null;
    ivStartView.setOnClickListener(null);
    ivStartView = null;
  }
}
