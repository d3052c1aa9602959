/*
 * Connects each bound field of ClassDetailHjxActivity to its view in the layout, and sends clicks
 * on five of those views to onViewClicked. The constructor does all the lookups; unbind reverses
 * them and may run only once.
 */
package com.privitro.selfexamination.activity.detail.hjx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.selfexamination.R;

public class ClassDetailHjxActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private ClassDetailHjxActivity target;

  /**
   * Each click-wired view is kept so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View tvLocationView;

  private View imgBackView;

  private View imgCollView;

  private View llToChatView;

  private View tvSignUpView;

  /**
   * Searches the window's decor view, so every view in the activity's content is reachable.
   */
  public ClassDetailHjxActivity_ViewBinding(ClassDetailHjxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException naming the field
   * when an id is missing, and castView throws when the view has the wrong type.
   */
  public ClassDetailHjxActivity_ViewBinding(final ClassDetailHjxActivity target, View source) {
    this.target = target;

    target.imgDetailClass = Utils.findRequiredViewAsType(source, R.id.img_detail_class, "field 'imgDetailClass'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flexLabel = Utils.findRequiredViewAsType(source, R.id.flex_label, "field 'flexLabel'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgItemBank = Utils.findRequiredViewAsType(source, R.id.img_item_bank, "field 'imgItemBank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_coll, "field 'imgColl' and method 'onViewClicked'");
    target.imgColl = Utils.castView(view, R.id.img_coll, "field 'imgColl'", ImageView.class);
    imgCollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", CommonTabLayout.class);
    target.viewpagerClass = Utils.findRequiredViewAsType(source, R.id.viewpager_class, "field 'viewpagerClass'", ViewPager.class);
    target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_to_chat, "field 'llToChat' and method 'onViewClicked'");
    target.llToChat = Utils.castView(view, R.id.ll_to_chat, "field 'llToChat'", LinearLayout.class);
    llToChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llStartNow = Utils.findRequiredViewAsType(source, R.id.ll_start_now, "field 'llStartNow'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassDetailHjxActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetailClass = null;
    target.tvClassName = null;
    target.tvLocation = null;
    target.flexLabel = null;
    target.imgBack = null;
    target.imgItemBank = null;
    target.imgColl = null;
    target.imgShare = null;
    target.llTitle = null;
    target.appBarLayout = null;
    target.tabShop = null;
    target.viewpagerClass = null;
    target.linearLayout10 = null;
    target.coordinator = null;
    target.llToChat = null;
    target.tvSignUp = null;
    target.llStartNow = null;
    target.tvPrice = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer keep it reachable.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCollView.setOnClickListener(null);
    imgCollView = null;
    llToChatView.setOnClickListener(null);
    llToChatView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
  }
}
