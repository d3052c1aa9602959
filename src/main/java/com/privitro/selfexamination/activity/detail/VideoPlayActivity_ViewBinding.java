/*
 * Connects VideoPlayActivity's player fields to the views in its layout. These are the main and
 * auxiliary video views, the loading layout and progress bar, the light, volume and progress
 * overlays, the media controller, marquee, error view and the flow-play controls. The constructor
 * looks up each id and casts it to the field's declared type, and unbind clears them all. No
 * listeners are attached here, so unbind has nothing to detach beyond the field references.
 */
package com.privitro.selfexamination.activity.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.polyv.player.PolyvPlayerAuxiliaryView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerLightView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerMediaController;
import com.privitro.selfexamination.polyv.player.PolyvPlayerPlayErrorView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerProgressView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerVolumeView;
import com.privitro.selfexamination.polyv.view.PolyvLoadingLayout;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Searches the window's decor view, so it works only after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at once. Renaming
    // an id or changing a view's class in the layout must be matched by the field's type here.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", PolyvLoadingLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
    target.srt = Utils.findRequiredViewAsType(source, R.id.srt, "field 'srt'", TextView.class);
    target.topSrt = Utils.findRequiredViewAsType(source, R.id.top_srt, "field 'topSrt'", TextView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.polyvMarqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'polyvMarqueeView'", PolyvMarqueeView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mediaController'", PolyvPlayerMediaController.class);
    target.auxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.polyv_auxiliary_video_view, "field 'auxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    // The auxiliary ProgressBar is bound as its own field, separate from auxiliaryView, so the
    // activity reaches it directly.
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.auxiliary_loading_progress, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
    target.auxiliaryView = Utils.findRequiredViewAsType(source, R.id.polyv_player_auxiliary_view, "field 'auxiliaryView'", PolyvPlayerAuxiliaryView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    // flowPlayButton, cancelFlowPlayButton and their container flowPlayLayout are bound
    // separately, so the activity can reach each button and the layout that holds them.
    target.flowPlayButton = Utils.findRequiredViewAsType(source, R.id.flow_play_button, "field 'flowPlayButton'", TextView.class);
    target.cancelFlowPlayButton = Utils.findRequiredViewAsType(source, R.id.cancel_flow_play_button, "field 'cancelFlowPlayButton'", TextView.class);
    target.flowPlayLayout = Utils.findRequiredViewAsType(source, R.id.flow_play_layout, "field 'flowPlayLayout'", LinearLayout.class);
    target.playErrorView = Utils.findRequiredViewAsType(source, R.id.polyv_player_play_error_view, "field 'playErrorView'", PolyvPlayerPlayErrorView.class);
    // Because each lookup throws at once, a layout with several missing ids reports only the first
    // one in this order.
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be
    // cleared here.
    target.loadingLayout = null;
    target.videoView = null;
    target.logo = null;
    target.flDanmu = null;
    target.srt = null;
    target.topSrt = null;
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
  }
}
