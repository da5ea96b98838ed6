/*
 * ButterKnife binding that sets CutRingsBaseFragment's localRingsRecyclerView from its view and
 * clears that field on unbind.
 */
package com.ralrotro.rings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralrotro.rings.R;

/**
 * Binds the list of CutRingsBaseFragment. A missing id or another view type throws when binding.
 */
public class CutRingsBaseFragment_ViewBinding<T extends CutRingsBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CutRingsBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.localRingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_rings_recyclerView, "field 'localRingsRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws. The fragment reference is dropped last, after its field is cleared,
    // so the binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.localRingsRecyclerView = null;

    this.target = null;
  }
}
