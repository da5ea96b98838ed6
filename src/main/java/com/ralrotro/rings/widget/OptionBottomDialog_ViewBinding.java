/*
 * Connects the five clickable views of the popup's layout to the matching fields of an
 * OptionBottomDialog, sends their clicks to onViewClicked, and undoes both in unbind. The
 * constructor looks up each view by id, casts it to the field's type, keeps its own reference for
 * unbinding and installs a debouncing listener. After unbind, the target's view fields are null,
 * and a second unbind throws.
 */
package com.ralrotro.rings.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrotro.rings.R;

public class OptionBottomDialog_ViewBinding<T extends OptionBottomDialog> implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These views are kept apart from the target's fields so that their listeners can still be
   * removed after those fields are nulled.
   */
  private View popuRingsLayoutClick;

  private View popuXinLayoutClick;

  private View popuNaoLayoutClick;

  private View quxiaoClick;

  private View reviewClick;

  @UiThread
  public OptionBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.popu_rings_layout, "field 'popuRingsLayout' and method 'onViewClicked'");
    // castView throws if the view it finds is not a LinearLayout.
    target.popuRingsLayout = Utils.castView(view, R.id.popu_rings_layout, "field 'popuRingsLayout'", LinearLayout.class);
    popuRingsLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked, which
    // then picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popu_xin_layout, "field 'popuXinLayout' and method 'onViewClicked'");
    target.popuXinLayout = Utils.castView(view, R.id.popu_xin_layout, "field 'popuXinLayout'", LinearLayout.class);
    popuXinLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popu_nao_layout, "field 'popuNaoLayout' and method 'onViewClicked'");
    target.popuNaoLayout = Utils.castView(view, R.id.popu_nao_layout, "field 'popuNaoLayout'", LinearLayout.class);
    popuNaoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'onViewClicked'");
    target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", TextView.class);
    quxiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.review, "field 'review' and method 'onViewClicked'");
    target.review = Utils.castView(view, R.id.review, "field 'review'", RelativeLayout.class);
    reviewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popuRingsLayout = null;
    target.popuXinLayout = null;
    target.popuNaoLayout = null;
    target.quxiao = null;
    target.review = null;

    // Clearing each listener means the views no longer hold a listener that references the target.
    popuRingsLayoutClick.setOnClickListener(null);
    popuRingsLayoutClick = null;
    popuXinLayoutClick.setOnClickListener(null);
    popuXinLayoutClick = null;
    popuNaoLayoutClick.setOnClickListener(null);
    popuNaoLayoutClick = null;
    quxiaoClick.setOnClickListener(null);
    quxiaoClick = null;
    reviewClick.setOnClickListener(null);
    reviewClick = null;

    this.target = null;
  }
}
