/*
 * Shows one home section on its own page. start packs the section id and title into intent extras;
 * initData puts the title in the bar and passes the id to an OthersFragment through setRingsKey.
 */
package com.ralrotro.rings.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.ralrotro.rings.R;
import com.ralrotro.rings.fragment.OthersFragment;

/**
 * One home section in full: its title and the rings of its column, as a category page lists them.
 */
public class SortDetailsActivity extends BasActivity {

    private static final String ID = "id";
    private static final String TITLE = "title";

    public static void start(Activity activity, int id, String title) {
        Router.newIntent(activity).to(SortDetailsActivity.class).putInt(ID, id).putString(TITLE, title).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.sort_title);
        title.setText(getIntent().getStringExtra(TITLE));
        findViewById(R.id.sort_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // it. The key is set before the commit, so it is already in place when the fragment
        // starts.
        if (savedInstanceState == null) {
            OthersFragment othersFragment = OthersFragment.newInstance();
            // getIntExtra falls back to 0 when the caller passed no id.
            othersFragment.setRingsKey(getIntent().getIntExtra(ID, 0));
            getSupportFragmentManager().beginTransaction().add(R.id.sort_container, othersFragment).commit();
        }
    }
}
