/*
 * One list page of ringtones whose source is chosen by the type field: 1 reads a folder under
 * external storage, 3 asks the presenter for local rings, and any other value loads nothing. The
 * PCutPager presenter from newP does the loading. showRingsData is the public entry for results
 * and puts a list into the RecyclerView. For type 1 the page also subscribes to DownEvent on the
 * shared bus, and that subscription ends in onDestroyView.
 */
package com.ralrotro.rings.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.ralrotro.rings.R;
import com.ralrotro.rings.adapter.RingsLibsAdapter;
import com.ralrotro.rings.event.DownEvent;
import com.ralrotro.rings.model.Music;
import com.ralrotro.rings.present.PCutPager;

import java.util.List;

public class CutRingsBaseFragment extends XFragment<PCutPager> {
    Unbinder unbinder;
    @BindView(R.id.local_rings_recyclerView)
    XRecyclerView localRingsRecyclerView;
    /**
     * Kept in the saved state, so that a page the host restores keeps its type. If never set it
     * stays 0, and initData then loads nothing.
     */
    int type;
    private LinearLayoutManager linearLayoutManager;
    private RingsLibsAdapter ringsLibsAdapter;

    public static CutRingsBaseFragment newInstance() {
        return new CutRingsBaseFragment();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cut_rings_base, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Ends the DownEvent subscription made in initData for type 1. Without it, the callback
        // would keep calling getP and getActivity after the view is gone.
        BusProvider.getBus().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in initData under the same "type" key.
        outState.putInt("type", type);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Replaces any value set through setType; for example, a saved 3 wins over a fresh
            // instance's 0.
            type = savedInstanceState.getInt("type");
        }
        if (type == 1) {
            // For the downloads page, the folder is reloaded on every DownEvent that reports
            // success, until the view is destroyed. Failed events are ignored.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<DownEvent>() {
                @Override
                public void onEvent(DownEvent downEvent) {
                    if (downEvent.isSucessful()) {
                        getP().loadLocalRingByPath(getActivity(), Environment.getExternalStorageDirectory().getPath() + "/iRings");
                    }
                }
            });
            // The path is the external storage root plus "/iRings", the same as in the callback.
            // This first load runs once whether or not any download event arrives.
            getP().loadLocalRingByPath(getActivity(), Environment.getExternalStorageDirectory().getPath() + "/iRings");
        } else if (type == 3) {
            // Type 2 matches neither branch, so that page starts with no data loaded.
            getP().loadLocalRing(getActivity());
        }
    }

    public void showRingsData(List<Music> list) {
        // The adapter is created once and reused; each call replaces its data with list.
        if (ringsLibsAdapter == null) {
            ringsLibsAdapter = new RingsLibsAdapter(getActivity());
        }
        // A new layout manager is built and set on every call, while the adapter instance stays
        // the same.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        localRingsRecyclerView.setLayoutManager(linearLayoutManager);
        ringsLibsAdapter.setData(list);
        // setAdapter runs on every call, even when this adapter is already attached.
        localRingsRecyclerView.setAdapter(ringsLibsAdapter);
    }

    @Override
    public PCutPager newP() {
        return new PCutPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cut_rings_base;
    }
}
