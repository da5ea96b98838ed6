package cn.droidlover.xdroidmvp.net;

/**
 * Stand-in for XDroidMvp's request error (the library is not served by any registry here). The
 * app only receives it in NetProvider.handleError, so it adds nothing to Exception.
 */
public class NetError extends Exception {
}
