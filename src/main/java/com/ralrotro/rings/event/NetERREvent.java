/*
 * Bus event that reports whether a network is connected after a change.
 */
package com.ralrotro.rings.event;

public class NetERREvent {

    private boolean sucessful;

    public boolean isSucessful() {
        return sucessful;
    }

    public void setSucessful(boolean sucessful) {
        this.sucessful = sucessful;
    }
}
