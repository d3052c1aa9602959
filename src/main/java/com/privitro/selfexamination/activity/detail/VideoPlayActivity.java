/*
 * Plays one video full screen in landscape with the video SDK's view and this app's overlay views.
 * onCreate reads the url and path extras, attaches the media controller and network detection, and
 * registers the player and gesture listeners. Only then does it call play, which resolves the
 * source and may stop at a mobile data prompt. That prompt is cleared by the continue button or by
 * a switch to Wi-Fi, and both restart playback or call play again. Turning to portrait closes the
 * screen, and the other lifecycle calls are forwarded to the controller and player.
 */
package com.privitro.selfexamination.activity.detail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.common.base.BaseActivity;
import com.privitro.selfexamination.polyv.player.PolyvPlayerAuxiliaryView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerLightView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerMediaController;
import com.privitro.selfexamination.polyv.player.PolyvPlayerPlayErrorView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerProgressView;
import com.privitro.selfexamination.polyv.player.PolyvPlayerVolumeView;
import com.privitro.selfexamination.polyv.util.PolyvNetworkDetection;
import com.privitro.selfexamination.polyv.view.PolyvLoadingLayout;

/**
 * 全屏播放视频。
 * 参数 url：视频的 vid（优先播放已下载的文件）或视频地址；参数 path：本地视频文件。
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.loading_layout)
    PolyvLoadingLayout loadingLayout;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.fl_danmu)
    FrameLayout flDanmu;
    @BindView(R.id.srt)
    TextView srt;
    @BindView(R.id.top_srt)
    TextView topSrt;
    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.polyv_marquee_view)
    PolyvMarqueeView polyvMarqueeView;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController mediaController;
    @BindView(R.id.polyv_auxiliary_video_view)
    PolyvAuxiliaryVideoView auxiliaryVideoView;
    @BindView(R.id.auxiliary_loading_progress)
    ProgressBar auxiliaryLoadingProgress;
    @BindView(R.id.polyv_player_auxiliary_view)
    PolyvPlayerAuxiliaryView auxiliaryView;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.flow_play_button)
    TextView flowPlayButton;
    @BindView(R.id.cancel_flow_play_button)
    TextView cancelFlowPlayButton;
    @BindView(R.id.flow_play_layout)
    LinearLayout flowPlayLayout;
    @BindView(R.id.polyv_player_play_error_view)
    PolyvPlayerPlayErrorView playErrorView;
    @BindView(R.id.view_layout)
    RelativeLayout viewLayout;

    /**
     * Created in initNetworkDetection. play reads it, so it must exist before play runs.
     */
    private PolyvNetworkDetection networkDetection;
    private String url;
    private String path;
    /**
     * -1 means no swipe is in progress. During a swipe it holds the target position in
     * milliseconds.
     */
    private int fastForwardPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        path = getIntent().getStringExtra("path");

        mediaController.initConfig(viewLayout);
        videoView.setMediaController(mediaController);
        // This order matters: play reads networkDetection, and the listeners set in initView must
        // be registered before a source is set.
        initNetworkDetection();
        initView();
        play();
    }

    /**
     * 网络检测：移动网络下播放在线视频前提示
     */
    private void initNetworkDetection() {
        networkDetection = new PolyvNetworkDetection(this);
        mediaController.setPolyvNetworkDetetion(networkDetection, flowPlayLayout, flowPlayButton, cancelFlowPlayButton, 0);
        networkDetection.setOnNetworkChangedListener(new PolyvNetworkDetection.IOnNetworkChangedListener() {
            @Override
            public void onChanged(int networkType) {
                // Local playback uses no network, so it ignores network changes.
                if (videoView.isLocalPlay()) {
                    return;
                }
                if (networkDetection.isMobileType()) {
                    // On mobile data without consent, playback is paused and the prompt is shown.
                    // Only the continue button is visible.
                    if (!networkDetection.isAllowMobile() && videoView.isPlaying()) {
                        videoView.pause(true);
                        flowPlayLayout.setVisibility(View.VISIBLE);
                        cancelFlowPlayButton.setVisibility(View.GONE);
                    }
                } else if (networkDetection.isWifiType()) {
                    // On Wi-Fi, playback resumes only if the prompt is up. Loaded video continues,
                    // otherwise play is called again because play had stopped at the prompt before
                    // loading anything.
                    if (flowPlayLayout.getVisibility() == View.VISIBLE) {
                        flowPlayLayout.setVisibility(View.GONE);
                        if (videoView.isInPlaybackState()) {
                            videoView.start();
                        } else {
                            play();
                        }
                    }
                }
            }
        });
        flowPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records consent, so later network changes and play calls skip the prompt.
                networkDetection.allowMobile();
                flowPlayLayout.setVisibility(View.GONE);
                if (videoView.isInPlaybackState()) {
                    videoView.start();
                } else {
                    play();
                }
            }
        });
        cancelFlowPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the prompt and resumes without recording consent.
                flowPlayLayout.setVisibility(View.GONE);
                videoView.start();
            }
        });
    }

    /**
     * 播放器的设置和监听
     */
    private void initView() {
        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(true);
        // Turns on gesture detection on the video view, which the gesture listeners below respond
        // to.
        videoView.setNeedGestureDetector(true);
        videoView.setMarqueeView(polyvMarqueeView, new PolyvMarqueeItem()
                .setStyle(1)
                .setDuration(15 * 1000)
                .setText("自考辅导")
                .setSize(16)
                .setColor(0xFFFFFFFF)
                .setTextAlpha(70)
                .setHasStroke(true)
                .setBlurStroke(true)
                .setStrokeWidth(3)
                .setStrokeColor(0xFFFFFFFF)
                .setStrokeAlpha(70));

        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mediaController.preparedView();
                // The swipe progress overlay needs the duration as its maximum to draw the seek
                // position.
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });

        // Keeps the controller's picture-in-picture action in step with the player: pause and
        // completion show a play icon, and playing shows a pause icon.
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_play_port, "pause", 1, 1);
            }

            @Override
            public void onPlay() {
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_pause_port, "start", 2, 2);
            }

            @Override
            public void onCompletion() {
                mediaController.updatePictureInPictureActions(R.drawable.polyv_btn_play_port, "pause", 1, 1);
                // Shows the controls at the end so the user can replay or leave.
                mediaController.show();
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason) {
                // The error view is given the reason and the player to display the failure.
                playErrorView.show(errorReason, videoView);
                return true;
            }
        });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                // While the controller is locked, all four brightness and volume gestures do
                // nothing.
                if (mediaController.isLocked())
                    return;
                // The left side sets brightness in steps of 5, capped at 100, so 98 goes to 100.
                int curBrightness = Math.min(100, videoView.getBrightness(VideoPlayActivity.this) + 5);
                videoView.setBrightness(VideoPlayActivity.this, curBrightness);
                lightView.setViewLightValue(curBrightness, isFinished);
            }
        });

        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                if (mediaController.isLocked())
                    return;
                // Steps down by 5 with a floor of 0, so 3 goes to 0.
                int curBrightness = Math.max(0, videoView.getBrightness(VideoPlayActivity.this) - 5);
                videoView.setBrightness(VideoPlayActivity.this, curBrightness);
                lightView.setViewLightValue(curBrightness, isFinished);
            }
        });

        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                if (mediaController.isLocked())
                    return;
                // The right side sets volume in steps of 10, capped at 100, so 95 goes to 100.
                int curVolume = Math.min(100, videoView.getVolume() + 10);
                videoView.setVolume(curVolume);
                volumeView.setViewVolumeValue(curVolume, isFinished);
            }
        });

        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                if (mediaController.isLocked())
                    return;
                // Steps down by 10 with a floor of 0, so 5 goes to 0.
                int curVolume = Math.max(0, videoView.getVolume() - 10);
                videoView.setVolume(curVolume);
                volumeView.setViewVolumeValue(curVolume, isFinished);
            }
        });

        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isPortrait, int deltaX, boolean isFinished) {
                // The delta is negated so a left swipe seeks backward.
                seekByGesture(-deltaX, isFinished, false);
            }
        });

        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isPortrait, int deltaX, boolean isFinished) {
                seekByGesture(deltaX, isFinished, true);
            }
        });

        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isPortrait, boolean isFinished) {
                // Taps toggle the controls only once a video is loaded or has ended with an error.
                if (videoView.isInPlaybackState() || videoView.isExceptionCompleted()) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            }
        });

        videoView.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {
            @Override
            public void callback() {
                // A double tap toggles play and pause under the same condition, unless the
                // controls are locked.
                if ((videoView.isInPlaybackState() || videoView.isExceptionCompleted()) && !mediaController.isLocked()) {
                    mediaController.playOrPause();
                }
            }
        });
    }

    /**
     * 左右滑动快退、快进
     *
     * @param seconds 本次滑动的秒数，快退为负
     */
    private void seekByGesture(int seconds, boolean isFinished, boolean isRightSwipe) {
        // Swipes are ignored while the controls are locked or before a video is in a playable
        // state.
        if (mediaController.isLocked() || !videoView.isInPlaybackState())
            return;
        mediaController.hideTickTips();
        int duration = videoView.getDuration();
        // The first callback of a swipe starts from the current position, and later callbacks add
        // to the running target.
        if (fastForwardPos < 0)
            fastForwardPos = videoView.getCurrentPosition();
        // The target is clamped to [0, duration]. With a 60000 ms video at 55000, +10 s gives
        // 65000, clamped to 60000. At 3000, -5 s gives 0.
        fastForwardPos = Math.max(0, Math.min(duration, fastForwardPos + seconds * 1000));
        if (isFinished) {
            videoView.seekTo(fastForwardPos);
            // After a seek back from a finished video, playback restarts. A seek to the very end
            // does not restart.
            if (videoView.isCompletedState() && fastForwardPos < duration)
                videoView.start();
            progressView.setViewProgressValue(fastForwardPos, duration, true, isRightSwipe);
            // Resetting to -1 makes the next swipe start again from the real position.
            fastForwardPos = -1;
        } else {
            // Mid-swipe, only the overlay shows the target. The player does not seek until the
            // finger lifts.
            progressView.setViewProgressValue(fastForwardPos, duration, false, isRightSwipe);
        }
    }

    private static boolean isAddress(String source) {
        return source != null && (source.contains("://") || source.startsWith("/"));
    }

    /**
     * 播放 path（本地文件）或 url（地址或 vid）
     */
    private void play() {
        // Switches the controller to landscape before anything else.
        mediaController.changeToLandscape();
        boolean remote;
        if (!TextUtils.isEmpty(path)) {
            remote = false;
        } else if (isAddress(url)) {
            remote = url.startsWith("http://") || url.startsWith("https://");
        } else {
            // A vid is remote unless a downloaded copy exists. An empty url is not remote.
            remote = !TextUtils.isEmpty(url) && !PolyvVideoUtil.validateLocalVideo(url).hasLocalVideo();
        }
        //移动网络下播放在线视频，提示是否使用流量
        if (remote && networkDetection.isMobileType() && !networkDetection.isAllowMobile()) {
            // Returns before release, so the current playback state is kept while the prompt is
            // up.
            flowPlayLayout.setVisibility(View.VISIBLE);
            cancelFlowPlayButton.setVisibility(View.GONE);
            return;
        }

        // Releases the previous playback and hides every overlay from an earlier attempt before
        // the new source is set.
        videoView.release();
        srt.setVisibility(View.GONE);
        topSrt.setVisibility(View.GONE);
        mediaController.hide();
        mediaController.resetView();
        loadingLayout.setVisibility(View.GONE);
        auxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        auxiliaryView.hide();
        playErrorView.setVisibility(View.GONE);
        progressView.resetMaxValue();

        // The source is chosen in the same order as the remote check: path, then address, then
        // vid.
        if (!TextUtils.isEmpty(path)) {
            videoView.setVideoPath(path);
        } else if (isAddress(url)) {
            videoView.setVideoPath(url);
        } else {
            videoView.setVid(url, 0, false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Leaving landscape closes the screen instead of switching to a portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //退出全屏即关闭播放
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the controller, and onStop forwards pause the same way.
        mediaController.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaController.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, disables the controller and stops the network listener that was set
        // in initNetworkDetection.
        videoView.destroy();
        auxiliaryView.hide();
        mediaController.disable();
        networkDetection.destroy();
    }
}
