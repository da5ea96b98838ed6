/*
 * Base for pages that show one server column. initData finds the shared list view, lets the
 * subclass set the layout manager, attaches getAdapter() and requests column getKey(); the answer
 * fills the adapter. The result goes to a second getAdapter() call rather than the attached
 * reference, so each call must return the same adapter instance.
 */
package com.ralrotro.rings.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralrotro.rings.R;
import com.ralrotro.rings.model.SearchRingsResourcesModel;
import com.ralrotro.rings.net.RingsApi;

import io.reactivex.functions.Consumer;

/**
 * A page that lists the rings of the ring server's column getKey() in getAdapter().
 */
public abstract class BasePagerFragment extends XFragment {

    public abstract SimpleRecAdapter getAdapter();

    public abstract void setLayoutManager(XRecyclerView recyclerView);

    public abstract int getKey();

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
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // A failed request leaves the list empty, because load only logs the error.
        RingsApi.load(RingsApi.getService(context).getColumn(getKey()), new Consumer<SearchRingsResourcesModel>() {
            @Override
            public void accept(SearchRingsResourcesModel model) {
                getAdapter().setData(model.getData().getData());
            }
        });
    }
}
