/*
 * Connects ClipFragment's four view fields to views in the inflated layout and clears them again.
 * The constructor looks each one up by id with a type check. unbind nulls those fields and drops
 * the target, so it can succeed only once per binding.
 */
package com.ralrotro.rings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrotro.rings.R;
import com.ralrotro.rings.widget.ColorClipTabLayout;

public class ClipFragment_ViewBinding<T extends ClipFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClipFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout and the field types must agree.
    target.clipTitle = Utils.findRequiredViewAsType(source, R.id.clip_title, "field 'clipTitle'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.clipTab = Utils.findRequiredViewAsType(source, R.id.clip_tab, "field 'clipTab'", ColorClipTabLayout.class);
    target.clipViewPager = Utils.findRequiredViewAsType(source, R.id.clip_viewPager, "field 'clipViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clipTitle = null;
    target.top = null;
    target.clipTab = null;
    target.clipViewPager = null;

    this.target = null;
  }
}
