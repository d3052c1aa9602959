/*
 * Looks up EnrollSubjectActivity's views by id and stores them in its fields. Clicks on ll_back,
 * iv_more, iv_close_adv, rl_adv and tv_manage all go to onViewClicked(View), which receives the
 * clicked view so its switch can tell them apart. Each of those five views is also kept in its own
 * field so unbind can remove its listener. unbind nulls every bound field and listener and works
 * once; a second call throws IllegalStateException.
 */
package com.privitro.selfexamination.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EnrollSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private EnrollSubjectActivity target;

  /**
   * This field and the four below each hold one clickable view, so unbind can remove its listener.
   */
  private View view1286;

  private View view1089;

  private View view1138;

  private View view1156;

  private View view1169;

  @UiThread
  public EnrollSubjectActivity_ViewBinding(EnrollSubjectActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollSubjectActivity_ViewBinding(final EnrollSubjectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_back is missing; the description string names both the field and the click
    // method for that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view1286 = view;
    // p0 is the clicked view, and onViewClicked switches on its id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Same pattern for the more icon, whose click opens the same target as the ad banner.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view1089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no separate reference to
    // them is kept.
    target.tvExamPlan = Utils.findRequiredViewAsType(source, R.id.tv_exam_plan, "field 'tvExamPlan'", TextView.class);
    target.rivSchoolLogo = Utils.findRequiredViewAsType(source, R.id.riv_school_logo, "field 'rivSchoolLogo'", RoundedImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvSchoolMajor = Utils.findRequiredViewAsType(source, R.id.tv_school_major, "field 'tvSchoolMajor'", TextView.class);
    target.tvDayLeft = Utils.findRequiredViewAsType(source, R.id.tv_day_left, "field 'tvDayLeft'", TextView.class);
    target.tvWxPublic = Utils.findRequiredViewAsType(source, R.id.tv_wx_public, "field 'tvWxPublic'", TextView.class);
    // The close icon hides the ad banner through the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_close_adv, "field 'ivCloseAdv' and method 'onViewClicked'");
    target.ivCloseAdv = Utils.castView(view, R.id.iv_close_adv, "field 'ivCloseAdv'", ImageView.class);
    view1138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole banner layout is clickable as well as its close icon; each view gets its own
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_adv, "field 'rlAdv' and method 'onViewClicked'");
    target.rlAdv = Utils.castView(view, R.id.rl_adv, "field 'rlAdv'", RelativeLayout.class);
    view1156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    // tv_manage toggles manage mode in the activity.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    view1169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnrollSubjectActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including those with no click handler.
    target.llBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvExamPlan = null;
    target.rivSchoolLogo = null;
    target.tvSchoolName = null;
    target.tvSchoolMajor = null;
    target.tvDayLeft = null;
    target.tvWxPublic = null;
    target.ivCloseAdv = null;
    target.rlAdv = null;
    target.recycler1 = null;
    target.recycler2 = null;
    target.tvManage = null;

    // Removes each of the five listeners so the views stop holding the activity.
    view1286.setOnClickListener(null);
    view1286 = null;
    view1089.setOnClickListener(null);
    view1089 = null;
    view1138.setOnClickListener(null);
    view1138 = null;
    view1156.setOnClickListener(null);
    view1156 = null;
    view1169.setOnClickListener(null);
    view1169 = null;
  }
}
