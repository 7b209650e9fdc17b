/*
 * Wraps the base video player as a muted, looping, cached player that plays only while on screen.
 * Once attached to a window, it checks every checkIntervalMs whether at least half the view is
 * visible, and starts or pauses playback to match. Window focus changes go through the same
 * updatePlayback path. The reported flag is shared by both paths, so one action 16 report, tagged
 * with the caller's game, tab and template ids, goes out per stretch of visibility.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.report.ReportEvent;
import com.cmcm.cmgame.utils.ViewUtils;
import com.tanjinc.omgvideoplayer.BaseVideoPlayer;

public class CmVideoPlayer extends BaseVideoPlayer {

    private String gameId;
    private String tabId;
    private String templateId;
    private String videoUrl;

    /**
     * 检查播放状态的 handler
     */
    private Handler handler = new Handler(Looper.myLooper());


    /**
     * This is true once the visible report has been sent, and is cleared whenever playback pauses
     * for lack of visibility.
     */
    private boolean reported;
    public int checkIntervalMs = 500;


    // Periodically plays or pauses depending on whether half of the view is visible.
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            boolean canPlay = isHalfVisible();
            updatePlayback(canPlay);
            // Reposting keeps the loop alive until onDetachedFromWindow clears the handler; the
            // interval is reread on each repost.
            handler.postDelayed(checkRunnable, checkIntervalMs);
        }
    };


    public CmVideoPlayer(Context context) {
        super(context, new BaseVideoPlayer.b_2()
                .a(R.layout.cmgame_sdk_item_video_player_controller)
                .a(BaseVideoPlayer.d_2.TextureView)
                .a(BaseVideoPlayer.a_2.FULL_SCREEN)
                .a(BaseVideoPlayer.e_2.MEDIA_PLAYER));
        gameId = "";
        setupPlayer();
    }



    private boolean isHalfVisible() {
        return ViewUtils.isVisibleRatio(this, 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(checkRunnable, checkIntervalMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every callback ends the polling loop, which would otherwise keep reposting
        // itself after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        Log.d("CmVideoPlayer", "onFinishTemporaryDetach: ");
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        Log.d("CmVideoPlayer", "onStartTemporaryDetach: ");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d("CmVideoPlayer", "onWindowFocusChanged: " + hasWindowFocus);
        // Gaining focus starts playback whatever the visible share; within checkIntervalMs the
        // next check pauses it again if less than half is shown.
        updatePlayback(hasWindowFocus);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        super.setVideoUrl(videoUrl);
        this.videoUrl = videoUrl;
    }

    private void setupPlayer() {
        setMute( true);
        enableMultiPlay(true);
        setReplay( true);
        useVideoCache( true);
        setScreenOnWhilePlaying(false);
    }

    /**
     * Example: visible gives start and a report; still visible changes nothing; below half gives
     * pause and clears reported; visible again gives a second report.
     */
    private void updatePlayback(boolean visible) {
        if (visible) {
            if (!isPlaying()) {
                start();
            }
            // Report once per visible period.
            if (!reported) {
                new ReportEvent()
                        .setAction(16)
                        .setGameId(gameId)
                        .setTabId(tabId)
                        .setTemplateId(templateId)
                        .report();
                reported = true;
            }
        } else {
            if (isPlaying()) {
                pause();
            }
            reported = false;
        }
    }


}
