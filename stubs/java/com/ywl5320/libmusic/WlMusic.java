package com.ywl5320.libmusic;

import android.os.Handler;
import android.os.Looper;

import com.ywl5320.bean.TimeBean;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnInfoListener;

/**
 * Stand-in for the WlMusic audio player, a device that is not rebuilt here. It decodes nothing:
 * it keeps the source and the play state, and while playing it counts the seconds on the main
 * thread, reporting each to the info listener and the end of the source, after PLAY_SECONDS, to
 * the complete listener.
 */
public class WlMusic {

    static final int PLAY_SECONDS = 10;

    private static WlMusic instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            currSecs++;
            if (onInfoListener != null) {
                onInfoListener.onInfo(new TimeBean(currSecs, PLAY_SECONDS));
            }
            if (currSecs < PLAY_SECONDS) {
                handler.postDelayed(this, 1000);
            } else {
                playing = false;
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
            }
        }
    };

    private String source;
    private boolean playing;
    private int currSecs;
    private OnInfoListener onInfoListener;
    private OnCompleteListener onCompleteListener;

    public static synchronized WlMusic getInstance() {
        if (instance == null) {
            instance = new WlMusic();
        }
        return instance;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void start() {
        handler.removeCallbacks(tick);
        currSecs = 0;
        playing = true;
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (source != null && !playing && currSecs < PLAY_SECONDS) {
            playing = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        playing = false;
        currSecs = 0;
        handler.removeCallbacks(tick);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }
}
