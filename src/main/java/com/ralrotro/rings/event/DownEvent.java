/*
 * Bus event that reports whether a ring download completed or failed.
 */
package com.ralrotro.rings.event;

public class DownEvent {

    private boolean sucessful;

    public boolean isSucessful() {
        return sucessful;
    }

    public void setSucessful(boolean sucessful) {
        this.sucessful = sucessful;
    }
}
