package com.ywl5320.listener;

import com.ywl5320.bean.TimeBean;

/**
 * Stand-in for WlMusic's progress listener (the player library is not served by any registry here).
 */
public interface OnInfoListener {

    void onInfo(TimeBean timeBean);
}
