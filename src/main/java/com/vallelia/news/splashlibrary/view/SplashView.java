package com.vallelia.news.splashlibrary.view;

import android.widget.FrameLayout;

/**
 * Stand-in for the splash ad view: the ad networks whose ids the builder carries (Tx, Tt, Bd) are
 * not rebuilt here. The view keeps the builder, puts itself in the builder's container when there
 * is one and, as no ad can come, tells the builder's callback at once that the splash is over.
 */
public class SplashView extends FrameLayout {

    private final SplashViewBuilder builder;

    public SplashView(SplashViewBuilder builder) {
        super(builder.getContext());
        this.builder = builder;
        if (this.builder.getViewGroup() != null) {
            this.builder.getViewGroup().addView(this);
        }
        if (this.builder.getCallBack() != null) {
            this.builder.getCallBack().onSplashEnd();
        }
    }
}
