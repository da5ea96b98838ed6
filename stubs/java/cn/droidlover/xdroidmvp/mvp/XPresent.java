package cn.droidlover.xdroidmvp.mvp;

/**
 * Stand-in for XDroidMvp's presenter base (the library is not served by any registry here): holds
 * the view it presents to.
 */
public class XPresent<V> {

    private V v;

    public void attachV(V view) {
        v = view;
    }

    public V getV() {
        return v;
    }
}
