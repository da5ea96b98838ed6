package com.ywl5320.listener;

/**
 * Stand-in for WlMusic's completion listener (the player library is not served by any registry
 * here).
 */
public interface OnCompleteListener {

    void onComplete();
}
