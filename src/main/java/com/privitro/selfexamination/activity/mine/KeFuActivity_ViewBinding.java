/*
 * Connects KeFuActivity's annotated view fields and its click handler for ButterKnife. The
 * constructor finds each required view under the source root, which is the window's decor view
 * when none is given, and casts it to the field's type. For the five clickable ids it also
 * installs a debouncing listener that forwards to onViewClicked. Those five views are held in
 * fields here, so unbind can detach their listeners before dropping every reference. unbind may be
 * called only once.
 */
package com.privitro.selfexamination.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privitro.selfexamination.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class KeFuActivity_ViewBinding implements Unbinder {
  private KeFuActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View ivBackView;
  private View tvTalkView;
  private View tvCopyQqView;
  private View tvCopyVxView;
  private View tvCallView;

  public KeFuActivity_ViewBinding(KeFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings go into the error raised when a required view is missing or has the
   * wrong type.
   */
  public KeFuActivity_ViewBinding(final KeFuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so rapid
    // taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.icMineBg = Utils.findRequiredViewAsType(source, R.id.ic_mine_bg, "field 'icMineBg'", ImageView.class);
    target.icMineHeadBg = Utils.findRequiredViewAsType(source, R.id.ic_mine_head_bg, "field 'icMineHeadBg'", ImageView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_talk, "field 'tvTalk' and method 'onViewClicked'");
    target.tvTalk = Utils.castView(view, R.id.tv_talk, "field 'tvTalk'", TextView.class);
    tvTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_qq, "field 'tvCopyQq' and method 'onViewClicked'");
    target.tvCopyQq = Utils.castView(view, R.id.tv_copy_qq, "field 'tvCopyQq'", TextView.class);
    tvCopyQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_vx, "field 'tvCopyVx' and method 'onViewClicked'");
    target.tvCopyVx = Utils.castView(view, R.id.tv_copy_vx, "field 'tvCopyVx'", TextView.class);
    tvCopyVxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeFuActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.icMineBg = null;
    target.icMineHeadBg = null;
    target.roundedImageView = null;
    target.tvDay = null;
    target.tvName = null;
    target.tvSignature = null;
    target.tvQq = null;
    target.tvTalk = null;
    target.tvCopyQq = null;
    target.tvWx = null;
    target.tvCopyVx = null;
    target.tvPhone = null;
    target.tvCall = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // back into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTalkView.setOnClickListener(null);
    tvTalkView = null;
    tvCopyQqView.setOnClickListener(null);
    tvCopyQqView = null;
    tvCopyVxView.setOnClickListener(null);
    tvCopyVxView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
