package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

/**
 * Stand-in for XDroidMvp's bus provider (the library is not served by any registry here): the
 * one application-wide RxBus.
 */
public class BusProvider {

    public static RxBus getBus() {
        return RxBus.getDefault();
    }
}
