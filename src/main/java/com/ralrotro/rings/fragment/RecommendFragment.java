/*
 * Home tab page that requests the server's home data each time initData runs and passes the list
 * of sections to a FirstRingsAdapter in a vertical list. It uses the same layout as the column
 * pages but its own request and adapter.
 */
package com.ralrotro.rings.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralrotro.rings.R;
import com.ralrotro.rings.adapter.FirstRingsAdapter;
import com.ralrotro.rings.model.FirstModel;
import com.ralrotro.rings.net.RingsApi;

import io.reactivex.functions.Consumer;

/**
 * 推荐: the home sections of the ring server.
 */
public class RecommendFragment extends XFragment {

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rings_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        XRecyclerView recyclerView = getView().findViewById(R.id.rings_recyclerView);
        recyclerView.verticalLayoutManager(context);
        // Declared final so the callback, which runs later on the main thread, fills this same
        // attached instance.
        final FirstRingsAdapter adapter = new FirstRingsAdapter(context);
        recyclerView.setAdapter(adapter);
        RingsApi.load(RingsApi.getService(context).getHome(), new Consumer<FirstModel>() {
            @Override
            public void accept(FirstModel firstModel) {
                adapter.setData(firstModel.getData().getData().getCols());
            }
        });
    }
}
