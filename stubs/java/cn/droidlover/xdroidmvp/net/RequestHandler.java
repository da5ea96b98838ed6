package cn.droidlover.xdroidmvp.net;

/**
 * Stand-in for XDroidMvp's request hook (the library is not served by any registry here). The app
 * hands none to XApi, so it declares nothing.
 */
public interface RequestHandler {
}
