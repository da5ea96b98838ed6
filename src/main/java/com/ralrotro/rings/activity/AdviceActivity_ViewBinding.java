/*
 * Connects AdviceActivity's annotated fields and click handler to its inflated layout. The
 * constructor finds each required view by id in the source view and casts it into the target's
 * field. For the back and submit views it also installs a debouncing listener that calls
 * onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.ralrotro.rings.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrotro.rings.R;

public class AdviceActivity_ViewBinding<T extends AdviceActivity> implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;
    /**
     * Kept so unbind can detach the listener from the same view instance it was set on.
     */
    private View adviceBackClick;

    private View gridTxtClick;


    @UiThread
    public AdviceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with the given description if the id is absent from the layout,
        // so a renamed id shows up here at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.advice_back, "field 'adviceBack' and method 'onViewClicked'");
        target.adviceBack = Utils.castView(view, R.id.advice_back, "field 'adviceBack'", ImageView.class);
        this.adviceBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.adviceTitles = Utils.findRequiredViewAsType(source, R.id.advice_titles, "field 'adviceTitles'", TextView.class);
        view = Utils.findRequiredView(source, R.id.grid_txt, "field 'gridTxt' and method 'onViewClicked'");
        target.gridTxt = Utils.castView(view, R.id.grid_txt, "field 'gridTxt'", TextView.class);
        this.gridTxtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.editAdvice = Utils.findRequiredViewAsType(source, R.id.edit_advice, "field 'editAdvice'", EditText.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adviceBack = null;
        target.adviceTitles = null;
        target.gridTxt = null;
        target.editAdvice = null;


        // Listeners are cleared before the references are dropped, so the views no longer hold the
        // anonymous listeners, which capture target.
        this.adviceBackClick.setOnClickListener(null);
        this.adviceBackClick = null;
        this.gridTxtClick.setOnClickListener(null);
        this.gridTxtClick = null;

        this.target = null;
    }
}
