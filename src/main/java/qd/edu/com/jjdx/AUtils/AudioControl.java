/*
 * Wraps one AVPlayer to play audio through the IVideoView interface, so callers can drive it like
 * a video view while no render surface is used. init creates the player and attaches the internal
 * listeners; nearly every other method then delegates straight to that player, so init must run
 * first. setDataSource takes audio focus before loading a source, and stopPlayback gives it up
 * before destroying the player. The player event listener keeps the isBuffering flag current for
 * the internal state getter.
 */
package qd.edu.com.jjdx.AUtils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.render.IRender;
import com.kk.taurus.playerbase.widget.IVideoView;

/**
 * 音频播放控制
 */
public class AudioControl implements IVideoView {

    /**
     * Set by init and used for the AudioManager lookups, so audio focus handling also needs init
     * to have run.
     */
    Context context = null;
    /**
     * Render type passed to setRenderType on every setDataSource call; nothing here changes it
     * from 0.
     */
    private int mRenderType = 0;
    private AVPlayer mPlayer;
    private OnVideoViewEventHandler mEventAssistHandler;


    /**
     * The player must exist before its listeners are attached, and attaching them here, before any
     * source is set, lets buffering events from the first load reach the flag.
     */
    public void init(Context context) {
        this.context = context;
        this.mPlayer = createPlayer();
        this.mPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        this.mPlayer.setOnErrorEventListener(mInternalErrorEventListener);
    }

    private AVPlayer createPlayer() {
        return new AVPlayer();
    }

    public void option(int code, Bundle bundle) {
        mPlayer.option(code, bundle);
    }

    @Override
    public final boolean switchDecoder(final int decodeType) {
        // The render is released only when the player reports that the decoder switch succeeded;
        // on failure nothing else changes.
        boolean switchRet = mPlayer.switchDecoder(decodeType);
        if (switchRet) {
            releaseRender();
        }
        return switchRet;
    }

    public void setDataProvider(IDataProvider provider) {
        mPlayer.setDataProvider(provider);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        // Focus is requested first, then the render is reset and the render type reapplied before
        // the player receives the new source.
        requestAudioFocus();
        releaseRender();
        setRenderType(mRenderType);
        mPlayer.setDataSource(dataSource);
    }

    @Override
    public void setRenderType(int renderType) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {

    }

    @Override
    public IRender getRender() {
        return null;
    }

    @Override
    public boolean isInPlaybackState() {
        // A state counts as playback only when it matches none of the five excluded codes; for
        // example 5 gives false, while a code such as 3 gives true.
        int state = getState();
        // 排除出错、结束、空闲、初始化、停止等非播放状态
        return state != -2
                && state != -1
                && state != 0
                && state != 1
                && state != 5;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer.getAudioSessionId();
    }

    @Override
    public int getBufferPercentage() {
        return mPlayer.getBufferPercentage();
    }

    @Override
    public int getState() {
        return mPlayer.getState();
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    @Override
    public void start(int msec) {
        mPlayer.start(msec);
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void resume() {
        mPlayer.resume();
    }

    public void rePlay(int msec) {
        mPlayer.rePlay(msec);
    }

    @Override
    public void seekTo(int msec) {
        mPlayer.seekTo(msec);
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void stopPlayback() {
        // Focus is abandoned before the player is destroyed; nothing here recreates the player
        // afterwards, and only a new init call assigns a fresh one.
        releaseAudioFocus();
        mPlayer.destroy();
        releaseRender();
    }


    private void bindRenderHolder(IRender.IRenderHolder holder) {
        if (holder != null) {
            holder.bindPlayer(mPlayer);
        }
    }

    private void releaseRender() {
    }

    private void requestAudioFocus() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Requests long-lived focus for the music stream with no change listener, so focus changes
        // are not reported back to this class.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void releaseAudioFocus() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Passing null matches the null listener used in requestAudioFocus, which is how the
        // earlier request is identified.
        am.abandonAudioFocus(null);
    }

    /**
     * Written only by the player event listener and read only by the state getter's isBuffering.
     */
    private boolean isBuffering;

    private PlayerStateGetter mInternalPlayerStateGetter = new PlayerStateGetter() {

        @Override
        public int getState() {
            return mPlayer.getState();
        }

        @Override
        public int getCurrentPosition() {
            return mPlayer.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return mPlayer.getDuration();
        }

        @Override
        public int getBufferPercentage() {
            return mPlayer.getBufferPercentage();
        }

        @Override
        public boolean isBuffering() {
            return isBuffering;
        }
    };

    private OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int event, Bundle bundle) {
            // Only the buffer-start and buffer-end events change state; every other event code
            // falls through and is ignored.
            switch (event) {
                // 缓冲开始
                case -99010:
                    isBuffering = true;
                    return;
                // 缓冲结束
                case -99011:
                    isBuffering = false;
                    return;
            }
        }
    };

    private OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int event, Bundle bundle) {
        }
    };

    private IRender.IRenderCallback mRenderCallback = new IRender.IRenderCallback() {
        @Override
        public void onSurfaceCreated(IRender.IRenderHolder holder, int width, int height) {
        }

        @Override
        public void onSurfaceChanged(IRender.IRenderHolder holder, int format, int width, int height) {
        }

        @Override
        public void onSurfaceDestroy(IRender.IRenderHolder holder) {

        }
    };

}
