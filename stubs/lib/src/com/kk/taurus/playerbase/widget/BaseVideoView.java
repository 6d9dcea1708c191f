// Stand-in for PlayerBase's com.kk.taurus.playerbase.widget.BaseVideoView (the library is not served);
// android.media.MediaPlayer plays. IAtSettingPause is the app's own addition to this class.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A player view: a surface for the picture, with the covers of its ReceiverGroup laid over it.
 * Player events go to the OnPlayerEventListener and to every cover; the covers' events and
 * requests go to the OnVideoViewEventHandler.
 */
public class BaseVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    /** Implemented by the activity that hosts the view: told when a paused playback goes on. */
    public interface IAtSettingPause {
        void isPause();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mCoverContainer;
    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer mPlayer;
    private DataSource mDataSource;
    private int mState = STATE_IDLE;
    private int mStartPos;
    private boolean mStartOnPrepared;
    private ReceiverGroup mReceiverGroup;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnVideoViewEventHandler mEventHandler;

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            Bundle b = BundlePool.obtain();
            b.putInt(EventKey.INT_ARG1, getCurrentPosition());
            b.putInt(EventKey.INT_ARG2, getDuration());
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, b);
            mHandler.postDelayed(this, 1000);
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub always draws on a SurfaceView and has no setRenderType. PlayerBase's
        // BaseVideoView renders through a TextureView unless setRenderType asks for a SurfaceView.
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mPlayer != null) mPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mPlayer != null) mPlayer.setDisplay(null);
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setEventHandler(OnVideoViewEventHandler handler) {
        mEventHandler = handler;
    }

    /** Lays the group's covers over the player, by cover level, in place of the former ones. */
    public void setReceiverGroup(ReceiverGroup group) {
        mCoverContainer.removeAllViews();
        mReceiverGroup = group;
        if (group == null) return;
        group.setHost(this);
        List<BaseCover> covers = new ArrayList<>(group.getReceivers());
        Collections.sort(covers, new Comparator<BaseCover>() {
            @Override
            public int compare(BaseCover a, BaseCover b) {
                return Integer.compare(a.getCoverLevel(), b.getCoverLevel());
            }
        });
        for (BaseCover c : covers) {
            mCoverContainer.addView(c.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Stops what plays and sets the source that start() opens. */
    public void setDataSource(DataSource dataSource) {
        release();
        mDataSource = dataSource;
        mState = STATE_INITIALIZED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, BundlePool.obtain());
    }

    public void start() {
        start(0);
    }

    /** Plays the source from msc (ms); a paused or finished playback goes on. */
    public void start(int msc) {
        switch (mState) {
            case STATE_INITIALIZED:
            case STATE_STOPPED:
            case STATE_ERROR:
                rePlay(msc);
                break;
            case STATE_PREPARING:
                mStartPos = msc;
                mStartOnPrepared = true;
                break;
            case STATE_PAUSED:
                if (msc > 0) mPlayer.seekTo(msc);
                resume();
                break;
            case STATE_PLAYBACK_COMPLETE:
                mPlayer.seekTo(msc);
                play(OnPlayerEventListener.PLAYER_EVENT_ON_START);
                break;
        }
    }

    /** Opens the source afresh and plays it from msc (ms). */
    public void rePlay(int msc) {
        if (mDataSource == null) return;
        release();
        mStartPos = msc;
        mStartOnPrepared = true;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mStartPos > 0) mp.seekTo(mStartPos);
                if (mStartOnPrepared) {
                    play(OnPlayerEventListener.PLAYER_EVENT_ON_START);
                } else {
                    mState = STATE_PAUSED;
                }
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mHandler.removeCallbacks(mTimer);
                mState = STATE_PLAYBACK_COMPLETE;
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, BundlePool.obtain());
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                error(what, extra);
                return true;
            }
        });
        try {
            mPlayer.setDataSource(mDataSource.getData());
            if (mSurfaceHolder != null) mPlayer.setDisplay(mSurfaceHolder);
            mState = STATE_PREPARING;
            mPlayer.prepareAsync();
        } catch (Exception e) {
            error(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void pause() {
        if (mState == STATE_PREPARING) {
            mStartOnPrepared = false;
        } else if (mState == STATE_STARTED) {
            mPlayer.pause();
            mHandler.removeCallbacks(mTimer);
            mState = STATE_PAUSED;
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, BundlePool.obtain());
        }
    }

    public void resume() {
        if (mState == STATE_PREPARING) {
            mStartOnPrepared = true;
        } else if (mState == STATE_PAUSED) {
            play(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME);
            if (getContext() instanceof IAtSettingPause) ((IAtSettingPause) getContext()).isPause();
        }
    }

    public void seekTo(int msc) {
        if (mState == STATE_PREPARING) {
            mStartPos = msc;
        } else if (isPrepared()) {
            mPlayer.seekTo(msc);
        }
    }

    /** Ends the playback; start() opens the source again. */
    public void stop() {
        if (mPlayer == null) return;
        release();
        mState = STATE_STOPPED;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, BundlePool.obtain());
    }

    /** Ends the playback and frees the player, as the hosting screen goes. */
    public void stopPlayback() {
        release();
        mState = STATE_IDLE;
    }

    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    public int getState() {
        return mState;
    }

    /** In ms; while preparing, the position playback will start from. */
    public int getCurrentPosition() {
        if (mState == STATE_PREPARING) return mStartPos;
        return isPrepared() ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared() ? mPlayer.getDuration() : 0;
    }

    /** A cover's event or request: to the event handler. */
    public void handleEvent(int eventCode, Bundle bundle) {
        if (mEventHandler != null) mEventHandler.onAssistHandle(this, eventCode, bundle);
    }

    private boolean isPrepared() {
        return mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETE;
    }

    private void play(int eventCode) {
        mPlayer.start();
        mState = STATE_STARTED;
        dispatchPlayerEvent(eventCode, BundlePool.obtain());
        mHandler.removeCallbacks(mTimer);
        mHandler.post(mTimer);
    }

    private void error(int what, int extra) {
        mHandler.removeCallbacks(mTimer);
        mState = STATE_ERROR;
        Bundle b = BundlePool.obtain();
        b.putInt(EventKey.INT_ARG1, what);
        b.putInt(EventKey.INT_ARG2, extra);
        if (mOnErrorEventListener != null) mOnErrorEventListener.onErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, b);
        if (mReceiverGroup != null) {
            for (BaseCover c : mReceiverGroup.getReceivers()) c.onErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, b);
        }
    }

    private void release() {
        mHandler.removeCallbacks(mTimer);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        if (mReceiverGroup != null) {
            for (BaseCover c : mReceiverGroup.getReceivers()) c.onPlayerEvent(eventCode, bundle);
        }
    }
}
