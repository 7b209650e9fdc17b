// Stand-in for DKVideoPlayer's (com.dueeeke.videoplayer) VideoView: a view that plays one url
// through the engine of VideoViewManager's config (Android's MediaPlayer here), drawn into the
// render view of its RenderViewFactory, with a controller on top; listeners and the controller
// hear each play state.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

import java.util.ArrayList;
import java.util.List;

public class VideoView<P extends AbstractPlayer> extends FrameLayout implements AbstractPlayer.PlayerEventListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * The library also defines buffering, buffered and start-abort states. This stub never sets
     * them, so controllers and listeners here see only the seven states above.
     */
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public interface OnStateChangeListener {
        /** Window mode changes (normal / full screen); this player stays in its view. */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final List<OnStateChangeListener> mListeners = new ArrayList<>();
    private P mMediaPlayer;
    private RenderViewFactory mRenderViewFactory;
    private IRenderView mRenderView;
    private BaseVideoController mVideoController;
    private String mUrl;
    private boolean mLooping;
    private boolean mStartWhenPrepared;
    private int mCurrentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            if (controller.getParent() instanceof ViewGroup) ((ViewGroup) controller.getParent()).removeView(controller);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING && mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /** Prepares and plays the url; a paused or finished video plays on. */
    public void start() {
        // Unlike the library's VideoView, this stub requests no audio focus before playing;
        // starting only prepares or resumes the engine.
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            if (mUrl == null || mUrl.isEmpty()) return;
            if (mCurrentPlayState == STATE_ERROR) release();
            startPrepare();
        } else if (mCurrentPlayState == STATE_PREPARING) {
            mStartWhenPrepared = true;
        } else if (mCurrentPlayState != STATE_PLAYING) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @SuppressWarnings("unchecked")
    private void startPrepare() {
        mMediaPlayer = (P) VideoViewManager.getConfig().mPlayerFactory.createPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        mMediaPlayer.setLooping(mLooping);
        mRenderView = mRenderViewFactory != null ? mRenderViewFactory.createRenderView(getContext())
                : new TextureRenderView(getContext());
        mRenderView.attachToPlayer(mMediaPlayer);
        View view = mRenderView.getView();
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mStartWhenPrepared = true;
        setPlayState(STATE_PREPARING);
        mMediaPlayer.setDataSource(mUrl);
        if (mCurrentPlayState == STATE_PREPARING) mMediaPlayer.prepareAsync();
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PREPARING) {
            mStartWhenPrepared = false;
        } else if (mCurrentPlayState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PREPARED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        } else if (mCurrentPlayState == STATE_PREPARING) {
            mStartWhenPrepared = true;
        }
    }

    /** Stops and frees the engine and its render view; start() prepares the url again. */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
        if (mCurrentPlayState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        setKeepScreenOn(playState == STATE_PLAYING);
        if (mVideoController != null) mVideoController.setPlayState(playState);
        for (OnStateChangeListener listener : new ArrayList<>(mListeners)) listener.onPlayStateChanged(playState);
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mStartWhenPrepared) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        } else {
            setPlayState(STATE_PAUSED);
        }
    }

    @Override
    public void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (mRenderView != null) mRenderView.setVideoSize(width, height);
    }
}
