/*
 * Attaches LikeActivity's annotated view fields to its layout and routes clicks on the back view
 * to onViewClicked through a debouncing listener. Each required view is looked up by id and cast
 * to its field type, failing at bind time if it is missing or of the wrong type. unbind clears
 * every field, detaches the listener and nulls the target; a second call throws.
 */
package com.ralrotro.rings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrotro.rings.R;
import com.ralrotro.rings.widget.SlideRecyclerView;

public class LikeActivity_ViewBinding<T extends LikeActivity> implements Unbinder {

    protected T target;

    /**
     * Only the back view has a listener, so it is the only view kept for unbind to detach.
     */
    private View likeBackClick;

    @UiThread
    public LikeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.like_back, "field 'likeBack' and method 'onViewClicked'");
        target.likeBack = Utils.castView(view, R.id.like_back, "field 'likeBack'", ImageView.class);
        this.likeBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onViewClicked takes no arguments here, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.likeTitles = Utils.findRequiredViewAsType(source, R.id.like_titles, "field 'likeTitles'", TextView.class);
        target.likeRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_recyclerView, "field 'likeRecyclerView'", SlideRecyclerView.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
        target.netErrLayout = Utils.findRequiredViewAsType(source, R.id.net_err_layout, "field 'netErrLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, which makes a repeat call an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.likeBack = null;
        target.likeTitles = null;
        target.likeRecyclerView = null;
        target.top = null;
        target.netErrLayout = null;

        this.likeBackClick.setOnClickListener(null);
        this.likeBackClick = null;

        this.target = null;
    }
}
