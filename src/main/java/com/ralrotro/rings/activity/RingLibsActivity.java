/*
 * Hosts a ClipFragment that fills the screen's content area, since the base screen sets no layout
 * of its own; launch opens the screen through XDroidMVP's Router.
 */
package com.ralrotro.rings.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.router.Router;

import com.ralrotro.rings.fragment.ClipFragment;

/**
 * The ring library: ClipFragment's pages of downloaded, clipped and local rings.
 */
public class RingLibsActivity extends BasActivity {

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(RingLibsActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the old fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, ClipFragment.newInstance()).commit();
        }
    }
}
