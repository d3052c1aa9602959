/*
 * Draws and drives the control bar over the video: play/pause, a seek bar with elapsed and total
 * times, a full-screen toggle, a back button and, in landscape, a lock button. Callers pass in the
 * video view through setMediaPlayer, the layout to resize through initConfig and, optionally,
 * network detection. Every method that touches the player checks it for null first. show() makes
 * the bars visible, restarts a progress refresh that reposts itself every 500 ms while showing is
 * true, and schedules hide() after 5 s unless the user is dragging the seek bar. pause() and
 * resume() are a pair for leaving and returning to the page, and playingBeforePause records
 * whether playback should restart.
 */
package com.privitro.selfexamination.polyv.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.privitro.selfexamination.R;
import com.privitro.selfexamination.polyv.util.PolyvNetworkDetection;
import com.privitro.selfexamination.polyv.util.PolyvScreenUtils;

/**
 * 播放器控制栏：播放/暂停、进度条、时间、全屏切换、锁屏（横屏时）。
 * 显示后 5 秒自动隐藏。
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController {
    /**
     * Milliseconds after show() before the bars hide themselves.
     */
    private static final int HIDE_DELAY = 5000;
    /**
     * Refresh period of updateTask in milliseconds.
     */
    private static final int UPDATE_INTERVAL = 500;

    private PolyvVideoView videoView;
    private RelativeLayout parentLayout;
    private PolyvNetworkDetection networkDetection;
    private LinearLayout flowPlayLayout;
    private TextView cancelFlowPlayButton;
    private final View topBar;
    private final View bottomBar;
    private final TextView playButton;
    private final TextView currentText;
    private final TextView totalText;
    private final SeekBar seekBar;
    private final TextView screenButton;
    private final TextView lockButton;
    /**
     * While showing is false, updateTask stops reposting itself.
     */
    private boolean showing;
    /**
     * When locked, show() hides the top and bottom bars and leaves only the lock button.
     */
    private boolean locked;
    /**
     * True while a finger is on the seek bar. It blocks updateProgress from moving the thumb and
     * blocks the auto-hide.
     */
    private boolean dragging;
    //离开页面前是否在播放
    private boolean playingBeforePause;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Refreshes the position, then reposts itself only while showing is set. hide() clears the
     * flag and removes the callback, which ends the loop.
     */
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (showing) {
                postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public PolyvPlayerMediaController(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view, so the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.polyv_player_media_controller, this, true);
        topBar = findViewById(R.id.polyv_mc_top);
        bottomBar = findViewById(R.id.polyv_mc_bottom);
        playButton = findViewById(R.id.polyv_mc_play);
        currentText = findViewById(R.id.polyv_mc_current);
        totalText = findViewById(R.id.polyv_mc_total);
        seekBar = findViewById(R.id.polyv_mc_seek);
        screenButton = findViewById(R.id.polyv_mc_screen);
        lockButton = findViewById(R.id.polyv_mc_lock);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPause();
                show();
            }
        });
        screenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current configuration decides the direction, so each tap switches to the
                // other orientation.
                if (PolyvScreenUtils.isPortrait(getActivity())) {
                    changeToLandscape();
                } else {
                    changeToPortrait();
                }
                show();
            }
        });
        // Back closes the activity in portrait. In landscape it only returns to portrait.
        findViewById(R.id.polyv_mc_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PolyvScreenUtils.isPortrait(getActivity())) {
                    getActivity().finish();
                } else {
                    changeToPortrait();
                }
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag flips here. show() applies it to the bars and the lock button
                // text.
                locked = !locked;
                show();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags rewrite the time here. updateProgress sets its own text when it
                // moves the bar.
                if (fromUser) {
                    currentText.setText(PolyvPlayerProgressView.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending auto-hide and, through dragging, keeps updateProgress from
                // pulling the thumb away from the finger.
                dragging = true;
                removeCallbacks(hideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                // The bar's max is the duration, so progress is already the target position in the
                // same time units. Seeking happens only when the player is in a playback state.
                if (videoView != null && videoView.isInPlaybackState()) {
                    videoView.seekTo(seekBar.getProgress());
                    // If playback had completed, start() is called so playing continues from the
                    // new position.
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                }
                // dragging is false again, so this show() schedules the auto-hide once more.
                show();
            }
        });
    }

    @Override
    public void setMediaPlayer(PolyvVideoView player) {
        this.videoView = player;
    }

    /**
     * @param parentLayout 播放器所在的布局，横竖屏切换时调整其大小
     */
    public void initConfig(RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    /**
     * 移动网络下，播放在线视频前先提示是否使用流量
     */
    public void setPolyvNetworkDetetion(PolyvNetworkDetection networkDetection, LinearLayout flowPlayLayout,
                                        TextView flowPlayButton, TextView cancelFlowPlayButton, int fileType) {
        this.networkDetection = networkDetection;
        this.flowPlayLayout = flowPlayLayout;
        this.cancelFlowPlayButton = cancelFlowPlayButton;
    }

    /**
     * Follows getBaseContext() through ContextWrapper layers until it reaches an Activity. If the
     * chain ends in a context that is not an Activity, the cast throws ClassCastException.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * 视频准备完成后更新时长等信息并显示控制栏
     */
    public void preparedView() {
        // The duration becomes the seek bar max, so progress values are in the same milliseconds
        // that formatTime reads. Without a player both stay 0.
        int duration = videoView == null ? 0 : videoView.getDuration();
        seekBar.setMax(duration);
        totalText.setText(PolyvPlayerProgressView.formatTime(duration));
        updateProgress();
        show();
    }

    /**
     * 播放或暂停后更新播放按钮
     *
     * @param iconId      按钮图标
     * @param title       "start" 为正在播放，"pause" 为已暂停
     * @param controlType 1 暂停，2 播放
     * @param requestCode 1 暂停，2 播放
     */
    public void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        // The icon comes from the caller. The title "start" means the video is playing, so the
        // button offers "暂停" (pause).
        playButton.setBackgroundResource(iconId);
        playButton.setText("start".equals(title) ? "暂停" : "播放");
    }

    /**
     * 字幕准备完成（视频云的替身没有字幕，无需处理）
     */
    public void preparedSRT(PolyvVideoView videoView) {
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * 隐藏进度条上打点的提示（视频云的替身没有打点信息）
     */
    public void hideTickTips() {
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        // The lock button appears only in landscape. The screen button names the mode a tap
        // switches to.
        boolean landscape = !PolyvScreenUtils.isPortrait(getActivity());
        lockButton.setVisibility(landscape ? VISIBLE : GONE);
        lockButton.setSelected(locked);
        lockButton.setText(locked ? "解锁" : "锁定");
        topBar.setVisibility(locked ? GONE : VISIBLE);
        bottomBar.setVisibility(locked ? GONE : VISIBLE);
        screenButton.setText(landscape ? "竖屏" : "全屏");
        updatePlayButton();
        // Removing before posting keeps repeated show() calls from starting several refresh loops
        // at once.
        removeCallbacks(updateTask);
        post(updateTask);
        removeCallbacks(hideTask);
        // No hide is scheduled mid-drag. onStopTrackingTouch calls show() again, which schedules
        // it.
        if (!dragging) {
            postDelayed(hideTask, HIDE_DELAY);
        }
    }

    public void hide() {
        showing = false;
        removeCallbacks(hideTask);
        removeCallbacks(updateTask);
        topBar.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
        lockButton.setVisibility(GONE);
    }

    public void playOrPause() {
        if (videoView == null) {
            return;
        }
        // There are three outcomes. A playing video pauses. An online video on mobile data without
        // permission shows the data-usage prompt, with its cancel button hidden, instead of
        // starting. Anything else starts.
        if (videoView.isPlaying()) {
            videoView.pause(true);
        } else if (networkDetection != null && flowPlayLayout != null && !videoView.isLocalPlay()
                && networkDetection.isMobileType() && !networkDetection.isAllowMobile()) {
            flowPlayLayout.setVisibility(VISIBLE);
            if (cancelFlowPlayButton != null) {
                cancelFlowPlayButton.setVisibility(GONE);
            }
        } else {
            videoView.start();
        }
        updatePlayButton();
    }

    private void updatePlayButton() {
        boolean playing = videoView != null && videoView.isPlaying();
        playButton.setBackgroundResource(playing ? R.drawable.polyv_btn_pause_port : R.drawable.polyv_btn_play_port);
        playButton.setText(playing ? "暂停" : "播放");
    }

    private void updateProgress() {
        if (videoView == null || dragging) {
            return;
        }
        int duration = videoView.getDuration();
        // A completed video reports its duration as the position so the bar ends full. For
        // example, a 90000 ms video shows 01:30 / 01:30.
        int position = videoView.isCompletedState() ? duration : videoView.getCurrentPosition();
        // The max and the total text are rewritten only when the duration differs, for example
        // when it was still 0 before preparation finished.
        if (seekBar.getMax() != duration) {
            seekBar.setMax(duration);
            totalText.setText(PolyvPlayerProgressView.formatTime(duration));
        }
        seekBar.setProgress(position);
        currentText.setText(PolyvPlayerProgressView.formatTime(position));
        updatePlayButton();
    }

    /**
     * 切换到横屏全屏
     */
    public void changeToLandscape() {
        Activity activity = getActivity();
        PolyvScreenUtils.setLandscape(activity);
        // The fullscreen window flag goes with the landscape request, and the player layout is
        // stretched to the full height.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        resizeParent(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only when the bars are visible, show() reapplies the lock and screen button state and
        // restarts the hide timer.
        if (showing) {
            show();
        }
    }

    /**
     * 切换到竖屏，播放器高度为宽度的 9/16
     */
    public void changeToPortrait() {
        Activity activity = getActivity();
        PolyvScreenUtils.setPortrait(activity);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Locking exists only in landscape, so it is cleared on the way back to portrait.
        locked = false;
        // The 16:9 height from the portrait width. For example, 1080 px wide gives 1080 * 9 / 16 =
        // 607 px.
        resizeParent(PolyvScreenUtils.generateHeight16_9(activity));
        if (showing) {
            show();
        }
    }

    /**
     * Does nothing until initConfig has supplied a layout, or while that layout has no params yet.
     * The width is always set to MATCH_PARENT.
     */
    private void resizeParent(int height) {
        if (parentLayout == null) {
            return;
        }
        ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = height;
            parentLayout.setLayoutParams(lp);
        }
    }

    /**
     * 切换视频前重置
     */
    public void resetView() {
        // Clears lock and drag state and zeroes the bar and both times to 00:00 before the next
        // video. Visibility is left as it is.
        locked = false;
        dragging = false;
        seekBar.setMax(0);
        seekBar.setProgress(0);
        currentText.setText(PolyvPlayerProgressView.formatTime(0));
        totalText.setText(PolyvPlayerProgressView.formatTime(0));
        updatePlayButton();
    }

    /**
     * 页面销毁时停止更新
     */
    public void disable() {
        // hide() removes both pending callbacks, which also stops the refresh loop.
        hide();
    }

    /**
     * 回到页面时继续离开前的播放
     */
    public void resume() {
        // Restarts only if pause() stopped a playing video. The flag is cleared either way, so a
        // second resume() does nothing.
        if (playingBeforePause && videoView != null) {
            videoView.start();
        }
        playingBeforePause = false;
    }

    /**
     * 离开页面时暂停
     */
    public void pause() {
        // A video that was already paused leaves the flag false, so resume() will not start it.
        if (videoView != null && videoView.isPlaying()) {
            playingBeforePause = true;
            videoView.pause(true);
        }
    }
}
