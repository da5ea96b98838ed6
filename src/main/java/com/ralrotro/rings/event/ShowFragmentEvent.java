package com.ralrotro.rings.event;

/**
 * Posted with the position of the home category page that was selected.
 */
public class ShowFragmentEvent {

    private int showPostion;

    public void setShowPostion(int showPostion) {
        this.showPostion = showPostion;
    }
}
