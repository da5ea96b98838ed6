package com.ywl5320.bean;

/**
 * Stand-in for WlMusic's play time (the player library is not served by any registry here).
 */
public class TimeBean {

    private final int currSecs;
    private final int totalSecs;

    public TimeBean(int currSecs, int totalSecs) {
        this.currSecs = currSecs;
        this.totalSecs = totalSecs;
    }

    public int getCurrSecs() {
        return currSecs;
    }

    public int getTotalSecs() {
        return totalSecs;
    }
}
