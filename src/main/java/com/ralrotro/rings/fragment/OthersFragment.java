/*
 * A list page whose data source is picked by an int key. It gives BasePagerFragment a lazily
 * created RingsAdapter, a vertical layout manager, and the key passed in through setRingsKey.
 */
package com.ralrotro.rings.fragment;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralrotro.rings.adapter.RingsAdapter;

/**
 * 其他
 */
public class OthersFragment extends BasePagerFragment {
    int ringsKey;
    RingsAdapter ringsAdapter;

    public int getRingsKey() {
        return ringsKey;
    }

    public void setRingsKey(int ringsKey) {
        this.ringsKey = ringsKey;
    }

    public static OthersFragment newInstance() {
        return new OthersFragment();
    }

    @Override
    public SimpleRecAdapter getAdapter() {
        // Built on the first call and returned after that, so every later call gets the same
        // adapter.
        if (ringsAdapter == null) {
            ringsAdapter = new RingsAdapter(context);
        }
        return ringsAdapter;
    }

    @Override
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getKey() {
        // Returns 0 if setRingsKey was never called.
        return ringsKey;
    }
}
