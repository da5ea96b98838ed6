/*
 * Fills NewRingsActivity's annotated fields from its inflated view and forwards clicks on the
 * search area to onViewClicked through a debouncing listener. Each view is a required lookup by
 * id, so a missing id or wrong view type fails at construction. unbind nulls every field, detaches
 * the single listener and clears target; calling it again throws IllegalStateException.
 */
package com.ralrotro.rings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrotro.rings.R;
import com.ralrotro.rings.widget.ColorClipTabLayout;

public class NewRingsActivity_ViewBinding<T extends NewRingsActivity> implements Unbinder {
    protected T target;

    /**
     * The search area view, kept so unbind can remove its click listener.
     */
    private View searchLayoutClick;

    @UiThread
    public NewRingsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.firstSearch = Utils.findRequiredViewAsType(source, R.id.first_search, "field 'firstSearch'", TextView.class);
        // The search view is fetched once and used both for the field and for the listener, so it
        // is looked up with findRequiredView and cast separately.
        View view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onViewClicked'");
        target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        this.searchLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", ColorClipTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.activityTodayNewsAcitivty = Utils.findRequiredViewAsType(source, R.id.activity_today_news_acitivty, "field 'activityTodayNewsAcitivty'", RelativeLayout.class);
    }
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target marks bindings that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.firstSearch = null;
        target.searchLayout = null;
        target.tab = null;
        target.viewPager = null;
        target.activityTodayNewsAcitivty = null;

        // Clearing the listener first drops the view's reference to the anonymous listener that
        // captures target.
        this.searchLayoutClick.setOnClickListener(null);
        this.searchLayoutClick = null;

        this.target = null;
    }
}
