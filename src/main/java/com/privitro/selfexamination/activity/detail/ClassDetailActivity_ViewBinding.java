/*
 * Binds the class-detail screen's views to its activity's fields, wires nine clickable views to
 * one handler, and undoes all of it on demand. The constructor looks up each required view under a
 * source view, casts it to the field's type and stores it on the activity. Nine of those views
 * also get a debounced listener that passes the clicked view to the activity's onViewClicked.
 * References to those nine views are kept here so unbind can later detach their listeners. Unbind
 * must come after construction and only once: it clears the activity fields, detaches the
 * listeners, and a second call throws.
 */
package com.privitro.selfexamination.activity.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.polyv.player.PolyvPlayerAuxiliaryView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerLightView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerMediaController;
import com.privitro.selfexamination.polyv.player.PolyvPlayerPlayErrorView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerProgressView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerVolumeView;
import com.privitro.selfexamination.polyv.view.PolyvLoadingLayout;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private ClassDetailActivity target;

  /**
   * Each of the nine view fields from here down holds a clickable view only so unbind can remove
   * its listener and drop the reference; none of them is read anywhere else in this class.
   */
  private View llToChatClick;

  private View tvSignUpClick;

  private View imgBackClick;

  private View imgShareClick;

  private View llAllChooseClick;

  private View tvConfirmDownClick;

  private View tvCancelDownClick;

  private View imgCollClick;

  private View imgItemBankClick;

  /**
   * Uses the window's decor view as the search root, so every lookup scans the whole window; the
   * activity's content view must already be set, or the required lookups fail.
   */
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException naming the field when the id
   * is absent or the view has a different type. A layout change that drops or retypes one of these
   * ids therefore fails here at bind time, not later as a null field.
   */
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw view just found, so the same object can be
    // cast into the activity field, remembered for unbind and given its listener.
    View view;
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tvClassHour'", TextView.class);
    target.tvClassTeacher = Utils.findRequiredViewAsType(source, R.id.tv_class_teacher, "field 'tvClassTeacher'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", CommonTabLayout.class);
    target.viewpagerClass = Utils.findRequiredViewAsType(source, R.id.viewpager_class, "field 'viewpagerClass'", ViewPager.class);
    target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
    target.flexLabel = Utils.findRequiredViewAsType(source, R.id.flex_label, "field 'flexLabel'", FlexboxLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The description names both the field and the click method, so a missing view reports that
    // both bindings failed. Lookup and cast are split so the uncast view can also be stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_to_chat, "field 'llToChat' and method 'onViewClicked'");
    target.llToChat = Utils.castView(view, R.id.ll_to_chat, "field 'llToChat'", LinearLayout.class);
    llToChatClick = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. Every one of the
    // nine listeners forwards to the same onViewClicked, so that method must tell the buttons
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: find, cast into the field, remember for unbind, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    tvSignUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDetailClass = Utils.findRequiredViewAsType(source, R.id.img_detail_class, "field 'imgDetailClass'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The player-related views from here through playErrorView are only assigned and get no
    // listeners, so unbind only has to null their fields.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", PolyvLoadingLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
    target.srtTextView = Utils.findRequiredViewAsType(source, R.id.srt, "field 'srtTextView'", TextView.class);
    target.topSrtTextView = Utils.findRequiredViewAsType(source, R.id.top_srt, "field 'topSrtTextView'", TextView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.polyvMarqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'polyvMarqueeView'", PolyvMarqueeView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mediaController'", PolyvPlayerMediaController.class);
    target.auxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_auxiliary_video_view, "field 'auxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.auxiliary_loading_progress, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
    target.auxiliaryView = Utils.findRequiredViewAsType(source, R.id.polyv_player_auxiliary_view, "field 'auxiliaryView'", PolyvPlayerAuxiliaryView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.flowPlayButton = Utils.findRequiredViewAsType(source, R.id.flow_play_button, "field 'flowPlayButton'", TextView.class);
    target.cancelFlowPlayButton = Utils.findRequiredViewAsType(source, R.id.cancel_flow_play_button, "field 'cancelFlowPlayButton'", TextView.class);
    target.flowPlayLayout = Utils.findRequiredViewAsType(source, R.id.flow_play_layout, "field 'flowPlayLayout'", LinearLayout.class);
    target.playErrorView = Utils.findRequiredViewAsType(source, R.id.polyv_player_play_error_view, "field 'playErrorView'", PolyvPlayerPlayErrorView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", RelativeLayout.class);
    target.llStartNow = Utils.findRequiredViewAsType(source, R.id.ll_start_now, "field 'llStartNow'", LinearLayout.class);
    target.imgChooseAll = Utils.findRequiredViewAsType(source, R.id.img_choose_all, "field 'imgChooseAll'", ImageView.class);
    // The selection and download controls follow the same click pattern and reach the same
    // onViewClicked as the header buttons.
    view = Utils.findRequiredView(source, R.id.ll_all_choose, "field 'llAllChoose' and method 'onViewClicked'");
    target.llAllChoose = Utils.castView(view, R.id.ll_all_choose, "field 'llAllChoose'", LinearLayout.class);
    llAllChooseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_down, "field 'tvConfirmDown' and method 'onViewClicked'");
    target.tvConfirmDown = Utils.castView(view, R.id.tv_confirm_down, "field 'tvConfirmDown'", TextView.class);
    tvConfirmDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_down, "field 'tvCancelDown' and method 'onViewClicked'");
    target.tvCancelDown = Utils.castView(view, R.id.tv_cancel_down, "field 'tvCancelDown'", TextView.class);
    tvCancelDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintDown = Utils.findRequiredViewAsType(source, R.id.constraint_down, "field 'constraintDown'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_coll, "field 'imgColl' and method 'onViewClicked'");
    target.imgColl = Utils.castView(view, R.id.img_coll, "field 'imgColl'", ImageView.class);
    imgCollClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable binding, and its field and remembered view are cleared at the end
    // of unbind. Adding a click binding here needs a matching pair of lines there.
    view = Utils.findRequiredView(source, R.id.img_item_bank, "field 'imgItemBank' and method 'onViewClicked'");
    target.imgItemBank = Utils.castView(view, R.id.img_item_bank, "field 'imgItemBank'", ImageView.class);
    imgItemBankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and nulling it before anything else marks the binding as
    // cleared. A second call then hits the null check and throws, instead of working on an unbound
    // activity.
    ClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its view references; after this, reading any of
    // these fields on the activity yields null.
    target.tvClassName = null;
    target.tvClassHour = null;
    target.tvClassTeacher = null;
    target.appBarLayout = null;
    target.tabShop = null;
    target.viewpagerClass = null;
    target.linearLayout10 = null;
    target.flexLabel = null;
    target.linearLayout = null;
    target.llTitle = null;
    target.llToChat = null;
    target.tvSignUp = null;
    target.coordinator = null;
    target.imgBack = null;
    target.imgShare = null;
    target.imgDetailClass = null;
    target.tvDate = null;
    target.loadingLayout = null;
    target.videoView = null;
    target.logo = null;
    target.flDanmu = null;
    target.srtTextView = null;
    target.topSrtTextView = null;
    target.lightView = null;
    target.volumeView = null;
    target.progressView = null;
    target.polyvMarqueeView = null;
    target.mediaController = null;
    target.auxiliaryVideoView = null;
    target.auxiliaryLoadingProgress = null;
    target.auxiliaryView = null;
    target.countDown = null;
    target.flowPlayButton = null;
    target.cancelFlowPlayButton = null;
    target.flowPlayLayout = null;
    target.playErrorView = null;
    target.viewLayout = null;
    target.llStartNow = null;
    target.imgChooseAll = null;
    target.llAllChoose = null;
    target.tvConfirmDown = null;
    target.tvCancelDown = null;
    target.constraintDown = null;
    target.imgColl = null;
    target.imgItemBank = null;

    // The listeners capture the activity, so removing them from the views breaks the link from the
    // view tree back to the activity; the stored references are then dropped too. These references
    // are non-null here because the constructor either sets all nine or throws.
    llToChatClick.setOnClickListener(null);
    llToChatClick = null;
    tvSignUpClick.setOnClickListener(null);
    tvSignUpClick = null;
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    imgShareClick.setOnClickListener(null);
    imgShareClick = null;
    llAllChooseClick.setOnClickListener(null);
    llAllChooseClick = null;
    tvConfirmDownClick.setOnClickListener(null);
    tvConfirmDownClick = null;
    tvCancelDownClick.setOnClickListener(null);
    tvCancelDownClick = null;
    imgCollClick.setOnClickListener(null);
    imgCollClick = null;
    imgItemBankClick.setOnClickListener(null);
    imgItemBankClick = null;
  }
}
