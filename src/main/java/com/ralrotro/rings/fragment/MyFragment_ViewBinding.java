/*
 * Binds MyFragment's six view fields and routes clicks on five of them to its onViewClicked. For
 * each clickable id, the constructor finds the view, casts it into the target's field, keeps it in
 * a matching private field, and attaches a DebouncingOnClickListener. unbind later clears those
 * listeners through the kept references, nulls the target's fields, and drops the target. The
 * my_ban text view is bound without a listener, and a second unbind throws because target is
 * already cleared.
 */
package com.ralrotro.rings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrotro.rings.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the target's field is nulled separately and cannot
   * serve that purpose.
   */
  private View ringsLayoutClick;

  private View likeLayoutClick;

  private View feedbackLayoutClick;

  private View logoFeedbackClick;

  private View logoQxClick;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, and it is used in the exception thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.rings_layout, "field 'ringsLayout' and method 'onViewClicked'");
    target.ringsLayout = Utils.castView(view, R.id.rings_layout, "field 'ringsLayout'", LinearLayout.class);
    ringsLayoutClick = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view, whose id the fragment switches on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_layout, "field 'likeLayout' and method 'onViewClicked'");
    target.likeLayout = Utils.castView(view, R.id.like_layout, "field 'likeLayout'", LinearLayout.class);
    likeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onViewClicked'");
    target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
    feedbackLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a typed lookup is needed here, since my_ban has no click handler.
    target.myBan = Utils.findRequiredViewAsType(source, R.id.my_ban, "field 'myBan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logo_feedback, "field 'logoFeedback' and method 'onViewClicked'");
    target.logoFeedback = Utils.castView(view, R.id.logo_feedback, "field 'logoFeedback'", TextView.class);
    logoFeedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_qx, "field 'logoQx' and method 'onViewClicked'");
    target.logoQx = Utils.castView(view, R.id.logo_qx, "field 'logoQx'", TextView.class);
    logoQxClick = view;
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

    target.ringsLayout = null;
    target.likeLayout = null;
    target.feedbackLayout = null;
    target.myBan = null;
    target.logoFeedback = null;
    target.logoQx = null;

    // Each listener is removed before its reference is nulled; in the reverse order the call would
    // throw a NullPointerException.
    ringsLayoutClick.setOnClickListener(null);
    ringsLayoutClick = null;
    likeLayoutClick.setOnClickListener(null);
    likeLayoutClick = null;
    feedbackLayoutClick.setOnClickListener(null);
    feedbackLayoutClick = null;
    logoFeedbackClick.setOnClickListener(null);
    logoFeedbackClick = null;
    logoQxClick.setOnClickListener(null);
    logoQxClick = null;

    this.target = null;
  }
}
