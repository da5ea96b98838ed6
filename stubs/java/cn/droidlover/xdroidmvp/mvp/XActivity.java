package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Stand-in for XDroidMvp's activity base (the library is not served by any registry here): shows
 * getLayoutId() when it is above 0, binds the ButterKnife views, then runs initData. With
 * useEventBus() the activity is on the bus until onDestroy.
 */
public abstract class XActivity<P> extends AppCompatActivity {

    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    public boolean useEventBus() {
        return false;
    }

    protected RxPermissions getRxPermissions() {
        return new RxPermissions(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
    }
}
