/*
 * Wires the views of MyFragment's layout into its fields, sends their clicks to one handler, and
 * undoes both on unbind. The constructor looks up each view in the given root, casts it to the
 * field's type and stores it on the target. For every view except the nickname text, it also keeps
 * its own reference and installs a debouncing click listener that forwards the clicked view to
 * target.onViewClicked. unbind clears the target fields, detaches every listener and drops the
 * kept references, and it can succeed only once per binding.
 */
package com.privitro.selfexamination.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private MyFragment target;

  /**
   * Each view7f... field keeps a view that received a click listener, so unbind can remove that
   * listener. unbind nulls the target's own fields first, so after that these copies are the only
   * remaining handle on those views.
   */
  private View view7f0901f6;

  private View view7f090383;

  private View view7f090550;

  private View view7f09054a;

  private View view7f09054d;

  private View view7f09054f;

  private View view7f09055d;

  private View view7f0904a7;

  private View view7f090572;

  private View view7f090521;

  private View view7f09053c;

  private View view7f0905ad;

  /**
   * source must be an inflated root that contains every listed id. findRequiredView throws when an
   * id is absent, with a message naming the field and method. A layout missing any of these views
   * therefore fails when the binding is created, not on first use.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // view is reused for each lookup. Each block fetches the view, casts it with castView (which
    // throws if the view is of another class), assigns the target field, records the view for
    // unbind, and attaches the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view7f0901f6 = view;
    // All twelve listeners call the same onViewClicked, so the fragment has to branch on the
    // clicked view's id. The debouncing base class lets a rapid repeated click be dropped instead
    // of reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'rivHead' and method 'onViewClicked'");
    target.rivHead = Utils.castView(view, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The nickname text gets only a typed lookup and no listener. That is why no view7f... field
    // matches it and unbind only nulls tvNikeName.
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tvNikeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_tiku, "field 'tvMyTiku' and method 'onViewClicked'");
    target.tvMyTiku = Utils.castView(view, R.id.tv_my_tiku, "field 'tvMyTiku'", TextView.class);
    view7f090550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_error, "field 'tvMyError' and method 'onViewClicked'");
    target.tvMyError = Utils.castView(view, R.id.tv_my_error, "field 'tvMyError'", TextView.class);
    view7f09054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onViewClicked'");
    target.tvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    view7f09054d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_question, "field 'tvMyQuestion' and method 'onViewClicked'");
    target.tvMyQuestion = Utils.castView(view, R.id.tv_my_question, "field 'tvMyQuestion'", TextView.class);
    view7f09054f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification_msg, "field 'tvNotificationMsg' and method 'onViewClicked'");
    target.tvNotificationMsg = Utils.castView(view, R.id.tv_notification_msg, "field 'tvNotificationMsg'", TextView.class);
    view7f09055d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onViewClicked'");
    target.tvCache = Utils.castView(view, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view7f0904a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_msg, "field 'tvPersonMsg' and method 'onViewClicked'");
    target.tvPersonMsg = Utils.castView(view, R.id.tv_person_msg, "field 'tvPersonMsg'", TextView.class);
    view7f090572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view7f090521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view7f09053c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    view7f0905ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled. This lets the rest of unbind use
    // it while the binding is already marked as cleared; a second call finds null and throws.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScan = null;
    target.rivHead = null;
    target.tvNikeName = null;
    target.tvMyTiku = null;
    target.tvMyError = null;
    target.tvMyOrder = null;
    target.tvMyQuestion = null;
    target.tvNotificationMsg = null;
    target.tvCache = null;
    target.tvPersonMsg = null;
    target.tvKefu = null;
    target.tvMobile = null;
    target.tvSet = null;

    // The kept references are still valid here even though the target fields are cleared. Removing
    // each listener stops clicks from reaching onViewClicked on a fragment whose view fields are
    // now null.
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f09054a.setOnClickListener(null);
    view7f09054a = null;
    view7f09054d.setOnClickListener(null);
    view7f09054d = null;
    view7f09054f.setOnClickListener(null);
    view7f09054f = null;
    view7f09055d.setOnClickListener(null);
    view7f09055d = null;
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f090572.setOnClickListener(null);
    view7f090572 = null;
    view7f090521.setOnClickListener(null);
    view7f090521 = null;
    view7f09053c.setOnClickListener(null);
    view7f09053c = null;
    view7f0905ad.setOnClickListener(null);
    view7f0905ad = null;
  }
}
