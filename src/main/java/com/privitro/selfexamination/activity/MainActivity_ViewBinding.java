/*
 * Connects MainActivity's tab views and click handler to the inflated layout. The constructor
 * finds each tab's icon, label and container by id and stores them in the activity's
 * package-private fields. It also gives each container a click listener that forwards to
 * onViewClicked. unbind reverses all of this exactly once.
 */
package com.privitro.selfexamination.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private MainActivity target;

  /**
   * The container views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View llMainTab1Click;
  private View llMainTab2Click;
  private View llMainTab3Click;
  private View llMainTab4Click;
  private View llMainTab5Click;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole content tree;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the field
    // in the message, so a layout error fails at bind time rather than later.
    target.ivMainTab1 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_1, "field 'ivMainTab1'", ImageView.class);
    target.tvMainTab1 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_1, "field 'tvMainTab1'", TextView.class);
    // The description names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.ll_main_tab_1, "field 'llMainTab1' and method 'onViewClicked'");
    // castView checks the container's type: RelativeLayout for tab 1 and LinearLayout for tabs 2
    // to 5.
    target.llMainTab1 = Utils.castView(view, R.id.ll_main_tab_1, "field 'llMainTab1'", RelativeLayout.class);
    llMainTab1Click = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMainTab2 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_2, "field 'ivMainTab2'", ImageView.class);
    target.tvMainTab2 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_2, "field 'tvMainTab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_tab_2, "field 'llMainTab2' and method 'onViewClicked'");
    target.llMainTab2 = Utils.castView(view, R.id.ll_main_tab_2, "field 'llMainTab2'", LinearLayout.class);
    llMainTab2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMainTab3 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_3, "field 'ivMainTab3'", ImageView.class);
    target.tvMainTab3 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_3, "field 'tvMainTab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_tab_3, "field 'llMainTab3' and method 'onViewClicked'");
    target.llMainTab3 = Utils.castView(view, R.id.ll_main_tab_3, "field 'llMainTab3'", LinearLayout.class);
    llMainTab3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMainTab4 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_4, "field 'ivMainTab4'", ImageView.class);
    target.tvMainTab4 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_4, "field 'tvMainTab4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_tab_4, "field 'llMainTab4' and method 'onViewClicked'");
    target.llMainTab4 = Utils.castView(view, R.id.ll_main_tab_4, "field 'llMainTab4'", LinearLayout.class);
    llMainTab4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMainTab5 = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_5, "field 'ivMainTab5'", ImageView.class);
    target.tvMainTab5 = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_5, "field 'tvMainTab5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_tab_5, "field 'llMainTab5' and method 'onViewClicked'");
    target.llMainTab5 = Utils.castView(view, R.id.ll_main_tab_5, "field 'llMainTab5'", LinearLayout.class);
    llMainTab5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity must not call setTabSelection or resetBtn,
    // because both dereference these views.
    target.ivMainTab1 = null;
    target.tvMainTab1 = null;
    target.llMainTab1 = null;
    target.ivMainTab2 = null;
    target.tvMainTab2 = null;
    target.llMainTab2 = null;
    target.ivMainTab3 = null;
    target.tvMainTab3 = null;
    target.llMainTab3 = null;
    target.ivMainTab4 = null;
    target.tvMainTab4 = null;
    target.llMainTab4 = null;
    target.ivMainTab5 = null;
    target.tvMainTab5 = null;
    target.llMainTab5 = null;

    // Listeners are removed through the stored views, because the matching fields on the target
    // are already null.
    llMainTab1Click.setOnClickListener(null);
    llMainTab1Click = null;
    llMainTab2Click.setOnClickListener(null);
    llMainTab2Click = null;
    llMainTab3Click.setOnClickListener(null);
    llMainTab3Click = null;
    llMainTab4Click.setOnClickListener(null);
    llMainTab4Click = null;
    llMainTab5Click.setOnClickListener(null);
    llMainTab5Click = null;
  }
}
