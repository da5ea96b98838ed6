/*
 * Bus event that PlayManager posts with closePlay set true on stop.
 */
package com.ralrotro.rings.event;

public class PlayEvent {

    private boolean closePlay;

    public boolean isClosePlay() {
        return closePlay;
    }

    public void setClosePlay(boolean closePlay) {
        this.closePlay = closePlay;
    }
}
