package com.ralrotro.rings.activity;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

/**
 * The app's screens' base: no layout of its own (0 leaves the content view to the screen), no
 * presenter and nothing to set up, unless a screen overrides them.
 */
public class BasActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
