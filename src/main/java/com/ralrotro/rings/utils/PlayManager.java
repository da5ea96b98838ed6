/*
 * Lazily created singleton over WlMusic's shared player. playRings stops the current audio before
 * setting the new source and starting it; stopRings stops it and tells listeners through the bus.
 */
package com.ralrotro.rings.utils;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.ralrotro.rings.event.PlayEvent;
import com.ywl5320.libmusic.WlMusic;

/**
 * Plays one ring at a time through WlMusic. Stopping posts a PlayEvent that closes every open row.
 */
public class PlayManager {

    private static PlayManager playManager;

    /**
     * Synchronized, so calls from several threads still create only one instance.
     */
    public static synchronized PlayManager getInstance() {
        if (playManager == null) {
            playManager = new PlayManager();
        }
        return playManager;
    }

    public void playRings(String url) {
        WlMusic wlMusic = WlMusic.getInstance();
        wlMusic.stop();
        wlMusic.setSource(url);
        wlMusic.start();
    }

    public void stopRings() {
        WlMusic.getInstance().stop();
        PlayEvent playEvent = new PlayEvent();
        playEvent.setClosePlay(true);
        BusProvider.getBus().post(playEvent);
    }

    /**
     * Reports any audio WlMusic is playing, not only the rings started here.
     */
    public boolean isPlay() {
        return WlMusic.getInstance().isPlaying();
    }
}
